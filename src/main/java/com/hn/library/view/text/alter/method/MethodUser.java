package com.hn.library.view.text.alter.method;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;

/**
 * A user @-mentioned in a message: kept as a span over the "@name" text and passed between
 * screens as a Parcelable.
 */
public class MethodUser implements Parcelable {
    private final String id;
    private final String name;

    public MethodUser(String id, String name) {
        this.id = id;
        this.name = name;
    }

    protected MethodUser(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * "@name" carrying this user as its span, for inserting into the input.
     */
    public Spannable getSpannedName() {
        SpannableString spannable = new SpannableString("@" + name);
        spannable.setSpan(this, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MethodUser> CREATOR = new Creator<MethodUser>() {
        @Override
        public MethodUser createFromParcel(Parcel in) {
            return new MethodUser(in);
        }

        @Override
        public MethodUser[] newArray(int size) {
            return new MethodUser[size];
        }
    };
}
