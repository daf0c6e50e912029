/*
 * Holds recharge data from a response that extends BaseResponseModel: a DBean with rule text,
 * payment mode strings, reminder lines, a user block and two lists of recharge combos. Its one
 * piece of logic is in getRecharge_combo, which on first use merges the first-charge combos into
 * the front of the regular combo list and flags them. A private boolean guards this so the merge
 * happens at most once per DBean. Both list setters should therefore run before the first
 * getRecharge_combo call, because once a merge has happened, later calls never merge again.
 */
package com.seldarel.model.account;

import com.seldarel.model.BaseResponseModel;

import java.util.List;

public class TxRechargeListModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        private String recharge_rule;
        private UserBean user;
        private String alipay_model;
        private String wechat_model;
        private List<RechargeComboBean> recharge_combo;
        private List<String> recharge_remind;
        private List<RechargeComboBean> first_charge_list;
        /**
         * Has no accessor and is never reset, not even by setRecharge_combo, so a list set after
         * the merge will not receive the first-charge combos.
         */
        private boolean isAddFirstRecharge = false;

        public List<String> getRecharge_remind() {
            return recharge_remind;
        }

        public void setRecharge_remind(List<String> recharge_remind) {
            this.recharge_remind = recharge_remind;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public String getRecharge_rule() {
            return recharge_rule;
        }

        public void setRecharge_rule(String recharge_rule) {
            this.recharge_rule = recharge_rule;
        }

        public String getAlipay_model() {
            return alipay_model;
        }

        public void setAlipay_model(String alipay_model) {
            this.alipay_model = alipay_model;
        }

        public String getWechat_model() {
            return wechat_model;
        }

        public void setWechat_model(String wechat_model) {
            this.wechat_model = wechat_model;
        }

        // Prepends the first-recharge combos once, marked as first recharge
        public List<RechargeComboBean> getRecharge_combo() {
            // All four checks must hold: with a null or empty first-charge list, or a null combo
            // list, nothing is merged and the flag stays false, so a later call made after the
            // setters run can still merge.
            if (
                    first_charge_list != null
                            && !first_charge_list.isEmpty()
                            && recharge_combo != null
                            && !isAddFirstRecharge
                    ) {
                // Flags each first-charge combo in place; the same objects stay in
                // first_charge_list, so getFirst_charge_list also returns them flagged from this
                // point on.
                int fistSize = first_charge_list.size();
                for (int i = 0; i < fistSize; i++) {
                    first_charge_list.get(i).setFirstRecharge(true);
                }
                // Inserts at index 0 of the stored list itself and keeps the first-charge order;
                // for example, first-charge combos f1, f2 and a regular list c1, c2, c3 become f1,
                // f2, c1, c2, c3, and every later call returns those same five. The stored list
                // must support insertion, since addAll on a fixed-size or unmodifiable list
                // throws.
                recharge_combo.addAll(0, first_charge_list);
                // Set only after a successful insert, so an addAll that throws leaves the flag
                // false.
                isAddFirstRecharge = true;
            }
            return recharge_combo;
        }

        public void setRecharge_combo(List<RechargeComboBean> recharge_combo) {
            this.recharge_combo = recharge_combo;
        }

        public List<RechargeComboBean> getFirst_charge_list() {
            return first_charge_list;
        }

        public void setFirst_charge_list(List<RechargeComboBean> first_charge_list) {
            this.first_charge_list = first_charge_list;
        }

        /**
         * All user fields are strings, including the first-recharge and rule-check values, so
         * callers compare them as text.
         */
        public static class UserBean {

            private String user_id;
            private String user_nickname;
            private String user_avatar;
            private String user_coin;
            private String user_is_first_recharge;
            private String user_recharge_rule_check_flg;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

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

            public String getUser_coin() {
                return user_coin;
            }

            public void setUser_coin(String user_coin) {
                this.user_coin = user_coin;
            }

            public String getUser_is_first_recharge() {
                return user_is_first_recharge;
            }

            public void setUser_is_first_recharge(String user_is_first_recharge) {
                this.user_is_first_recharge = user_is_first_recharge;
            }

            public String getUser_recharge_rule_check_flg() {
                return user_recharge_rule_check_flg;
            }

            public void setUser_recharge_rule_check_flg(String user_recharge_rule_check_flg) {
                this.user_recharge_rule_check_flg = user_recharge_rule_check_flg;
            }
        }

        /**
         * Coin amounts are longs while the fee stays a string, and an unset coin amount reads as
         * 0.
         */
        public static class RechargeComboBean {

            /**
             * Kept separate from isFirstRecharge, and nothing here sets one from the other.
             */
            private String user_recharge_is_first;
            private String recharge_combo_id;
            private String apple_id;
            private String recharge_combo_fee;
            private long recharge_combo_coin;
            private String desc;
            /**
             * Extra coins held apart from recharge_combo_coin; no getter adds the two, so a total
             * such as 100 plus 20 must be summed by the caller.
             */
            private long combo_additional_coin;
            //首充
            private boolean isFirstRecharge;

            public long getCombo_additional_coin() {
                return combo_additional_coin;
            }

            public void setCombo_additional_coin(long combo_additional_coin) {
                this.combo_additional_coin = combo_additional_coin;
            }

            public String getRecharge_combo_id() {
                return recharge_combo_id;
            }

            public void setRecharge_combo_id(String recharge_combo_id) {
                this.recharge_combo_id = recharge_combo_id;
            }

            public String getRecharge_combo_fee() {
                return recharge_combo_fee;
            }

            public void setRecharge_combo_fee(String recharge_combo_fee) {
                this.recharge_combo_fee = recharge_combo_fee;
            }

            public long getRecharge_combo_coin() {
                return recharge_combo_coin;
            }

            public void setRecharge_combo_coin(long recharge_combo_coin) {
                this.recharge_combo_coin = recharge_combo_coin;
            }

            public String getUser_recharge_is_first() {
                return user_recharge_is_first;
            }

            public void setUser_recharge_is_first(String user_recharge_is_first) {
                this.user_recharge_is_first = user_recharge_is_first;
            }

            public String getApple_id() {
                return apple_id;
            }

            public void setApple_id(String apple_id) {
                this.apple_id = apple_id;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public boolean isFirstRecharge() {
                return isFirstRecharge;
            }

            /**
             * Called by getRecharge_combo with true for each first-charge combo during the merge.
             */
            public void setFirstRecharge(boolean firstRecharge) {
                isFirstRecharge = firstRecharge;
            }
        }
    }
}
