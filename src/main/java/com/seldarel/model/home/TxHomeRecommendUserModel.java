/*
 * Holds the home-page recommended-user response: the outer model carries one DBean, and its list
 * of ListBean entries each describe one user card. Each ListBean reports its item type to a
 * multi-type adapter through MultiItemEntity. The type is one of three: an edit entry, a grid card
 * or a list row. Almost every profile attribute is kept as a String, so flags, heights and incomes
 * reach callers unparsed. Besides the plain fields, each entry holds one lazily created
 * StringBuilder that stays the same object across calls to getUserMessage until the setter
 * replaces it.
 */
package com.seldarel.model.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.seldarel.event.TxChangeHomeViewEvent;
import com.seldarel.model.BaseResponseModel;

import java.util.List;

/**
 * 首页推荐用户
 */
public class TxHomeRecommendUserModel extends BaseResponseModel {
    /**
     * Item type codes returned by ListBean.getItemType. USER_EDIT (2) is used only for the entry
     * whose user_id is "-100". Every other entry gets USER_NORMAL (1) or USER_NORMAL_LIST (3),
     * depending on the grid/list switch.
     */
    public static final int USER_NORMAL = 1;
    public static final int USER_EDIT = 2;
    public static final int USER_NORMAL_LIST = 3;
    /**
     * Payload object, null until set, so code reading getD().getList() has to guard both levels.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * Recommended users in the order they were set; null when never set, and may mix a "-100"
         * edit entry with ordinary users.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One entry of the recommendation list: either a full user profile, or a placeholder built
         * with only an id and a task name by the two-argument constructor.
         */
        public static class ListBean implements MultiItemEntity {
            private String high_quality;
            private String user_avatar_frame;
            private String user_id;//ID
            private String user_city;
            private String taskName;//任务名称
            private List<String> photo_wall;
            /**
             * Built up on demand through getUserMessage; being a mutable builder, text appended
             * through one call is still there on the next call for the same entry.
             */
            private StringBuilder userMessage;
            private String user_nickname;//昵称
            private String user_number;//编号
            private String user_gender;//性别
            private String user_intro;//个性签名
            private String user_selected;
            private String user_member_flg;//是否为VIP
            private String user_chat_up;
            private String nickname_remark;//昵称审核状态
            private String user_realname_certification_flg;
            //头像相关
            private String user_avatar;//头像
            private String new_user_flg;   /* 是否新用户 */
            private String online;   /* 是否在线 */
            private String user_birth; // 出生年月日
            private String user_profession;       // 职业
            private String user_height;      //身高
            private String user_income;       //收入
            private String distance_desc;       //距离
            /**
             * Has its own accessors next to distance_desc; neither getter derives one value from
             * the other.
             */
            private String distanceNew;
            private String user_real_certification_flg;//实名认证
            private String user_voice_intro_duration;
            private String user_voice_intro;
            /**
             * Stays false for both constructors, since neither of them touches it.
             */
            private boolean menGuide = false;//男士注册引导用户
            /**
             * Primitive int, so an entry that was never given a weight reads 0 rather than null.
             */
            private int weight;//权重


            /**
             * Builds a placeholder whose other fields stay null, with weight 0 and menGuide false.
             * Passing "-100" as userId makes getItemType return USER_EDIT (2) for this entry
             * regardless of the layout switch.
             */
            public ListBean(String userId, String taskName) {
                user_id = userId;
                this.taskName = taskName;
            }

            /**
             * Leaves every field at its default, for code that fills the entry through the setters
             * afterwards.
             */
            public ListBean() {
            }

            public String getDistanceNew() {
                return distanceNew;
            }

            public void setDistanceNew(String distanceNew) {
                this.distanceNew = distanceNew;
            }

            @Override
            public int getItemType() {
                // The "-100" id takes precedence over the layout switch. Comparing constant-first
                // means a null user_id simply falls through to the ternary instead of throwing.
                if ("-100".equals(user_id)) {
                    return USER_EDIT;
                }
                // Evaluated on every call rather than stored, so the same entry reports
                // USER_NORMAL (1) while TxChangeHomeViewEvent.isGrid() returns true and
                // USER_NORMAL_LIST (3) once it returns false.
                return TxChangeHomeViewEvent.isGrid() ? USER_NORMAL : USER_NORMAL_LIST;
            }

            public String getUser_city() {
                return user_city;
            }

            public void setUser_city(String user_city) {
                this.user_city = user_city;
            }

            public boolean isMenGuide() {
                return menGuide;
            }

            public void setMenGuide(boolean menGuide) {
                this.menGuide = menGuide;
            }

            public String getTaskName() {
                return taskName;
            }

            public void setTaskName(String taskName) {
                this.taskName = taskName;
            }

            public List<String> getPhoto_wall() {
                return photo_wall;
            }

            public void setPhoto_wall(List<String> photo_wall) {
                this.photo_wall = photo_wall;
            }

            public String getNew_user_flg() {
                return new_user_flg;
            }

            public void setNew_user_flg(String new_user_flg) {
                this.new_user_flg = new_user_flg;
            }

            public String getDistance_desc() {
                return distance_desc;
            }

            public void setDistance_desc(String distance_desc) {
                this.distance_desc = distance_desc;
            }

            public StringBuilder getUserMessage() {
                // Lazily creates the builder, so this getter never returns null; after
                // setUserMessage(null), the next call creates a fresh empty builder. Example:
                // calling getUserMessage().append("a") twice on one entry leaves "aa" in it.
                if (userMessage == null) {
                    userMessage = new StringBuilder();
                }
                return userMessage;
            }

            /**
             * Replaces the builder outright; text held in the previous builder is no longer
             * reachable through this entry.
             */
            public void setUserMessage(StringBuilder userMessage) {
                this.userMessage = userMessage;
            }

            public String getUser_voice_intro() {
                return user_voice_intro;
            }

            public void setUser_voice_intro(String user_voice_intro) {
                this.user_voice_intro = user_voice_intro;
            }

            public String getUser_voice_intro_duration() {
                return user_voice_intro_duration;
            }

            public void setUser_voice_intro_duration(String user_voice_intro_duration) {
                this.user_voice_intro_duration = user_voice_intro_duration;
            }

            public String getOnline() {
                return online;
            }

            public void setOnline(String online) {
                this.online = online;
            }

            public String getUser_member_flg() {
                return user_member_flg;
            }

            public void setUser_member_flg(String user_member_flg) {
                this.user_member_flg = user_member_flg;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_avatar_frame() {
                return user_avatar_frame;
            }

            public void setUser_avatar_frame(String user_avatar_frame) {
                this.user_avatar_frame = user_avatar_frame;
            }

            public String getUser_selected() {
                return user_selected;
            }

            public void setUser_selected(String user_selected) {
                this.user_selected = user_selected;
            }

            public String getUser_number() {
                return user_number;
            }

            public void setUser_number(String user_number) {
                this.user_number = user_number;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getUser_gender() {
                return user_gender;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getUser_intro() {
                return user_intro;
            }

            public void setUser_intro(String user_intro) {
                this.user_intro = user_intro;
            }

            public String getUser_birth() {
                return user_birth;
            }

            public void setUser_birth(String user_birth) {
                this.user_birth = user_birth;
            }

            public String getUser_profession() {
                return user_profession;
            }

            public void setUser_profession(String user_profession) {
                this.user_profession = user_profession;
            }

            public String getUser_height() {
                return user_height;
            }

            public void setUser_height(String user_height) {
                this.user_height = user_height;
            }

            public String getUser_income() {
                return user_income;
            }

            public void setUser_income(String user_income) {
                this.user_income = user_income;
            }

            public String getUser_real_certification_flg() {
                return user_real_certification_flg;
            }

            public void setUser_real_certification_flg(String user_real_certification_flg) {
                this.user_real_certification_flg = user_real_certification_flg;
            }

            public String getUser_realname_certification_flg() {
                return user_realname_certification_flg;
            }

            public void setUser_realname_certification_flg(String user_realname_certification_flg) {
                this.user_realname_certification_flg = user_realname_certification_flg;
            }

            public String getUser_chat_up() {
                return user_chat_up;
            }

            public void setUser_chat_up(String user_chat_up) {
                this.user_chat_up = user_chat_up;
            }

            public String getHigh_quality() {
                return high_quality;
            }

            public void setHigh_quality(String high_quality) {
                this.high_quality = high_quality;
            }

            public int getWeight() {
                return weight;
            }

            public void setWeight(int weight) {
                this.weight = weight;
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
