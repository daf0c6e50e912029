package com.seldarel.event;

import com.seldarel.model.community.TxCommunityCommentBean;

/**
 * 信息动态相关事件
 */
public class TxCommunityEvent {


    /**
     * Values for the type field. Receivers compare type against these strings, so changing a value
     * breaks matching.
     */
    public static final String Community_Delete = "deleteCommunity";
    public static final String Community_CommentAddZan = "commentAddZan";
    public static final String Community_AccostClick = "accostClick";
    public static final String Community_CommentReplyAddOrDelete = "commentReplyAddOrDelete";
    private String communityId;
    private String type;
    /**
     * 评论编号
     */
    private String communityCommentId;

    /**
     * Held as an int, while commentNum and zanNum are strings.
     */
    private int commentReplyNum;
    private TxCommunityCommentBean commentReplyBean;

    /**
     * Starts as "0", while commentNum starts null. Only the like-count constructor overwrites it.
     */
    private String zanNum = "0";
    private String commentNum;

    private boolean zanType = false;


    /**
     * Sets only type and id. Counts stay at their defaults: zanNum "0", commentNum null,
     * commentReplyNum 0.
     */
    public TxCommunityEvent(String type, String communityId) {
        this.type = type;
        this.communityId = communityId;
    }

    /**
     * Comment-reply form. Leaves zanNum at "0" and zanType false.
     */
    public TxCommunityEvent(String type, String communityId, String communityCommentId, String commentNum, int commentReplyNum, TxCommunityCommentBean commentReplyBean) {
        this.type = type;
        this.communityId = communityId;
        this.communityCommentId = communityCommentId;
        this.commentNum = commentNum;
        this.commentReplyNum = commentReplyNum;
        this.commentReplyBean = commentReplyBean;
    }

    /**
     * Like-count form. Leaves communityCommentId and commentReplyBean null and commentReplyNum 0.
     */
    public TxCommunityEvent(String type, String communityId, String commentNum, String zanNum, boolean zanType) {
        this.type = type;
        this.communityId = communityId;
        this.commentNum = commentNum;
        this.zanNum = zanNum;
        this.zanType = zanType;
    }


    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getCommunityCommentId() {
        return communityCommentId;
    }

    public void setCommunityCommentId(String communityCommentId) {
        this.communityCommentId = communityCommentId;
    }

    public String getZanNum() {
        return zanNum;
    }

    public void setZanNum(String zanNum) {
        this.zanNum = zanNum;
    }

    public boolean isZanType() {
        return zanType;
    }

    public void setZanType(boolean zanType) {
        this.zanType = zanType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public int getCommentReplyNum() {
        return commentReplyNum;
    }

    public void setCommentReplyNum(int commentReplyNum) {
        this.commentReplyNum = commentReplyNum;
    }

    public TxCommunityCommentBean getCommentReplyBean() {
        return commentReplyBean;
    }

    public void setCommentReplyBean(TxCommunityCommentBean commentReplyBean) {
        this.commentReplyBean = commentReplyBean;
    }
}
