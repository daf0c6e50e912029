/*
 * Describes one chat-list entry: a friend id, avatar, name, group flag, top flag, gift flag and
 * unread count. The constructors fill different subsets, and anything unset keeps its field
 * default: id "-1", both flags "N", group false, unread 0. It implements `Parcelable`;
 * `writeToParcel` and the `Parcel` constructor handle the same seven values in the same order.
 */
package com.seldarel.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TxChatFriendMsgBean implements Parcelable
    {
        /**
         * These defaults remain only with the no-arg constructor, or for fields a constructor does
         * not set.
         */
        private String friendUid = "-1";
        private String friendHead;
        private String friendName;
        private boolean group = false;
        /**
         * Flags are free strings defaulting to "N"; neither constructors nor setters validate
         * them.
         */
        private String top_flg = "N";
        private String isSendGift = "N";//是否有发送礼物

        private int msgUnRead = 0;//消息未读数量

        public TxChatFriendMsgBean()
        {

        }

        public int getMsgUnRead()
        {
            return msgUnRead;
        }

        public void setMsgUnRead(int msgUnRead)
        {
            this.msgUnRead = msgUnRead;
        }

        public String getIsSendGift()
        {
            return isSendGift;
        }

        public void setIsSendGift(String isSendGift)
        {
            this.isSendGift = isSendGift;
        }

        public String getTop_flg()
        {
            return top_flg;
        }

        public void setTop_flg(String top_flg)
        {
            this.top_flg = top_flg;
        }

        /**
         * This constructor leaves `isSendGift` at "N".
         */
        public TxChatFriendMsgBean(String friendUid, String friendHead, String friendName, boolean group, String top_flg, int msgUnRead)
        {
            this.friendUid = friendUid;
            this.friendHead = friendHead;
            this.friendName = friendName;
            this.group = group;
            this.top_flg = top_flg;
            this.msgUnRead = msgUnRead;
        }

        /**
         * Leaves `top_flg` and `isSendGift` at "N" and `msgUnRead` at 0.
         */
        public TxChatFriendMsgBean(String friendUid, String friendHead, String friendName, boolean group)
        {
            this.friendUid = friendUid;
            this.friendHead = friendHead;
            this.friendName = friendName;
            this.group = group;
        }

        /**
         * Sets `group` to false explicitly, which equals its default.
         */
        public TxChatFriendMsgBean(String friendUid,
                                   String friendHead,
                                   String friendName)
        {
            this.friendUid = friendUid;
            this.friendHead = friendHead;
            this.friendName = friendName;
            this.group = false;
        }

        /**
         * Differs from the four-arg group overload only in the type of the fourth argument, so
         * passing a boolean selects the other constructor.
         */
        public TxChatFriendMsgBean(String friendUid,
                                   String friendHead,
                                   String friendName,
                                   String isSendGift)
        {
            this.friendUid = friendUid;
            this.friendHead = friendHead;
            this.friendName = friendName;
            this.isSendGift = isSendGift;
            this.group = false;
        }

        public String getFriendUid()
        {
            return friendUid;
        }

        public void setFriendUid(String friendUid)
        {
            this.friendUid = friendUid;
        }

        public String getFriendHead()
        {
            return friendHead;
        }

        public void setFriendHead(String friendHead)
        {
            this.friendHead = friendHead;
        }

        public String getFriendName()
        {
            return friendName;
        }

        public void setFriendName(String friendName)
        {
            this.friendName = friendName;
        }

        public boolean isGroup()
        {
            return group;
        }

        public void setGroup(boolean group)
        {
            this.group = group;
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            // Order is three strings, one byte, two strings, one int; the `Parcel` constructor
            // must read the same sequence.
            dest.writeString(this.friendUid);
            dest.writeString(this.friendHead);
            dest.writeString(this.friendName);
            dest.writeByte(this.group ? (byte) 1 : (byte) 0);
            dest.writeString(this.top_flg);
            dest.writeString(this.isSendGift);
            dest.writeInt(this.msgUnRead);
        }

        protected TxChatFriendMsgBean(Parcel in)
        {
            this.friendUid = in.readString();
            this.friendHead = in.readString();
            this.friendName = in.readString();
            // Any nonzero byte restores as true.
            this.group = in.readByte() != 0;
            this.top_flg = in.readString();
            this.isSendGift = in.readString();
            this.msgUnRead = in.readInt();
        }

        /**
         * Android finds this static field by name; `createFromParcel` delegates to the `Parcel`
         * constructor.
         */
        public static final Parcelable.Creator<TxChatFriendMsgBean> CREATOR = new Parcelable.Creator<TxChatFriendMsgBean>()
        {
            @Override
            public TxChatFriendMsgBean createFromParcel(Parcel source)
            {
                return new TxChatFriendMsgBean(source);
            }

            @Override
            public TxChatFriendMsgBean[] newArray(int size)
            {
                return new TxChatFriendMsgBean[size];
            }
        };
    }
