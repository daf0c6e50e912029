/*
 * `Serializable` record pairing a gift id with its source URL and local storage path, plus shared
 * string constants for keys and special gift ids. The constructors fill one to three fields, and
 * the rest stay null.
 */
package com.seldarel.bean;

import java.io.Serializable;

public class TxGiftDownBean implements Serializable {
    public static final String GIFT_ID = "gift_id_new_";//礼物ID前缀
    public static final String GIFT_LIST_DATA = "gift_list_data";//礼物列表数据
    public static final String GIFT_BACKPACK_LIST_DATA = "gift_backpack_list_data";//礼物列表数据背包部分
    public static final String GIFT_BLIND_BOX = "blind_box";//是否是盲盒    Y：是 N：否

    /**
     * These special ids are negative numbers stored as strings, so a check against `giftId` must
     * use `equals`, not `==`.
     */
    public static final String GIFT_BLIND_ID = "-999";//盲盒礼物ID

    public static final String GIFT_TURN_ID = "-100";//活动礼物

    /**
     * 礼物的id
     */
    private String giftId;
    /**
     * 礼物资源的下载路径
     */
    private String giftSourceUrl;
    /**
     * 礼物资源的存储路径
     */
    private String giftSourcePath;

    public TxGiftDownBean() {

    }

    /**
     * Leaves `giftSourcePath` null until its setter or the three-arg constructor supplies it.
     */
    public TxGiftDownBean(String giftId, String giftSourceUrl) {
        this.giftId = giftId;
        this.giftSourceUrl = giftSourceUrl;
    }

    public TxGiftDownBean(String giftId, String giftSourceUrl, String giftSourcePath) {
        this.giftId = giftId;
        this.giftSourceUrl = giftSourceUrl;
        this.giftSourcePath = giftSourcePath;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftSourceUrl() {
        return giftSourceUrl;
    }

    public void setGiftSourceUrl(String giftSourceUrl) {
        this.giftSourceUrl = giftSourceUrl;
    }

    public String getGiftSourcePath() {
        return giftSourcePath;
    }

    public void setGiftSourcePath(String giftSourcePath) {
        this.giftSourcePath = giftSourcePath;
    }
}
