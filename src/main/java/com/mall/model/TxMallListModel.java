package com.mall.model;

import com.seldarel.model.BaseResponseModel;
import java.util.List;

public class TxMallListModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private List<ListBean> list;
        private UserSpecialBean user_special;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public UserSpecialBean getUser_special() {
            return user_special;
        }

        public void setUser_special(UserSpecialBean user_special) {
            this.user_special = user_special;
        }

        public static class ListBean {
            private String buy;
            private String ornament_id;
            private String ornament_sale_coin;
            private String ornament_source;
            private String ornament_name;
            private boolean check;
            private boolean have_use;
            private String ornament_category;
            private String ornament_static_img;
            private String show_time;
            private String ornament_effective_day;
            private String ornament_extra;
            private String ornament_9patch;
            private String ornament_category_buy_flg;

            public String getBuy() {
                return buy;
            }

            public void setBuy(String buy) {
                this.buy = buy;
            }

            public String getOrnament_id() {
                return ornament_id;
            }

            public void setOrnament_id(String ornament_id) {
                this.ornament_id = ornament_id;
            }

            public String getOrnament_sale_coin() {
                return ornament_sale_coin;
            }

            public void setOrnament_sale_coin(String ornament_sale_coin) {
                this.ornament_sale_coin = ornament_sale_coin;
            }

            public String getOrnament_source() {
                return ornament_source;
            }

            public void setOrnament_source(String ornament_source) {
                this.ornament_source = ornament_source;
            }

            public String getOrnament_name() {
                return ornament_name;
            }

            public void setOrnament_name(String ornament_name) {
                this.ornament_name = ornament_name;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public boolean isHave_use() {
                return have_use;
            }

            public void setHave_use(boolean have_use) {
                this.have_use = have_use;
            }

            public String getOrnament_category() {
                return ornament_category;
            }

            public void setOrnament_category(String ornament_category) {
                this.ornament_category = ornament_category;
            }

            public String getOrnament_static_img() {
                return ornament_static_img;
            }

            public void setOrnament_static_img(String ornament_static_img) {
                this.ornament_static_img = ornament_static_img;
            }

            public String getShow_time() {
                return show_time;
            }

            public void setShow_time(String show_time) {
                this.show_time = show_time;
            }

            public String getOrnament_effective_day() {
                return ornament_effective_day;
            }

            public void setOrnament_effective_day(String ornament_effective_day) {
                this.ornament_effective_day = ornament_effective_day;
            }

            public String getOrnament_extra() {
                return ornament_extra;
            }

            public void setOrnament_extra(String ornament_extra) {
                this.ornament_extra = ornament_extra;
            }

            public String getOrnament_9patch() {
                return ornament_9patch;
            }

            public void setOrnament_9patch(String ornament_9patch) {
                this.ornament_9patch = ornament_9patch;
            }

            public String getOrnament_category_buy_flg() {
                return ornament_category_buy_flg;
            }

            public void setOrnament_category_buy_flg(String ornament_category_buy_flg) {
                this.ornament_category_buy_flg = ornament_category_buy_flg;
            }
        }

        public static class UserSpecialBean {
            private String user_profile_effects;
            private String user_bubble;
            private String user_entrance;
            private String user_honor;
            private String user_avatar_frame;

            public String getUser_profile_effects() {
                return user_profile_effects;
            }

            public void setUser_profile_effects(String user_profile_effects) {
                this.user_profile_effects = user_profile_effects;
            }

            public String getUser_bubble() {
                return user_bubble;
            }

            public void setUser_bubble(String user_bubble) {
                this.user_bubble = user_bubble;
            }

            public String getUser_entrance() {
                return user_entrance;
            }

            public void setUser_entrance(String user_entrance) {
                this.user_entrance = user_entrance;
            }

            public String getUser_honor() {
                return user_honor;
            }

            public void setUser_honor(String user_honor) {
                this.user_honor = user_honor;
            }

            public String getUser_avatar_frame() {
                return user_avatar_frame;
            }

            public void setUser_avatar_frame(String user_avatar_frame) {
                this.user_avatar_frame = user_avatar_frame;
            }
        }
    }
}
