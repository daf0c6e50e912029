package com.fenronor.entity;

import com.seldarel.model.BaseResponseModel;
import java.util.List;

public class TxTurnLuckyListModel extends BaseResponseModel {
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
            private String user_avatar;
            private String user_nickname;
            private List<GiftBean> gift;

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public List<GiftBean> getGift() {
                return gift;
            }

            public void setGift(List<GiftBean> gift) {
                this.gift = gift;
            }

            public static class GiftBean {
                private String total_number;
                private String turntable_use_record_gift_icon;

                public String getTotal_number() {
                    return total_number;
                }

                public void setTotal_number(String total_number) {
                    this.total_number = total_number;
                }

                public String getTurntable_use_record_gift_icon() {
                    return turntable_use_record_gift_icon;
                }

                public void setTurntable_use_record_gift_icon(String turntable_use_record_gift_icon) {
                    this.turntable_use_record_gift_icon = turntable_use_record_gift_icon;
                }
            }
        }
    }
}
