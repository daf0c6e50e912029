package com.seldarel.bean;

/**
 * Result of a gift send. Most values, including price, coin and intimacy, are kept as strings, so
 * callers parse them. Only knapsack_item_number is numeric.
 */
public class TxGiftSendSucceccBean {
    /**
     * Defaults to 0 when unset, so a missing count reads the same as a count of zero.
     */
    private long knapsack_item_number;
    private String knapsack_item_id;
    private String intimacy;
    private String total_coin;
    private String gift_id;
    private String gift_name;
    private String gift_logo;
    private String gift_total_price;

    public long getKnapsack_item_number() {
        return knapsack_item_number;
    }

    public void setKnapsack_item_number(long knapsack_item_number) {
        this.knapsack_item_number = knapsack_item_number;
    }

    public String getKnapsack_item_id() {
        return knapsack_item_id;
    }

    public void setKnapsack_item_id(String knapsack_item_id) {
        this.knapsack_item_id = knapsack_item_id;
    }

    public String getIntimacy() {
        return intimacy;
    }

    public void setIntimacy(String intimacy) {
        this.intimacy = intimacy;
    }

    public String getTotal_coin() {
        return total_coin;
    }

    public void setTotal_coin(String total_coin) {
        this.total_coin = total_coin;
    }

    public String getGift_id() {
        return gift_id;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getGift_logo() {
        return gift_logo;
    }

    public void setGift_logo(String gift_logo) {
        this.gift_logo = gift_logo;
    }

    public String getGift_total_price() {
        return gift_total_price;
    }

    public void setGift_total_price(String gift_total_price) {
        this.gift_total_price = gift_total_price;
    }
}
