package com.fenronor.entity;

import com.seldarel.model.BaseResponseModel;
import java.util.List;

public class TxTurnLogsModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private List<UsageRecordBean> usage_record;

            public List<UsageRecordBean> getUsage_record() {
                return usage_record;
            }

            public void setUsage_record(List<UsageRecordBean> usage_record) {
                this.usage_record = usage_record;
            }

            public static class UsageRecordBean {
                private String turntable_use_record_create_time;
                private String turntable_use_record_category;
                private String turntable_use_record_number;
                private List<GiftListBean> gift_list;

                public String getTurntable_use_record_create_time() {
                    return turntable_use_record_create_time;
                }

                public void setTurntable_use_record_create_time(String turntable_use_record_create_time) {
                    this.turntable_use_record_create_time = turntable_use_record_create_time;
                }

                public String getTurntable_use_record_category() {
                    return turntable_use_record_category;
                }

                public void setTurntable_use_record_category(String turntable_use_record_category) {
                    this.turntable_use_record_category = turntable_use_record_category;
                }

                public String getTurntable_use_record_number() {
                    return turntable_use_record_number;
                }

                public void setTurntable_use_record_number(String turntable_use_record_number) {
                    this.turntable_use_record_number = turntable_use_record_number;
                }

                public List<GiftListBean> getGift_list() {
                    return gift_list;
                }

                public void setGift_list(List<GiftListBean> gift_list) {
                    this.gift_list = gift_list;
                }

                public static class GiftListBean {
                    private String gift_icon;
                    private String gift_number;
                    private int giftNumber;

                    public String getGift_icon() {
                        return gift_icon;
                    }

                    public void setGift_icon(String gift_icon) {
                        this.gift_icon = gift_icon;
                    }

                    public String getGift_number() {
                        return gift_number;
                    }

                    public void setGift_number(String gift_number) {
                        this.gift_number = gift_number;
                    }

                    public int getGiftNumber() {
                        return giftNumber;
                    }

                    public void setGiftNumber(int giftNumber) {
                        this.giftNumber = giftNumber;
                    }
                }
            }
        }
    }
}
