/*
 * Serializable response model for a gift listing. One DBean holds a BlindBox with img_url and
 * h5_url, a user_coin value kept as a String, and a List of ItemsBean entries. Each ItemsBean
 * carries both blind-box fields and gift fields plus a local check flag, all exposed through plain
 * getters and setters. Callers go through getD, then getItems or getBlind_box_h5, then per-item
 * getters. Nothing is validated or converted, so unset object fields read as null and numeric ones
 * as zero.
 */
package com.seldarel.model;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable so Java serialization can write it. Its nested DBean, BlindBox and
 * ItemsBean also implement it, because serialization walks every non-null field and throws
 * NotSerializableException on any reachable object whose class does not.
 */
public class TxGiftListModel extends BaseResponseModel implements Serializable {

    /**
     * Holds the whole payload and is null until setD runs.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean data) {
        this.d = data;
    }

    public static class DBean implements Serializable {
        /**
         * Null until setBlind_box_h5 runs; both its URL fields are plain Strings with no format
         * check.
         */
        private BlindBox blind_box_h5;
        /**
         * Stored as a String, while gift_coin on each item is a double, so comparing the two needs
         * an explicit conversion.
         */
        private String user_coin;

        public static class BlindBox implements Serializable {
            private String img_url;
            private String h5_url;

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getH5_url() {
                return h5_url;
            }

            public void setH5_url(String h5_url) {
                this.h5_url = h5_url;
            }
        }

        public BlindBox getBlind_box_h5() {
            return blind_box_h5;
        }

        public void setBlind_box_h5(BlindBox blind_box_h5) {
            this.blind_box_h5 = blind_box_h5;
        }

        public String getUser_coin() {
            return user_coin;
        }

        public void setUser_coin(String user_coin) {
            this.user_coin = user_coin;
        }

        /**
         * One list entry holding both blind-box fields and gift fields. Any field left unset stays
         * null, zero or false, so a caller reading one group gets those defaults from the other
         * when only one group was filled.
         */
        public static class ItemsBean implements Serializable {
            private String blind_box_id;
            private String blind_box_name;
            /**
             * The blind-box coin value is a String here, but gift_coin below is a double, so the
             * two need different handling when shown or compared.
             */
            private String blind_box_coin;
            private String category;
            private String type;
            private String blind_box_logo;
            private String gift_corner_width;
            private String gift_corner_height;
            private String gift_corner_source;
            private String week_star_flg;
            private String gift_activity_flag;
            private String knapsack_item_id;
            /**
             * Declared as a long, so counts beyond the int range are kept; it is 0 when unset.
             */
            private long gift_number;
            private String gift_buy_category;
            private String knapsack_item_show;




            /**
             * The only boolean in ItemsBean; it starts false and changes only through setCheck,
             * with no link to the other fields.
             */
            private boolean check;
            private String gift_id;
            private String gift_name;
            /**
             * The only double among the gift fields; it is 0.0 when unset, which cannot be told
             * apart from an explicit zero.
             */
            private double gift_coin;
            private String gift_logo;
            private String gift_continuous_flg;
            private String gift_source;
            private String close;
            private String whether_big_gift;
            /**
             * Stored as an int, while gift_explain is a separate String, so setting one never
             * changes the other.
             */
            private int gift_show_explain;
            private String gift_explain;
            /**
             * Expiry kept as a String with no parsing here, so its format is whatever was stored.
             */
            private String knapsack_item_expired_time;

            /**
             * Explicit no-arg constructor. Declaring the gift_id constructor below removes Java's
             * implicit default one, so this must stay for any code that creates an ItemsBean
             * without arguments.
             */
            public ItemsBean() {
            }

            /**
             * Sets only gift_id; every other field keeps its default: null for objects, 0 for
             * numbers and false for check.
             */
            public ItemsBean(String gift_id) {
                this.gift_id = gift_id;
            }

            public String getGift_explain() {
                return gift_explain;
            }

            public void setGift_explain(String gift_explain) {
                this.gift_explain = gift_explain;
            }

            public int getGift_show_explain() {
                return gift_show_explain;
            }

            public void setGift_show_explain(int gift_show_explain) {
                this.gift_show_explain = gift_show_explain;
            }

            public String getBlind_box_id() {
                return blind_box_id;
            }

            public void setBlind_box_id(String blind_box_id) {
                this.blind_box_id = blind_box_id;
            }

            public String getBlind_box_name() {
                return blind_box_name;
            }

            public void setBlind_box_name(String blind_box_name) {
                this.blind_box_name = blind_box_name;
            }

            public String getBlind_box_coin() {
                return blind_box_coin;
            }

            public void setBlind_box_coin(String blind_box_coin) {
                this.blind_box_coin = blind_box_coin;
            }

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getBlind_box_logo() {
                return blind_box_logo;
            }

            public void setBlind_box_logo(String blind_box_logo) {
                this.blind_box_logo = blind_box_logo;
            }

            public String getGift_corner_width() {
                return gift_corner_width;
            }

            public void setGift_corner_width(String gift_corner_width) {
                this.gift_corner_width = gift_corner_width;
            }

            public String getGift_corner_height() {
                return gift_corner_height;
            }

            public void setGift_corner_height(String gift_corner_height) {
                this.gift_corner_height = gift_corner_height;
            }

            public String getGift_corner_source() {
                return gift_corner_source;
            }

            public void setGift_corner_source(String gift_corner_source) {
                this.gift_corner_source = gift_corner_source;
            }

            public String getWeek_star_flg() {
                return week_star_flg;
            }

            public void setWeek_star_flg(String week_star_flg) {
                this.week_star_flg = week_star_flg;
            }

            public String getGift_activity_flag() {
                return gift_activity_flag;
            }

            public void setGift_activity_flag(String gift_activity_flag) {
                this.gift_activity_flag = gift_activity_flag;
            }

            public String getKnapsack_item_id() {
                return knapsack_item_id;
            }

            public void setKnapsack_item_id(String knapsack_item_id) {
                this.knapsack_item_id = knapsack_item_id;
            }

            public long getGift_number() {
                return gift_number;
            }

            public void setGift_number(long gift_number) {
                this.gift_number = gift_number;
            }

            public String getGift_buy_category() {
                return gift_buy_category;
            }

            public void setGift_buy_category(String gift_buy_category) {
                this.gift_buy_category = gift_buy_category;
            }

            public String getKnapsack_item_show() {
                return knapsack_item_show;
            }

            public void setKnapsack_item_show(String knapsack_item_show) {
                this.knapsack_item_show = knapsack_item_show;
            }

            /**
             * This boolean property follows the is-prefix convention, so bean tools see it as the
             * property check.
             */
            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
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

            public double getGift_coin() {
                return gift_coin;
            }

            public void setGift_coin(double gift_coin) {
                this.gift_coin = gift_coin;
            }

            public String getGift_logo() {
                return gift_logo;
            }

            public void setGift_logo(String gift_logo) {
                this.gift_logo = gift_logo;
            }

            public String getGift_continuous_flg() {
                return gift_continuous_flg;
            }

            public void setGift_continuous_flg(String gift_continuous_flg) {
                this.gift_continuous_flg = gift_continuous_flg;
            }

            public String getGift_source() {
                return gift_source;
            }

            public void setGift_source(String gift_source) {
                this.gift_source = gift_source;
            }

            public String getClose() {
                return close;
            }

            public void setClose(String close) {
                this.close = close;
            }

            public String getWhether_big_gift() {
                return whether_big_gift;
            }

            public void setWhether_big_gift(String whether_big_gift) {
                this.whether_big_gift = whether_big_gift;
            }

            public String getKnapsack_item_expired_time() {
                return knapsack_item_expired_time;
            }

            public void setKnapsack_item_expired_time(String knapsack_item_expired_time) {
                this.knapsack_item_expired_time = knapsack_item_expired_time;
            }
        }

        /**
         * Declared after the nested class, which Java allows. It is null until setItems runs, and
         * the getter returns the stored list itself, so edits through it change this DBean.
         */
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * Replaces the list reference and keeps the caller's list rather than a copy, so later
         * edits to it show through getItems.
         */
        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }
    }
}
