package com.seldarel.model.community;

import com.seldarel.model.BaseResponseModel;
import java.util.List;

public class TxCommunityCommentReplyModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private List<TxCommunityCommentBean> commentList;
        private String user_id;
        private String user_avatar;
        private String user_nickname;
        private String comment_update_time;
        private String comment_content;
        private int commentListCount;

        public List<TxCommunityCommentBean> getCommentList() {
            return commentList;
        }

        public void setCommentList(List<TxCommunityCommentBean> commentList) {
            this.commentList = commentList;
        }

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

        public String getComment_update_time() {
            return comment_update_time;
        }

        public void setComment_update_time(String comment_update_time) {
            this.comment_update_time = comment_update_time;
        }

        public String getComment_content() {
            return comment_content;
        }

        public void setComment_content(String comment_content) {
            this.comment_content = comment_content;
        }

        public int getCommentListCount() {
            return commentListCount;
        }

        public void setCommentListCount(int commentListCount) {
            this.commentListCount = commentListCount;
        }
    }
}
