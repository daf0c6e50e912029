package cn.nortetia.main.model;

import com.seldarel.model.BaseResponseModel;
import java.util.List;

public class TxIntimacyDetailModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private List<ListBean> list;
        private int level;
        private String exp;
        private String label;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getExp() {
            return exp;
        }

        public void setExp(String exp) {
            this.exp = exp;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public static class ListBean {
            private boolean open;
            private String user_intimacy_config_label_msg;
            private int user_intimacy_config_level;
            private String user_intimacy_config_exp;
            private String user_intimacy_unlock_msg;

            public boolean getOpen() {
                return open;
            }

            public void setOpen(boolean open) {
                this.open = open;
            }

            public String getUser_intimacy_config_label_msg() {
                return user_intimacy_config_label_msg;
            }

            public void setUser_intimacy_config_label_msg(String user_intimacy_config_label_msg) {
                this.user_intimacy_config_label_msg = user_intimacy_config_label_msg;
            }

            public int getUser_intimacy_config_level() {
                return user_intimacy_config_level;
            }

            public void setUser_intimacy_config_level(int user_intimacy_config_level) {
                this.user_intimacy_config_level = user_intimacy_config_level;
            }

            public String getUser_intimacy_config_exp() {
                return user_intimacy_config_exp;
            }

            public void setUser_intimacy_config_exp(String user_intimacy_config_exp) {
                this.user_intimacy_config_exp = user_intimacy_config_exp;
            }

            public String getUser_intimacy_unlock_msg() {
                return user_intimacy_unlock_msg;
            }

            public void setUser_intimacy_unlock_msg(String user_intimacy_unlock_msg) {
                this.user_intimacy_unlock_msg = user_intimacy_unlock_msg;
            }
        }
    }
}
