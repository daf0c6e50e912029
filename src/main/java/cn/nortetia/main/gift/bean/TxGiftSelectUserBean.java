/*
 * Carries the user id and avatar of a user chosen as a gift recipient. It implements Parcelable so
 * the pair can be written to an Android Parcel and rebuilt from it.
 */
package cn.nortetia.main.gift.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TxGiftSelectUserBean implements Parcelable {
    private String userId;
    private String userAvatar;

    public TxGiftSelectUserBean() {

    }

    public TxGiftSelectUserBean(String userId, String userAvatar) {
        this.userId = userId;
        this.userAvatar = userAvatar;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }


    @Override
    public int describeContents() {
        // Returns 0 because the bean holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor, id first and then
        // avatar. If the two sides disagree, the avatar ends up in userId.
        dest.writeString(this.userId);
        dest.writeString(this.userAvatar);
    }

    /**
     * CREATOR calls this to rebuild an instance, reading the two strings in the order
     * writeToParcel wrote them.
     */
    protected TxGiftSelectUserBean(Parcel in) {
        this.userId = in.readString();
        this.userAvatar = in.readString();
    }

    public static final Creator<TxGiftSelectUserBean> CREATOR = new Creator<TxGiftSelectUserBean>() {
        @Override
        public TxGiftSelectUserBean createFromParcel(Parcel source) {
            return new TxGiftSelectUserBean(source);
        }

        @Override
        public TxGiftSelectUserBean[] newArray(int size) {
            // Gives the framework a typed array of the requested size with every entry null.
            return new TxGiftSelectUserBean[size];
        }
    };
}
