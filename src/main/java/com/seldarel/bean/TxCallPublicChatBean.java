/*
 * Holds the data for one row of a chat list shown during a call. Through the adapter library's
 * multi-item interface it reports `itemType`, so a list adapter can choose a layout for each row.
 * The constructors fill different groups of fields: a bare type, a type with text, a text message
 * with sender details, or a gift message with sender, recipient and gift details. Fields a
 * constructor skips stay null until a setter fills them. Two helpers return shortened sender and
 * recipient names for display.
 */
package com.seldarel.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TxCallPublicChatBean implements MultiItemEntity
    {
        /**
         * These three values are meant for `itemType`, but nothing here checks them, so a
         * constructor stores any int it is given.
         */
        public static final int MSG_NOTICE = 1;
        public static final int MSG_NORMAL = 2;
        public static final int MSG_SEND_GIFT = 3;

        /**
         * `itemType` has no setter, so it is fixed at construction; the no-arg constructor leaves
         * it 0, which matches none of the three constants.
         */
        private int itemType;
        private String userId;
        private String userName;
        private String content;
        private String userAvatar;

        /**
         * These fields describe a second user; only the gift constructor sets the id and name, and
         * the avatar and sex can be filled only through their setters.
         */
        private String userOtherId;
        private String userOtherName;
        private String userOtherAvatar;
        private String userOtherSex;


        private String giftName;
        private String giftLogo;
        private String giftCoin;

        /**
         * Gift count and coin value are kept as raw strings and are never parsed here.
         */
        private String giftNumber;

        private String userSex;

        public TxCallPublicChatBean()
        {

        }

        public TxCallPublicChatBean(int itemType)
        {
            this.itemType = itemType;
        }

        public TxCallPublicChatBean(int itemType, String content)
        {
            this.itemType = itemType;
            this.content = content;
        }

        public TxCallPublicChatBean(int itemType, String content, String userId, String userName, String userAvatar, String userSex)
        {
            this.itemType = itemType;
            this.content = content;
            this.userId = userId;
            this.userName = userName;
            this.userAvatar = userAvatar;
            this.userSex = userSex;
        }

        /**
         * 礼物消息构造函数
         */
        public TxCallPublicChatBean(int itemType,
                                    String userId,
                                    String userName,
                                    String userOtherId,
                                    String userOtherName,
                                    String giftName,
                                    String giftNumber,
                                    String giftLogo,
                                    String giftCoin)
        {
            // The caller must pass arguments in parameter order (name, number, logo, coin), which
            // differs from the field order; content, userAvatar and userSex stay null for a gift
            // row.
            this.itemType = itemType;
            this.userId = userId;
            this.userName = userName;

            this.userOtherId = userOtherId;
            this.userOtherName = userOtherName;
            this.giftName = giftName;
            this.giftNumber = giftNumber;
            this.giftLogo = giftLogo;
            this.giftCoin = giftCoin;
        }

        public String getUserAvatar()
        {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar)
        {
            this.userAvatar = userAvatar;
        }

        public String getUserOtherId()
        {
            return userOtherId;
        }

        public void setUserOtherId(String userOtherId)
        {
            this.userOtherId = userOtherId;
        }

        public String getUserOtherName()
        {
            return userOtherName;
        }

        public void setUserOtherName(String userOtherName)
        {
            this.userOtherName = userOtherName;
        }

        public String getUserOtherAvatar()
        {
            return userOtherAvatar;
        }

        public void setUserOtherAvatar(String userOtherAvatar)
        {
            this.userOtherAvatar = userOtherAvatar;
        }

        public String getUserOtherSex()
        {
            return userOtherSex;
        }

        public void setUserOtherSex(String userOtherSex)
        {
            this.userOtherSex = userOtherSex;
        }

        public String getGiftCoin()
        {
            return giftCoin;
        }

        public void setGiftCoin(String giftCoin)
        {
            this.giftCoin = giftCoin;
        }

        public String getUserSex()
        {
            return userSex;
        }

        public void setUserSex(String userSex)
        {
            this.userSex = userSex;
        }

        public String getGiftNumber()
        {
            return giftNumber;
        }

        public void setGiftNumber(String giftNumber)
        {
            this.giftNumber = giftNumber;
        }

        public String getGiftName()
        {
            return giftName;
        }

        public void setGiftName(String giftName)
        {
            this.giftName = giftName;
        }

        public String getGiftLogo()
        {
            return giftLogo;
        }

        public void setGiftLogo(String giftLogo)
        {
            this.giftLogo = giftLogo;
        }

        public String getUserName()
        {
            return userName;
        }

        public void setUserName(String userName)
        {
            this.userName = userName;
        }

        public String getUserId()
        {
            return userId;
        }

        public void setUserId(String userId)
        {
            this.userId = userId;
        }

        public String getContent()
        {
            return content;
        }

        public void setContent(String content)
        {
            this.content = content;
        }

        @Override
        public int getItemType()
        {
            return itemType;
        }

        /**
         * Returns "" when the name is null or empty, so callers never receive null. A name longer
         * than 6 chars keeps its first 5 and gets "..." appended, e.g. "Alexandra" (9) becomes
         * "Alexa...". A name of exactly 6 chars is returned whole.
         */
        public String getUserOtherNameMaxLength()
        {
            String otherName = "";
            if (!TextUtils.isEmpty(getUserOtherName()))
            {
                if (getUserOtherName().length() > 6)
                    otherName = getUserOtherName().substring(0, 5) + "...";//用户名称控制一定的长度
                else
                    otherName = getUserOtherName();
            }
            return otherName;
        }

        /**
         * Applies the same rule to the sender's name, e.g. "Christopher" becomes "Chris..." and
         * "Sam" comes back unchanged.
         */
        public String getUserNameMaxLength()
        {
            String name = "";
            if (!TextUtils.isEmpty(getUserName()))
            {
                if (getUserName().length() > 6)
                    name = getUserName().substring(0, 5) + "...";//用户名称控制一定的长度
                else
                    name = getUserName();
            }
            return name;
        }
    }
