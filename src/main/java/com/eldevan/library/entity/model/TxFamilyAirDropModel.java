/*
 * Holds an air-drop list response: a list of air-drop entries, each with its totals and gift
 * items, plus a list of explanation lines. Apart from the check flag, every value is stored as
 * received through plain getters and setters.
 */
package com.eldevan.library.entity.model;

import com.seldarel.model.BaseResponseModel;

import java.util.List;

public class TxFamilyAirDropModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * Each DataBean is one air-drop option together with the gifts it contains.
         */
        private List<DataBean> data;
        /**
         * 空投金币说明
         */
        private List<String> explain;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Returns the explanation list itself, possibly null, with no copy.
         */
        public List<String> getExplain() {
            return explain;
        }

        public void setExplain(List<String> explain) {
            this.explain = explain;
        }

        /**
         * One air-drop entry; its string and list fields start null, while check starts false.
         */
        public static class DataBean {

            private String gift_air_drop_id;
            private String gift_air_drop_name;
            /**
             * Totals are strings and need parsing before arithmetic; a missing value stays null.
             */
            private String gift_air_drop_total_number;
            private String gift_air_drop_total_coin;
            private List<GiftItemBean> gift_item;
            /**
             * A primitive boolean, so it is never null; it starts false and changes only when
             * setCheck is called.
             */
            private boolean check = false;

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public String getGift_air_drop_id() {
                return gift_air_drop_id;
            }

            public void setGift_air_drop_id(String gift_air_drop_id) {
                this.gift_air_drop_id = gift_air_drop_id;
            }

            public String getGift_air_drop_name() {
                return gift_air_drop_name;
            }

            public void setGift_air_drop_name(String gift_air_drop_name) {
                this.gift_air_drop_name = gift_air_drop_name;
            }

            public String getGift_air_drop_total_number() {
                return gift_air_drop_total_number;
            }

            public void setGift_air_drop_total_number(String gift_air_drop_total_number) {
                this.gift_air_drop_total_number = gift_air_drop_total_number;
            }

            public String getGift_air_drop_total_coin() {
                return gift_air_drop_total_coin;
            }

            public void setGift_air_drop_total_coin(String gift_air_drop_total_coin) {
                this.gift_air_drop_total_coin = gift_air_drop_total_coin;
            }

            /**
             * Returns the stored list itself, so a caller's edits change this entry.
             */
            public List<GiftItemBean> getGift_item() {
                return gift_item;
            }

            public void setGift_item(List<GiftItemBean> gift_item) {
                this.gift_item = gift_item;
            }

            /**
             * One gift inside an air drop, with ids, icon, count and coin value, all held as
             * strings.
             */
            public static class GiftItemBean {

                /**
                 * A separate field from the outer gift_air_drop_id; nothing here checks that the
                 * two agree.
                 */
                private String gift_air_drop_detail_drop_id;
                private String gift_air_drop_detail_gift_id;
                private String gift_air_drop_detail_gift_icon;
                /**
                 * Number and coin are strings, so a caller computing with them, for example a
                 * count times a coin value, must parse both first.
                 */
                private String gift_air_drop_detail_gift_number;
                private String gift_air_drop_detail_gift_coin;

                public String getGift_air_drop_detail_drop_id() {
                    return gift_air_drop_detail_drop_id;
                }

                public void setGift_air_drop_detail_drop_id(String gift_air_drop_detail_drop_id) {
                    this.gift_air_drop_detail_drop_id = gift_air_drop_detail_drop_id;
                }

                public String getGift_air_drop_detail_gift_id() {
                    return gift_air_drop_detail_gift_id;
                }

                public void setGift_air_drop_detail_gift_id(String gift_air_drop_detail_gift_id) {
                    this.gift_air_drop_detail_gift_id = gift_air_drop_detail_gift_id;
                }

                public String getGift_air_drop_detail_gift_icon() {
                    return gift_air_drop_detail_gift_icon;
                }

                public void setGift_air_drop_detail_gift_icon(String gift_air_drop_detail_gift_icon) {
                    this.gift_air_drop_detail_gift_icon = gift_air_drop_detail_gift_icon;
                }

                public String getGift_air_drop_detail_gift_number() {
                    return gift_air_drop_detail_gift_number;
                }

                public void setGift_air_drop_detail_gift_number(String gift_air_drop_detail_gift_number) {
                    this.gift_air_drop_detail_gift_number = gift_air_drop_detail_gift_number;
                }

                public String getGift_air_drop_detail_gift_coin() {
                    return gift_air_drop_detail_gift_coin;
                }

                public void setGift_air_drop_detail_gift_coin(String gift_air_drop_detail_gift_coin) {
                    this.gift_air_drop_detail_gift_coin = gift_air_drop_detail_gift_coin;
                }

            }
        }
    }
}
