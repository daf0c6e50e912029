package com.seldarel.event;

public class TxSendMsgSuccessEvent {
    private String friendHead;
    private String friendName;
    private String friendUid;
    private long time;
    private String content;
    private String type;
    private String additional_show;

    public TxSendMsgSuccessEvent(String friendHead, String friendName, String friendUid, long time, String content, String type) {
        this.friendHead = friendHead;
        this.friendName = friendName;
        this.friendUid = friendUid;
        this.time = time;
        this.content = content;
        this.type = type;
    }

    public TxSendMsgSuccessEvent(String friendHead, String friendName, String friendUid, long time, String content, String type, String additional_show) {
        this.friendHead = friendHead;
        this.friendName = friendName;
        this.friendUid = friendUid;
        this.time = time;
        this.content = content;
        this.type = type;
        this.additional_show = additional_show;
    }

    public String getFriendHead() {
        return friendHead;
    }

    public void setFriendHead(String friendHead) {
        this.friendHead = friendHead;
    }

    public String getFriendName() {
        return friendName;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public String getFriendUid() {
        return friendUid;
    }

    public void setFriendUid(String friendUid) {
        this.friendUid = friendUid;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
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

    public String getAdditional_show() {
        return additional_show;
    }

    public void setAdditional_show(String additional_show) {
        this.additional_show = additional_show;
    }
}
