/*
 * Holds the parsed result of a response whose payload, d, carries a list of entries. Each entry
 * names a result gift by name, logo and id, and lists the detail items tied to it. Data flows one
 * way: outside code fills the objects through the setters, and callers read back down the chain d,
 * then getList, then each entry's getKnapsack_synthetic_details. No method does more than store or
 * return a reference, so nothing here checks values or supplies defaults. Any field never set
 * stays null, including both lists.
 */
package com.fenronor.entity;

import com.seldarel.model.BaseResponseModel;

import java.util.List;

/**
 * The envelope fields come from BaseResponseModel; this class only adds d, which stays null until
 * setD runs, so readers must check it before calling getList.
 */
public class TxCompoundGiftListModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * Null, not empty, when never set. The setter stores the caller's list reference, so later
         * changes to that list show through getList.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String knapsack_synthetic_gift_name;
            private String knapsack_synthetic_gift_logo;
            private String knapsack_synthetic_gift_id;
            /**
             * The same field name appears in KnapsackSyntheticDetailsBean; the two are set
             * independently and nothing here checks that they agree.
             */
            private String knapsack_synthetic_id;
            /**
             * The getter returns this stored reference, so changes a caller makes to the returned
             * list change this entry.
             */
            private List<KnapsackSyntheticDetailsBean> knapsack_synthetic_details;

            public String getKnapsack_synthetic_id() {
                return knapsack_synthetic_id;
            }

            public void setKnapsack_synthetic_id(String knapsack_synthetic_id) {
                this.knapsack_synthetic_id = knapsack_synthetic_id;
            }

            public String getKnapsack_synthetic_gift_id() {
                return knapsack_synthetic_gift_id;
            }

            public void setKnapsack_synthetic_gift_id(String knapsack_synthetic_gift_id) {
                this.knapsack_synthetic_gift_id = knapsack_synthetic_gift_id;
            }

            public String getKnapsack_synthetic_gift_logo() {
                return knapsack_synthetic_gift_logo;
            }

            public void setKnapsack_synthetic_gift_logo(String knapsack_synthetic_gift_logo) {
                this.knapsack_synthetic_gift_logo = knapsack_synthetic_gift_logo;
            }

            public String getKnapsack_synthetic_gift_name() {
                return knapsack_synthetic_gift_name;
            }

            public void setKnapsack_synthetic_gift_name(String knapsack_synthetic_gift_name) {
                this.knapsack_synthetic_gift_name = knapsack_synthetic_gift_name;
            }

            public List<KnapsackSyntheticDetailsBean> getKnapsack_synthetic_details() {
                return knapsack_synthetic_details;
            }

            public void setKnapsack_synthetic_details(List<KnapsackSyntheticDetailsBean> knapsack_synthetic_details) {
                this.knapsack_synthetic_details = knapsack_synthetic_details;
            }

            public static class KnapsackSyntheticDetailsBean {

                private String knapsack_synthetic_details_gift_logo;
                private String knapsack_synthetic_details_gift_name;
                private String knapsack_synthetic_id;
                /**
                 * Kept as a String, like knapsack_item_number, so any comparison between the two
                 * counts needs the caller to parse both first. No default is applied here, so
                 * either may be null.
                 */
                private String knapsack_synthetic_details_needed_number;
                private String knapsack_synthetic_details_gift_id;
                private String knapsack_item_number;

                public String getKnapsack_synthetic_id() {
                    return knapsack_synthetic_id;
                }

                public void setKnapsack_synthetic_id(String knapsack_synthetic_id) {
                    this.knapsack_synthetic_id = knapsack_synthetic_id;
                }

                public String getKnapsack_synthetic_details_gift_logo() {
                    return knapsack_synthetic_details_gift_logo;
                }

                public void setKnapsack_synthetic_details_gift_logo(String knapsack_synthetic_details_gift_logo) {
                    this.knapsack_synthetic_details_gift_logo = knapsack_synthetic_details_gift_logo;
                }

                public String getKnapsack_synthetic_details_gift_name() {
                    return knapsack_synthetic_details_gift_name;
                }

                public void setKnapsack_synthetic_details_gift_name(String knapsack_synthetic_details_gift_name) {
                    this.knapsack_synthetic_details_gift_name = knapsack_synthetic_details_gift_name;
                }

                public String getKnapsack_synthetic_details_needed_number() {
                    return knapsack_synthetic_details_needed_number;
                }

                public void setKnapsack_synthetic_details_needed_number(String knapsack_synthetic_details_needed_number) {
                    this.knapsack_synthetic_details_needed_number = knapsack_synthetic_details_needed_number;
                }

                public String getKnapsack_synthetic_details_gift_id() {
                    return knapsack_synthetic_details_gift_id;
                }

                public void setKnapsack_synthetic_details_gift_id(String knapsack_synthetic_details_gift_id) {
                    this.knapsack_synthetic_details_gift_id = knapsack_synthetic_details_gift_id;
                }

                public String getKnapsack_item_number() {
                    return knapsack_item_number;
                }

                public void setKnapsack_item_number(String knapsack_item_number) {
                    this.knapsack_item_number = knapsack_item_number;
                }
            }
        }
    }
}
