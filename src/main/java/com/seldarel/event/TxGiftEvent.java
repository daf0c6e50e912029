package com.seldarel.event;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Parcelable. Only the fields written in writeToParcel survive the round trip. category and
 * isBlindBox are never written, so they come back null.
 */
public class TxGiftEvent implements Parcelable {

    private String giftId;
    private String giftBackpackId;//背包 礼物ID
    private long giftBackpackNumber;//背包 礼物数量
    private String giftName;
    private String giftCoin;
    private String giftImage;
    private String giftSource;
    private boolean canDouble;//是否双倍有惊喜
    private String intimacy;//亲密度
    private int gift_show_explain;       //是否显示礼物说明
    private String gift_explain;        //礼物说明
    private String category; //类别
    private String isBlindBox ; //盲盒类型
    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getIsBlindBox() {
        return isBlindBox;
    }

    public void setIsBlindBox(String isBlindBox) {
        this.isBlindBox = isBlindBox;
    }

    /**
     * Sets only id, coin, double flag, intimacy and category. Name, image, source and the backpack
     * id stay null, so isBackpackGift() returns false.
     */
    public TxGiftEvent(String giftId, String giftCoin, boolean canDouble, String intimacy, String category) {
        this.giftId = giftId;
        this.giftCoin = giftCoin;
        this.canDouble = canDouble;
        this.intimacy = intimacy;
        this.category = category;
    }

    public TxGiftEvent() {
    }

    public TxGiftEvent(String giftId) {
        this.giftId = giftId;
    }


    public TxGiftEvent(String giftId, String giftName, String giftCoin, String giftImage, String giftSource, boolean canDouble, String intimacy, int gift_show_explain, String gift_explain) {
        this.giftId = giftId;
        this.giftName = giftName;
        this.giftCoin = giftCoin;
        this.giftImage = giftImage;
        this.giftSource = giftSource;
        this.canDouble = canDouble;
        this.intimacy = intimacy;
        // Clearing the backpack id makes isBackpackGift() false for gifts built this way.
        giftBackpackId = null;
        giftBackpackNumber = 0;
        this.gift_show_explain = gift_show_explain;
        this.gift_explain = gift_explain;
    }

    public TxGiftEvent(String giftId, String giftBackpackId, long giftBackpackNumber, String giftName, String giftCoin, String giftImage, String giftSource, boolean canDouble, String intimacy, int gift_show_explain, String gift_explain) {
        this.giftId = giftId;
        this.giftName = giftName;
        this.giftCoin = giftCoin;
        this.giftImage = giftImage;
        this.giftSource = giftSource;
        this.canDouble = canDouble;
        this.intimacy = intimacy;
        this.giftBackpackId = giftBackpackId;
        this.giftBackpackNumber = giftBackpackNumber;
        this.gift_show_explain = gift_show_explain;
        this.gift_explain = gift_explain;
    }

    public int getGift_show_explain() {
        return gift_show_explain;
    }

    public void setGift_show_explain(int gift_show_explain) {
        this.gift_show_explain = gift_show_explain;
    }

    public String getGift_explain() {
        return gift_explain;
    }

    public void setGift_explain(String gift_explain) {
        this.gift_explain = gift_explain;
    }

    public long getGiftBackpackNumber() {
        return giftBackpackNumber;
    }

    public void setGiftBackpackNumber(long giftBackpackNumber) {
        this.giftBackpackNumber = giftBackpackNumber;
    }

    /**
     * A gift counts as a backpack gift only when its backpack id is non-null and non-empty. Null
     * or "" both mean not from the backpack.
     */
    public boolean isBackpackGift() {
        return !TextUtils.isEmpty(giftBackpackId);
    }

    public String getGiftBackpackId() {
        return giftBackpackId;
    }

    public void setGiftBackpackId(String giftBackpackId) {
        this.giftBackpackId = giftBackpackId;
    }

    public String getIntimacy() {
        return intimacy;
    }

    public void setIntimacy(String intimacy) {
        this.intimacy = intimacy;
    }

    public boolean isCanDouble() {
        return canDouble;
    }

    public void setCanDouble(boolean canDouble) {
        this.canDouble = canDouble;
    }

    public String getGiftSource() {
        return giftSource;
    }

    public void setGiftSource(String giftSource) {
        this.giftSource = giftSource;
    }

    public String getGiftImage() {
        return giftImage;
    }

    public void setGiftImage(String giftImage) {
        this.giftImage = giftImage;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftCoin() {
        return giftCoin;
    }

    public void setGiftCoin(String giftCoin) {
        this.giftCoin = giftCoin;
    }



    /**
     * Android needs this static CREATOR to rebuild instances from a Parcel. It delegates to the
     * Parcel constructor below.
     */
    public static final Parcelable.Creator<TxGiftEvent> CREATOR = new Parcelable.Creator<TxGiftEvent>() {
        @Override
        public TxGiftEvent createFromParcel(Parcel source) {
            return new TxGiftEvent(source);
        }

        @Override
        public TxGiftEvent[] newArray(int size) {
            return new TxGiftEvent[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.giftId);
        dest.writeString(this.giftBackpackId);
        dest.writeLong(this.giftBackpackNumber);
        dest.writeString(this.giftName);
        dest.writeString(this.giftCoin);
        dest.writeString(this.giftImage);
        dest.writeString(this.giftSource);
        // Parcel has no boolean writer here, so the flag is stored as byte 1 or 0.
        dest.writeByte(this.canDouble ? (byte) 1 : (byte) 0);
        dest.writeString(this.intimacy);
        dest.writeInt(this.gift_show_explain);
        dest.writeString(this.gift_explain);
    }

    /**
     * Reads fields in the same order as writeToParcel. category and isBlindBox are not read, so
     * they stay null.
     */
    protected TxGiftEvent(Parcel in) {
        this.giftId = in.readString();
        this.giftBackpackId = in.readString();
        this.giftBackpackNumber = in.readLong();
        this.giftName = in.readString();
        this.giftCoin = in.readString();
        this.giftImage = in.readString();
        this.giftSource = in.readString();
        // Any nonzero byte reads as true, matching the 1/0 written above.
        this.canDouble = in.readByte() != 0;
        this.intimacy = in.readString();
        this.gift_show_explain=in.readInt();
        this.gift_explain=in.readString();
    }
}
