package com.seldarel.model.account;

import com.seldarel.model.BaseResponseModel;
import java.util.List;

public class TxInvitePeopleModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean {
            private String user_avatar;
            private String user_nickname;
            private String user_create_time;
            private int display;
            private String recharge_register_reward;
            private String user_id;
            private int recharge_display;
            private int withdraw_display;
            private String withdraw_register_reward;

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

            public String getUser_create_time() {
                return user_create_time;
            }

            public void setUser_create_time(String user_create_time) {
                this.user_create_time = user_create_time;
            }

            public int getDisplay() {
                return display;
            }

            public void setDisplay(int display) {
                this.display = display;
            }

            public String getRecharge_register_reward() {
                return recharge_register_reward;
            }

            public void setRecharge_register_reward(String recharge_register_reward) {
                this.recharge_register_reward = recharge_register_reward;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public int getRecharge_display() {
                return recharge_display;
            }

            public void setRecharge_display(int recharge_display) {
                this.recharge_display = recharge_display;
            }

            public int getWithdraw_display() {
                return withdraw_display;
            }

            public void setWithdraw_display(int withdraw_display) {
                this.withdraw_display = withdraw_display;
            }

            public String getWithdraw_register_reward() {
                return withdraw_register_reward;
            }

            public void setWithdraw_register_reward(String withdraw_register_reward) {
                this.withdraw_register_reward = withdraw_register_reward;
            }
        }
    }
}
