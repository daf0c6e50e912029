package com.seldarel.model.home;

import java.util.List;

public class TxHomeTvNewBean {
    private String animationFlag;
    private String lockFlag;
    private int showTime;
    private String content;
    private List<SpecialShow> specialShows;
    private String showTme;
    private String avatar;
    private String userId;
    private String sendUpTvFlag;

    public String getAnimationFlag() {
        return animationFlag;
    }

    public void setAnimationFlag(String animationFlag) {
        this.animationFlag = animationFlag;
    }

    public String getLockFlag() {
        return lockFlag;
    }

    public void setLockFlag(String lockFlag) {
        this.lockFlag = lockFlag;
    }

    public int getShowTime() {
        return showTime;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<SpecialShow> getSpecialShows() {
        return specialShows;
    }

    public void setSpecialShows(List<SpecialShow> specialShows) {
        this.specialShows = specialShows;
    }

    public String getShowTme() {
        return showTme;
    }

    public void setShowTme(String showTme) {
        this.showTme = showTme;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSendUpTvFlag() {
        return sendUpTvFlag;
    }

    public void setSendUpTvFlag(String sendUpTvFlag) {
        this.sendUpTvFlag = sendUpTvFlag;
    }

    public static class SpecialShow {
        private String clickContent;
        private String contentColor;
        private String clickFlag;
        private String clickType;
        private String room_group;
        private String room_id;
        private String userId;

        public String getClickContent() {
            return clickContent;
        }

        public void setClickContent(String clickContent) {
            this.clickContent = clickContent;
        }

        public String getContentColor() {
            return contentColor;
        }

        public void setContentColor(String contentColor) {
            this.contentColor = contentColor;
        }

        public String getClickFlag() {
            return clickFlag;
        }

        public void setClickFlag(String clickFlag) {
            this.clickFlag = clickFlag;
        }

        public String getClickType() {
            return clickType;
        }

        public void setClickType(String clickType) {
            this.clickType = clickType;
        }

        public String getRoom_group() {
            return room_group;
        }

        public void setRoom_group(String room_group) {
            this.room_group = room_group;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
