/*
 * Holds one user_type and user_phone pair for a recommend message and moves it through a Parcel.
 * writeToParcel and the Parcel constructor handle the two strings in the same order. Because both
 * are strings, swapping the order on only one side would still run but silently exchange the
 * values.
 */
package com.zaltano.echeshi.profile.message.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Moblie implements Parcelable{

    public String user_type;
    public String user_phone;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.user_type);
        dest.writeString(this.user_phone);
    }

    public Moblie() {
    }

    protected Moblie(Parcel in) {
        this.user_type = in.readString();
        this.user_phone = in.readString();
    }

    public static final Parcelable.Creator<Moblie> CREATOR = new Parcelable.Creator<Moblie>() {
        @Override
        public Moblie createFromParcel(Parcel source) {
            return new Moblie(source);
        }

        @Override
        public Moblie[] newArray(int size) {
            return new Moblie[size];
        }
    };
}
