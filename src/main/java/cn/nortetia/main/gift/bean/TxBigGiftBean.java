/*
 * Holds the data for one big-gift animation: the gift, its sender and recipient, a remote
 * animation URL with a local path, a cache path and a duration value. It is a mutable holder with
 * no logic. Each field is read and written through a plain getter and setter, and the full
 * constructor fills every field except the cache path.
 */
package cn.nortetia.main.gift.bean;

public class TxBigGiftBean {
    private String  giftId;//大礼物id
    private String  sendUserId;//赠送者id
    private String  bigGiftUrl;//大礼物动画url
    private String  bigGiftAddress;//本地地址
    /**
     * The default of 100 holds only for objects built with the no-argument constructor; the full
     * constructor replaces it with its last argument.
     */
    private int singleDuration = 100;      //控制大礼物动画时长的属性
    private String giftName;
    private String sendUserName;
    private String toUserName;
    /**
     * Neither constructor sets this, so it stays null until setSvgaGiftCachePath is called.
     */
    private String svgaGiftCachePath;

    public TxBigGiftBean() {
    }

    /**
     * The argument order differs from the field order: the sender id comes first and the local
     * address comes before the URL. Callers must keep this order, because the compiler will not
     * catch two swapped strings.
     */
    public TxBigGiftBean(String sendUserId, String giftId, String bigGiftAddress,String bigGiftUrl, String giftName, String sendUserName, String toUserName, int singleDuration) {
        this.giftId = giftId;
        this.bigGiftAddress = bigGiftAddress;
        this.bigGiftUrl = bigGiftUrl;
        this.giftName = giftName;
        this.sendUserName = sendUserName;
        this.toUserName = toUserName;
        this.singleDuration = singleDuration;
        this.sendUserId = sendUserId;
    }

    public String getSvgaGiftCachePath() {
        return svgaGiftCachePath;
    }

    public void setSvgaGiftCachePath(String svgaGiftCachePath) {
        this.svgaGiftCachePath = svgaGiftCachePath;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getBigGiftUrl() {
        return bigGiftUrl;
    }

    public void setBigGiftUrl(String bigGiftUrl) {
        this.bigGiftUrl = bigGiftUrl;
    }

    public int getSingleDuration() {
        return singleDuration;
    }

    public void setSingleDuration(int singleDuration) {
        this.singleDuration = singleDuration;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getBigGiftAddress() {
        return bigGiftAddress;
    }

    public void setBigGiftAddress(String bigGiftAddress) {
        this.bigGiftAddress = bigGiftAddress;
    }
}
