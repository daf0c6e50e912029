package cn.nortetia.main.gift.bean;

public class GiftModel {
    private Object entity;
    private boolean haveAnim;
    private int giftCount;
    private int giftBaseNum;
    private String sendUserId;
    private String otherId;
    private String giftId;
    private String sendUserPic;
    private String giftPic;
    private String sendUserName;
    private String otherNameLength;
    private String giftName;

    public Object getEntity() {
        return entity;
    }

    public void setEntity(Object entity) {
        this.entity = entity;
    }

    public boolean isHaveAnim() {
        return haveAnim;
    }

    public void setHaveAnim(boolean haveAnim) {
        this.haveAnim = haveAnim;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public int getGiftBaseNum() {
        return giftBaseNum;
    }

    public void setGiftBaseNum(int giftBaseNum) {
        this.giftBaseNum = giftBaseNum;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getOtherId() {
        return otherId;
    }

    public void setOtherId(String otherId) {
        this.otherId = otherId;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getSendUserPic() {
        return sendUserPic;
    }

    public void setSendUserPic(String sendUserPic) {
        this.sendUserPic = sendUserPic;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public void setGiftPic(String giftPic) {
        this.giftPic = giftPic;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public String getOtherNameLength() {
        return otherNameLength;
    }

    public void setOtherNameLength(String otherNameLength) {
        this.otherNameLength = otherNameLength;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public static GiftModel create(String giftId, String giftName, int giftCount, String giftPic, String sendUserId, String sendUserName, String sendUserPic, String otherName, String otherId, boolean haveAnim, Object entity) {
        GiftModel model = new GiftModel();
        model.giftId = giftId;
        model.giftName = giftName;
        model.giftCount = giftCount;
        model.giftBaseNum = 1;
        model.giftPic = giftPic;
        model.sendUserId = sendUserId;
        model.sendUserName = sendUserName;
        model.sendUserPic = sendUserPic;
        model.otherNameLength = otherName;
        model.otherId = otherId;
        model.haveAnim = haveAnim;
        model.entity = entity;
        return model;
    }
}
