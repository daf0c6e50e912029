/*
 * Wraps one community post, a TxCommunityItemBean, as the d payload of a response and makes the
 * wrapper parcelable. writeToParcel nests the post with writeParcelable, and the Parcel
 * constructor reads it back so that the post's own CREATOR rebuilds it.
 */
package com.seldarel.model.community;

import android.os.Parcel;
import android.os.Parcelable;

import com.seldarel.model.BaseResponseModel;

public class TxCommunityDetailModel extends BaseResponseModel implements Parcelable {
    private TxCommunityItemBean d;

    protected TxCommunityDetailModel(Parcel in) {
        // The class loader of TxCommunityItemBean lets readParcelable find that class's CREATOR. A
        // null d is written and read back as null.
        d = in.readParcelable(TxCommunityItemBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(d, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TxCommunityDetailModel> CREATOR = new Creator<TxCommunityDetailModel>() {
        @Override
        public TxCommunityDetailModel createFromParcel(Parcel in) {
            return new TxCommunityDetailModel(in);
        }

        @Override
        public TxCommunityDetailModel[] newArray(int size) {
            return new TxCommunityDetailModel[size];
        }
    };

    public TxCommunityItemBean getD() {
        return d;
    }

    public void setD(TxCommunityItemBean d) {
        this.d = d;
    }
}
