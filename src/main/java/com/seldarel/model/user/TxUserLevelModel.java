package com.seldarel.model.user;

import com.seldarel.model.BaseResponseModel;
import java.util.List;

public class TxUserLevelModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private String user_level;
        private int user_exp;
        private int next_level_exp;
        private List<IconRuleBean> icon_rule;
        private List<UpgradeBean> upgrade;

        public String getUser_level() {
            return user_level;
        }

        public void setUser_level(String user_level) {
            this.user_level = user_level;
        }

        public int getUser_exp() {
            return user_exp;
        }

        public void setUser_exp(int user_exp) {
            this.user_exp = user_exp;
        }

        public int getNext_level_exp() {
            return next_level_exp;
        }

        public void setNext_level_exp(int next_level_exp) {
            this.next_level_exp = next_level_exp;
        }

        public List<IconRuleBean> getIcon_rule() {
            return icon_rule;
        }

        public void setIcon_rule(List<IconRuleBean> icon_rule) {
            this.icon_rule = icon_rule;
        }

        public List<UpgradeBean> getUpgrade() {
            return upgrade;
        }

        public void setUpgrade(List<UpgradeBean> upgrade) {
            this.upgrade = upgrade;
        }

        public static class IconRuleBean {
            private String icon;
            private String detail;
            private String title;
            private String color;
            private String status;
            private String jump;

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getDetail() {
                return detail;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getJump() {
                return jump;
            }

            public void setJump(String jump) {
                this.jump = jump;
            }
        }

        public static class UpgradeBean {
            private String title;
            private String detail;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDetail() {
                return detail;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }
        }
    }
}
