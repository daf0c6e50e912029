package com.eldevan.library.entity.bean;

public class TxFamilyImOtherBean {
    private DataBean data;
    private String type;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static class DataBean {
        private String type;
        private long family_user_vault_time;
        private String total_amount;
        private String grade;
        private String user_id;
        private String user_nickname;
        private long number;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public long getFamily_user_vault_time() {
            return family_user_vault_time;
        }

        public void setFamily_user_vault_time(long family_user_vault_time) {
            this.family_user_vault_time = family_user_vault_time;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public long getNumber() {
            return number;
        }

        public void setNumber(long number) {
            this.number = number;
        }
    }
}
