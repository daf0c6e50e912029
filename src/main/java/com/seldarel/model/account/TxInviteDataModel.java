package com.seldarel.model.account;

import com.seldarel.model.BaseResponseModel;
import java.util.ArrayList;
import java.util.List;

public class TxInviteDataModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private List<ProfitBean> profit;
        private ShareContentBean share_content;
        private String user_invite_code;
        private ArrayList<String> fixed;
        private ArrayList<String> participate_rules;
        private ArrayList<String> skills;
        private List<InviteRankingBean> invite_ranking;

        public List<ProfitBean> getProfit() {
            return profit;
        }

        public void setProfit(List<ProfitBean> profit) {
            this.profit = profit;
        }

        public ShareContentBean getShare_content() {
            return share_content;
        }

        public void setShare_content(ShareContentBean share_content) {
            this.share_content = share_content;
        }

        public String getUser_invite_code() {
            return user_invite_code;
        }

        public void setUser_invite_code(String user_invite_code) {
            this.user_invite_code = user_invite_code;
        }

        public ArrayList<String> getFixed() {
            return fixed;
        }

        public void setFixed(ArrayList<String> fixed) {
            this.fixed = fixed;
        }

        public ArrayList<String> getParticipate_rules() {
            return participate_rules;
        }

        public void setParticipate_rules(ArrayList<String> participate_rules) {
            this.participate_rules = participate_rules;
        }

        public ArrayList<String> getSkills() {
            return skills;
        }

        public void setSkills(ArrayList<String> skills) {
            this.skills = skills;
        }

        public List<InviteRankingBean> getInvite_ranking() {
            return invite_ranking;
        }

        public void setInvite_ranking(List<InviteRankingBean> invite_ranking) {
            this.invite_ranking = invite_ranking;
        }

        public static class InviteRankingBean {
            private String user_login_forbid_flg;
            private String user_avatar;
            private String user_nickname;

            public String getUser_login_forbid_flg() {
                return user_login_forbid_flg;
            }

            public void setUser_login_forbid_flg(String user_login_forbid_flg) {
                this.user_login_forbid_flg = user_login_forbid_flg;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }
        }

        public static class ProfitBean {
            private String profit_value;
            private String profit_hint;
            private String profit_remarks;

            public ProfitBean(String profit_value) {
                this.profit_value = profit_value;
            }

            public String getProfit_value() {
                return profit_value;
            }

            public void setProfit_value(String profit_value) {
                this.profit_value = profit_value;
            }

            public String getProfit_hint() {
                return profit_hint;
            }

            public void setProfit_hint(String profit_hint) {
                this.profit_hint = profit_hint;
            }

            public String getProfit_remarks() {
                return profit_remarks;
            }

            public void setProfit_remarks(String profit_remarks) {
                this.profit_remarks = profit_remarks;
            }
        }

        public static class ShareContentBean {
            private String share_link;
            private String share_title;
            private String share_content;
            private String share_icon;

            public String getShare_link() {
                return share_link;
            }

            public void setShare_link(String share_link) {
                this.share_link = share_link;
            }

            public String getShare_title() {
                return share_title;
            }

            public void setShare_title(String share_title) {
                this.share_title = share_title;
            }

            public String getShare_content() {
                return share_content;
            }

            public void setShare_content(String share_content) {
                this.share_content = share_content;
            }

            public String getShare_icon() {
                return share_icon;
            }

            public void setShare_icon(String share_icon) {
                this.share_icon = share_icon;
            }
        }
    }
}
