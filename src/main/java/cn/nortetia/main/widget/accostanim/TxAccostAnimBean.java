/*
 * Carries one image animation request: the image address plus a start point and an end point in
 * the layout's pixel coordinates, which the manager hands to the layout's animation call.
 */
package cn.nortetia.main.widget.accostanim;

public class TxAccostAnimBean {

    private String url;//网络图片
    private int sendX;//起点
    private int sendY;//起点
    private int toX;//终点
    private int toY;//终点

    /**
     * Leaves url null and the end point at zero; the manager drops any bean whose url is empty, so
     * setUrl must be called before queuing this one.
     */
    public TxAccostAnimBean(int sendX, int sendY) {
        this.sendX = sendX;
        this.sendY = sendY;
    }

    /**
     * The end point comes before the start point in this argument list, unlike the field order.
     */
    public TxAccostAnimBean(String url, int toX, int toY, int sendX, int sendY) {
        this.url = url;
        this.sendX = sendX;
        this.sendY = sendY;
        this.toX = toX;
        this.toY = toY;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getSendX() {
        return sendX;
    }

    public void setSendX(int sendX) {
        this.sendX = sendX;
    }

    public int getSendY() {
        return sendY;
    }

    public void setSendY(int sendY) {
        this.sendY = sendY;
    }

    public int getToX() {
        return toX;
    }

    public void setToX(int toX) {
        this.toX = toX;
    }

    public int getToY() {
        return toY;
    }

    public void setToY(int toY) {
        this.toY = toY;
    }

    @Override
    public String toString() {
        return "TtSmallRoomGiftBean{" +
                "url='" + url + '\'' +
                ", sendX=" + sendX +
                ", sendY=" + sendY +
                ", toX=" + toX +
                ", toY=" + toY +
                '}';
    }
}
