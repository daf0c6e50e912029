package com.seldarel.event;

public class TxStrangerMsgEvent {
    /**
     * Values for eventType. Receivers match on these exact strings.
     */
    public static final String STRANGER_MSG_UNREAD = "stranger_msg_unread";
    public static final String STRANGER_MSG_UPDATE = "stranger_msg_update";

    private String eventType;
    private int unReadNumber;

    /**
     * Leaves unReadNumber at 0. Use the two-argument constructor when a count must be carried.
     */
    public TxStrangerMsgEvent(String eventType) {
        this.eventType = eventType;
    }

    public TxStrangerMsgEvent(String eventType, int unReadNumber) {
        this.eventType = eventType;
        this.unReadNumber = unReadNumber;
    }

    public int getUnReadNumber() {
        return unReadNumber;
    }

    public void setUnReadNumber(int unReadNumber) {
        this.unReadNumber = unReadNumber;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }
}
