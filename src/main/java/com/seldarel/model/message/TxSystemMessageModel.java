package com.seldarel.model.message;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.seldarel.model.BaseResponseModel;
import java.util.List;

public class TxSystemMessageModel extends BaseResponseModel {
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

        public static class ListBean implements MultiItemEntity {
            private String update_time;
            private String content;
            private String title;
            private List<ExtraBean> extraData;
            private String user_system_message_extra;
            private String type;
            private String target_url;
            private String user_system_message_special_content;
            private String user_system_message_organization_invite_status;
            private String system_message_id;
            private String user_system_message_organization_id;
            private int show_type;

            public String getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<ExtraBean> getExtraData() {
                return extraData;
            }

            public void setExtraData(List<ExtraBean> extraData) {
                this.extraData = extraData;
            }

            public String getUser_system_message_extra() {
                return user_system_message_extra;
            }

            public void setUser_system_message_extra(String user_system_message_extra) {
                this.user_system_message_extra = user_system_message_extra;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTarget_url() {
                return target_url;
            }

            public void setTarget_url(String target_url) {
                this.target_url = target_url;
            }

            public String getUser_system_message_special_content() {
                return user_system_message_special_content;
            }

            public void setUser_system_message_special_content(String user_system_message_special_content) {
                this.user_system_message_special_content = user_system_message_special_content;
            }

            public String getUser_system_message_organization_invite_status() {
                return user_system_message_organization_invite_status;
            }

            public void setUser_system_message_organization_invite_status(String user_system_message_organization_invite_status) {
                this.user_system_message_organization_invite_status = user_system_message_organization_invite_status;
            }

            public String getSystem_message_id() {
                return system_message_id;
            }

            public void setSystem_message_id(String system_message_id) {
                this.system_message_id = system_message_id;
            }

            public String getUser_system_message_organization_id() {
                return user_system_message_organization_id;
            }

            public void setUser_system_message_organization_id(String user_system_message_organization_id) {
                this.user_system_message_organization_id = user_system_message_organization_id;
            }

            public int getShow_type() {
                return show_type;
            }

            public void setShow_type(int show_type) {
                this.show_type = show_type;
            }

            public boolean haveExtra() {
                return extraData != null && extraData.size() >= 1;
            }

            @Override
            public int getItemType() {
                return show_type;
            }
        }
    }

    public static class ExtraBean {
        private String user_id;
        private String user_avatar;
        private String user_nickname;
        private String family_id;
        private String family_avatar;
        private String family_name;
        private String value;
        private String short_posts_id;
        private String content;
        private String type;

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

        public String getFamily_id() {
            return family_id;
        }

        public void setFamily_id(String family_id) {
            this.family_id = family_id;
        }

        public String getFamily_avatar() {
            return family_avatar;
        }

        public void setFamily_avatar(String family_avatar) {
            this.family_avatar = family_avatar;
        }

        public String getFamily_name() {
            return family_name;
        }

        public void setFamily_name(String family_name) {
            this.family_name = family_name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getShort_posts_id() {
            return short_posts_id;
        }

        public void setShort_posts_id(String short_posts_id) {
            this.short_posts_id = short_posts_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    public static class ItemBean implements MultiItemEntity {
        private String show_info;
        private String target_type;
        private String show_target_info;
        private int show_type;

        public String getShow_info() {
            return show_info;
        }

        public void setShow_info(String show_info) {
            this.show_info = show_info;
        }

        public String getTarget_type() {
            return target_type;
        }

        public void setTarget_type(String target_type) {
            this.target_type = target_type;
        }

        public String getShow_target_info() {
            return show_target_info;
        }

        public void setShow_target_info(String show_target_info) {
            this.show_target_info = show_target_info;
        }

        public int getShow_type() {
            return show_type;
        }

        public void setShow_type(int show_type) {
            this.show_type = show_type;
        }

        @Override
        public int getItemType() {
            return show_type;
        }
    }
}
