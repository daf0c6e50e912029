/*
 * Models a message-list response: payload d holds a list of ListBean dialog entries, two further
 * single entries of the same type (family and family_tourists), and next_cursor, time and a
 * nickname string. ListBean stores nearly every value as received text, but some getters derive or
 * repair values. getAdditional_duration fills a duration from last_time with a 120 fallback and
 * caches it, getIntimacy and getUpdate_time substitute "0" and "-1" for empty text, and
 * getUpdateTime parses additional_expire_time with a current-seconds fallback. setLast_time keeps
 * the cached duration in step with last_time.
 */
package com.seldarel.model.message;

import android.text.TextUtils;

import com.seldarel.model.BaseResponseModel;

import java.util.List;

public class TxMessageListModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Besides list, family and family_tourists hold single entries of the same ListBean shape, so
     * code that handles a list item can handle either one; all fields start null.
     */
    public static class DBean {

        /**
         * Kept as the raw string received; nothing here parses or checks it.
         */
        private String next_cursor;
        private String time;
        private String user_look_nickname;
        private List<ListBean> list;
        /**
         * Two fields in one declaration; each holds a single entry, not a list.
         */
        private ListBean family,family_tourists;

        public String getUser_look_nickname() {
            return user_look_nickname;
        }

        public void setUser_look_nickname(String user_look_nickname) {
            this.user_look_nickname = user_look_nickname;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getNext_cursor() {
            return next_cursor;
        }

        public void setNext_cursor(String next_cursor) {
            this.next_cursor = next_cursor;
        }

        public ListBean getFamily_tourists() {
            return family_tourists;
        }

        public void setFamily_tourists(ListBean family_tourists) {
            this.family_tourists = family_tourists;
        }

        public ListBean getFamily() {
            return family;
        }

        public void setFamily(ListBean family) {
            this.family = family;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One dialog entry. isFamilyTourist is the only boolean and defaults to false; the
         * duration and update-time getters below write back to their fields, so reading them can
         * change state.
         */
        public static class ListBean {

            private String mutual_follow;
            private String additional_expire_time;//下次可加时间戳(计算倒数 - 前端计算)；
            private String additional_display;//是否显示“+1”按钮(1：显示、0：不显示)；
            private String last_time;//上次加时花费时长(秒)；
            /**
             * Zero means not yet computed: getAdditional_duration fills it on first read, and
             * setLast_time overwrites it.
             */
            private long additional_duration;//本次加时花费时长；
            private String user_chat_dialog_id;
            private String user_chat_dialog_special_display;
            private String user_chat_dialog_message_category;
            private String user_chat_dialog_cardiac_special_display;
            private String intimacy;
            private String intimacy_show;
            private String update_time;
            private String user_online;
            /**
             * Declared together; both are flags kept as text.
             */
            private String user_member_flg,
                    user_real_certification_flg;
            private String family_group_dialog_special_display;
            private String new_user_flg;
            private String user_avatar_frame;
            private String user_id;
            private String user_nickname;
            private String user_avatar;
            private String user_create_time;
            private String content;
            /**
             * Holds the unread count as an int, unlike most fields here; to_unread below is a
             * separate int with no link to it in this class.
             */
            private int unread;
            /**
             * family_user_vault_status shares this declaration with top_flg; its values are
             * described on its getter.
             */
            private String top_flg,family_user_vault_status;
            private String nickname_remark;
            /**
             * Defaults to false and changes only through setFamilyTourist; nothing else in this
             * class reads or sets it.
             */
            private boolean isFamilyTourist = false;

            private int to_unread;

            public String getLast_send_user() {
                return last_send_user;
            }

            public void setLast_send_user(String last_send_user) {
                this.last_send_user = last_send_user;
            }

            /**
             * Declared after its accessors; its position does not affect behaviour.
             */
            private String last_send_user;

            public int getTo_unread() {
                return to_unread;
            }

            public void setTo_unread(int to_unread) {
                this.to_unread = to_unread;
            }

            public String getMutual_follow() {
                return mutual_follow;
            }

            public void setMutual_follow(String mutual_follow) {
                this.mutual_follow = mutual_follow;
            }

            public String getUser_chat_dialog_cardiac_special_display() {
                return user_chat_dialog_cardiac_special_display;
            }

            public void setUser_chat_dialog_cardiac_special_display(String user_chat_dialog_cardiac_special_display) {
                this.user_chat_dialog_cardiac_special_display = user_chat_dialog_cardiac_special_display;
            }

            public boolean isFamilyTourist() {
                return isFamilyTourist;
            }

            public void setFamilyTourist(boolean familyTourist) {
                isFamilyTourist = familyTourist;
            }

            /**
             * 家族保险柜状态	family_user_vault_status	1 开启  0  关闭
             */
            public String getFamily_user_vault_status() {
                return family_user_vault_status;
            }

            public void setFamily_user_vault_status(String family_user_vault_status) {
                this.family_user_vault_status = family_user_vault_status;
            }

            public String getUser_chat_dialog_id() {
                return user_chat_dialog_id;
            }

            public void setUser_chat_dialog_id(String user_chat_dialog_id) {
                this.user_chat_dialog_id = user_chat_dialog_id;
            }

            /**
             * Resolves the duration on demand and caches it in the field. If the field is 0, it
             * takes getAdditionalTime(), which parses last_time or falls back to 120; if that
             * still gives 0 (last_time "0"), it uses 120. So last_time "45" gives 45, null gives
             * 120, and "0" gives 120. Any non-zero value, including a negative one, is returned as
             * is.
             */
            public long getAdditional_duration() {
                if (additional_duration == 0) additional_duration = getAdditionalTime();
                if (additional_duration == 0) additional_duration = 60*2;
                return additional_duration;
            }

            /**
             * Setting 0 here makes the next get recompute from last_time rather than return 0.
             */
            public void setAdditional_duration(long additional_duration) {
                this.additional_duration = additional_duration;
            }

            public String getAdditional_expire_time() {
                return additional_expire_time;
            }

            public void setAdditional_expire_time(String additional_expire_time) {
                this.additional_expire_time = additional_expire_time;
            }

            /**
             * Null or non-numeric last_time yields 120, while "0" returns 0, which
             * getAdditional_duration then replaces with 120.
             */
            public long getAdditionalTime() {
                try {
                    return Long.parseLong(last_time);
                } catch (Exception e) {
                    return 60*2;
                }
            }

            /**
             * Reads additional_expire_time, not update_time; null or non-numeric text gives the
             * current time in seconds (milliseconds divided by 1000, remainder dropped), so the
             * fallback changes between calls.
             */
            public long getUpdateTime() {
                try {
                    return Long.parseLong(additional_expire_time);
                } catch (Exception e) {
                    return System.currentTimeMillis()/1000;
                }
            }

            public String getAdditional_display() {
                return additional_display;
            }

            public void setAdditional_display(String additional_display) {
                this.additional_display = additional_display;
            }

            public String getLast_time() {
                return last_time;
            }

            /**
             * Recomputes additional_duration right away: a new last_time of "30" makes the
             * duration 30 and a non-numeric one makes it 120, while "0" stores 0, which the getter
             * later turns into 120.
             */
            public void setLast_time(String last_time) {
                this.last_time = last_time;
                this.additional_duration = getAdditionalTime();
            }

            public String getUser_real_certification_flg(){
                return user_real_certification_flg;
            }

            public void setUser_real_certification_flg(String user_real_certification_flg){
                this.user_real_certification_flg = user_real_certification_flg;
            }

            public String getFamily_group_dialog_special_display(){
                return family_group_dialog_special_display;
            }

            public void setFamily_group_dialog_special_display(String family_group_dialog_special_display){
                this.family_group_dialog_special_display = family_group_dialog_special_display;
            }

            public String getUser_avatar_frame() {
                return user_avatar_frame;
            }

            public void setUser_avatar_frame(String user_avatar_frame) {
                this.user_avatar_frame = user_avatar_frame;
            }

            public String getNew_user_flg() {
                return new_user_flg;
            }

            public void setNew_user_flg(String new_user_flg) {
                this.new_user_flg = new_user_flg;
            }

            public String getUser_member_flg() {
                return user_member_flg;
            }

            public void setUser_member_flg(String user_member_flg) {
                this.user_member_flg = user_member_flg;
            }

            public String getIntimacy_show() {
                return intimacy_show;
            }

            public void setIntimacy_show(String intimacy_show) {
                this.intimacy_show = intimacy_show;
            }

            public String getUser_online() {
                return user_online;
            }

            public void setUser_online(String user_online) {
                this.user_online = user_online;
            }

            /**
             * Null or empty text becomes "0" without changing the field; any other text, numeric
             * or not, is returned unchanged.
             */
            public String getIntimacy() {
                if (TextUtils.isEmpty(intimacy)) return "0";
                return intimacy;
            }

            public void setIntimacy(String intimacy) {
                this.intimacy = intimacy;
            }

            public String getUser_chat_dialog_message_category() {
                return user_chat_dialog_message_category;
            }

            public void setUser_chat_dialog_message_category(String user_chat_dialog_message_category) {
                this.user_chat_dialog_message_category = user_chat_dialog_message_category;
            }

            public String getUser_chat_dialog_special_display() {
                return user_chat_dialog_special_display;
            }

            public void setUser_chat_dialog_special_display(String user_chat_dialog_special_display) {
                this.user_chat_dialog_special_display = user_chat_dialog_special_display;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_nickname() {
                return user_nickname;
            }
            /**
             * 群消息
             */
            public boolean isGroup() {
                // True only for the exact, case-sensitive text "group"; a null category gives
                // false.
                return "group".equals(user_chat_dialog_message_category);
            }
            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getUser_create_time() {
                return user_create_time;
            }

            public void setUser_create_time(String user_create_time) {
                this.user_create_time = user_create_time;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getUnread() {
                return unread;
            }

            public void setUnread(int unread) {
                this.unread = unread;
            }

            /**
             * Replaces null or empty with "-1" and writes that back into the field, so this getter
             * changes state and later reads see "-1" rather than the empty value.
             */
            public String getUpdate_time() {
                if (TextUtils.isEmpty(update_time)) {
                    update_time = "-1";
                }
                return update_time;
            }

            /**
             * Setting null or "" again is allowed; the getter restores "-1" on its next call.
             */
            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public String getTop_flg() {
                return top_flg;
            }

            public void setTop_flg(String top_flg) {
                this.top_flg = top_flg;
            }

            public String getNickname_remark() {
                return nickname_remark;
            }

            public void setNickname_remark(String nickname_remark) {
                this.nickname_remark = nickname_remark;
            }
        }
    }
}
