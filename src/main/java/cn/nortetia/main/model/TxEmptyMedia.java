/*
 * Extends LocalMedia with an emptyType and an int res, so an entry can carry one of the TYPE_ADD,
 * TYPE_IMAGE or TYPE_VIDEO markers next to the LocalMedia fields. Both extra values survive Parcel
 * round trips because they are appended after the superclass data.
 */
package cn.nortetia.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.luck.picture.lib.entity.LocalMedia;

public class TxEmptyMedia extends LocalMedia implements Parcelable {
    public static final String TYPE_ADD = "add";
    public static final String TYPE_IMAGE = "image";
    public static final String TYPE_VIDEO = "video";
    private String emptyType;
    private int res;

    public TxEmptyMedia() {
    }

    public TxEmptyMedia(String emptyType, int res) {
        this.emptyType = emptyType;
        this.res = res;
    }

    public String getEmptyType() {
        return emptyType;
    }

    public void setEmptyType(String emptyType) {
        this.emptyType = emptyType;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields go first, then emptyType, then res. The Parcel constructor reads them
        // in that same order, and changing either side alone misaligns every later value.
        super.writeToParcel(dest, flags);
        dest.writeString(this.emptyType);
        dest.writeInt(this.res);
    }

    protected TxEmptyMedia(Parcel in) {
        super(in);
        this.emptyType = in.readString();
        this.res = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TxEmptyMedia> CREATOR = new Creator<TxEmptyMedia>() {
        @Override
        public TxEmptyMedia createFromParcel(Parcel source) {
            return new TxEmptyMedia(source);
        }

        @Override
        public TxEmptyMedia[] newArray(int size) {
            return new TxEmptyMedia[size];
        }
    };
}
