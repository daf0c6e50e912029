/*
 * Carries a user id with a stealth flag string, both set by the constructor and changeable later
 * through setters.
 */
package cn.nortetia.main.event;

/**
 * 隐身事件
 */
public class TxInvisibleEvent {

    private String userId;

    /**
     * The flag is kept as a raw string; nothing here checks which values it may take.
     */
    private String stealthFlg;

    public TxInvisibleEvent(String userId, String stealthFlg) {
        this.userId = userId;
        this.stealthFlg = stealthFlg;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStealthFlg() {
        return stealthFlg;
    }

    public void setStealthFlg(String stealthFlg) {
        this.stealthFlg = stealthFlg;
    }
}
