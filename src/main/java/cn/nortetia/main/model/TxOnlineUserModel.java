package cn.nortetia.main.model;

import java.util.List;

public class TxOnlineUserModel {
    private List<User> list;
    private long time;

    public TxOnlineUserModel(long time, List<User> list) {
        this.time = time;
        this.list = list;
    }

    public List<User> getList() {
        return list;
    }

    public void setList(List<User> list) {
        this.list = list;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public static class User {
        private String name;
        private String userID;

        public User(String name, String userID) {
            this.name = name;
            this.userID = userID;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUserID() {
            return userID;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }
    }
}
