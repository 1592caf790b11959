/*
 * An uploaded image record with a guid and a file value that can be passed through a Parcel.
 * writeToParcel and the Parcel constructor must handle the two strings in the same order: guid
 * first, then file.
 */
package com.zaltano.echeshi.common.model;

import android.os.Parcel;
import android.os.Parcelable;

//上传的图片
public class Media implements Parcelable {

    /**
     * The guid has a setter, but the file value is only set through deserialization or the Parcel
     * constructor.
     */
    private String media_guid;
    private String media_file;

    public String getMedia_guid() {
        return media_guid;
    }

    public void setMedia_guid(String media_guid) {
        this.media_guid = media_guid;
    }

    public String getMedia_file() {
        return media_file;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order the Parcel constructor relies on.
        dest.writeString(this.media_guid);
        dest.writeString(this.media_file);
    }

    public Media() {
    }

    protected Media(Parcel in) {
        this.media_guid = in.readString();
        this.media_file = in.readString();
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild Media objects from a Parcel.
     */
    public static final Creator<Media> CREATOR = new Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel source) {
            return new Media(source);
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };
}
