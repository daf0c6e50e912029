/*
 * Carries the response to a comment or like on a post: d holds one DBean with a comment's id, time
 * and text, plus the counts posts_comment_num, comment_num and like_num. DBean also keeps
 * reply-target fields, which are set only through their setters; isReply starts false.
 */
package com.seldarel.model.community;

import com.seldarel.model.BaseResponseModel;

//短视频评论数量，点赞数量 ，评论列表返回
public class TxCommunityOperationModel extends BaseResponseModel {

    private DBean d;

    /**
     * Returns null unless d has been set.
     */
    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        /**
         * comment_id : 3
         * create_time : 2018-07-04 22:35
         * comment_content : 呃呃呃呃
         * posts_comment_num : 2
         * comment_num : 1
         */

        private String comment_id;
        private String create_time;
        private String comment_content;
        /**
         * Counts are ints, so absent values read as 0, unlike the string counts kept in
         * TxCommunityItemBean.
         */
        private int posts_comment_num;
        private int comment_num;
        private int like_num;
        /**
         * Reply-target fields; their accessors keep the m prefix of the field names, as in
         * getmReplyUserId, so look them up by that spelling.
         */
        private String mReplyUserId;
        private String mReplyUserName;
        /**
         * Starts false; only setReply changes it, and isReply() reads it.
         */
        private boolean isReply = false;

        public String getmReplyUserId() {
            return mReplyUserId;
        }

        public void setmReplyUserId(String mReplyUserId) {
            this.mReplyUserId = mReplyUserId;
        }

        public String getmReplyUserName() {
            return mReplyUserName;
        }

        public void setmReplyUserName(String mReplyUserName) {
            this.mReplyUserName = mReplyUserName;
        }

        public String getComment_id() {
            return comment_id;
        }

        public void setComment_id(String comment_id) {
            this.comment_id = comment_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getComment_content() {
            return comment_content;
        }

        public void setComment_content(String comment_content) {
            this.comment_content = comment_content;
        }

        public int getPosts_comment_num() {
            return posts_comment_num;
        }

        public void setPosts_comment_num(int posts_comment_num) {
            this.posts_comment_num = posts_comment_num;
        }

        public int getComment_num() {
            return comment_num;
        }

        public void setComment_num(int comment_num) {
            this.comment_num = comment_num;
        }

        public boolean isReply() {
            return isReply;
        }

        public void setReply(boolean reply) {
            isReply = reply;
        }

        public int getLike_num() {
            return like_num;
        }

        public void setLike_num(int like_num) {
            this.like_num = like_num;
        }
    }
}
