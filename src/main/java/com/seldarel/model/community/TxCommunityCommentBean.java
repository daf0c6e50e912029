package com.seldarel.model.community;

public class TxCommunityCommentBean {
    private String user_id;
    private CommentBean comment;
    private String comment_id;
    private String user_nickname;
    private String comment_content;
    private String comment_update_time;
    private String user_avatar;
    private String user_number;
    private String comment_at_user_id;
    private String comment_at_user_nickname;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public CommentBean getComment() {
        return comment;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getComment_content() {
        return comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    public String getComment_update_time() {
        return comment_update_time;
    }

    public void setComment_update_time(String comment_update_time) {
        this.comment_update_time = comment_update_time;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getUser_number() {
        return user_number;
    }

    public void setUser_number(String user_number) {
        this.user_number = user_number;
    }

    public String getComment_at_user_id() {
        return comment_at_user_id;
    }

    public void setComment_at_user_id(String comment_at_user_id) {
        this.comment_at_user_id = comment_at_user_id;
    }

    public String getComment_at_user_nickname() {
        return comment_at_user_nickname;
    }

    public void setComment_at_user_nickname(String comment_at_user_nickname) {
        this.comment_at_user_nickname = comment_at_user_nickname;
    }

    public static class CommentBean {
        private int commentCont;
        private String comment_content;
        private String user_nickname;

        public CommentBean() {
        }

        public CommentBean(int commentCont) {
            this.commentCont = commentCont;
        }

        public int getCommentCont() {
            return commentCont;
        }

        public void setCommentCont(int commentCont) {
            this.commentCont = commentCont;
        }

        public String getComment_content() {
            return comment_content;
        }

        public void setComment_content(String comment_content) {
            this.comment_content = comment_content;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }
    }
}
