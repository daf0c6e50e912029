package cn.nortetia.main.model;

public class TxFamilyEntranceBean {
    private String localPath;
    private String entranceUrl;
    private String userAvatar;
    private String userName;

    public TxFamilyEntranceBean(String entranceUrl, String userName, String userAvatar) {
        this.entranceUrl = entranceUrl;
        this.userName = userName;
        this.userAvatar = userAvatar;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getEntranceUrl() {
        return entranceUrl;
    }

    public void setEntranceUrl(String entranceUrl) {
        this.entranceUrl = entranceUrl;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
