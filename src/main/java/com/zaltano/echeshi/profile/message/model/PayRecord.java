/*
 * Holds one payment record as nine strings with plain getters and setters, and moves it through an
 * Android Parcel via writeToParcel, the Parcel constructor and CREATOR. The write and the read go
 * field by field in one fixed order. Because every field is a String, changing the order on one
 * side alone still runs but silently shifts values into the wrong fields. PayRecordAdapter reads
 * only the amount and the creation time.
 */
package com.zaltano.echeshi.profile.message.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PayRecord  implements Parcelable{

    private String order_pay_guid;
    private String order_pay_soc;
    private String order_guid;
    private String order_pay_style;
    private String order_pay_serial_number;
    private String order_pay_status;
    /**
     * Kept as text; PayRecordAdapter passes it to Double.parseDouble, so a record shown there
     * needs a numeric value here, for example "12.5".
     */
    private String order_pay_amount;
    private String order_pay_time;
    /**
     * PayRecordAdapter formats this through DataUtils.formatDate with the pattern yyyy.MM.dd
     * HH:mm:ss.
     */
    private String order_pay_create_time;

    public String getOrder_pay_guid() {
        return order_pay_guid;
    }

    public void setOrder_pay_guid(String order_pay_guid) {
        this.order_pay_guid = order_pay_guid;
    }

    public String getOrder_pay_soc() {
        return order_pay_soc;
    }

    public void setOrder_pay_soc(String order_pay_soc) {
        this.order_pay_soc = order_pay_soc;
    }

    public String getOrder_guid() {
        return order_guid;
    }

    public void setOrder_guid(String order_guid) {
        this.order_guid = order_guid;
    }

    public String getOrder_pay_style() {
        return order_pay_style;
    }

    public void setOrder_pay_style(String order_pay_style) {
        this.order_pay_style = order_pay_style;
    }

    public String getOrder_pay_serial_number() {
        return order_pay_serial_number;
    }

    public void setOrder_pay_serial_number(String order_pay_serial_number) {
        this.order_pay_serial_number = order_pay_serial_number;
    }

    public String getOrder_pay_status() {
        return order_pay_status;
    }

    public void setOrder_pay_status(String order_pay_status) {
        this.order_pay_status = order_pay_status;
    }

    public String getOrder_pay_amount() {
        return order_pay_amount;
    }

    public void setOrder_pay_amount(String order_pay_amount) {
        this.order_pay_amount = order_pay_amount;
    }

    public String getOrder_pay_time() {
        return order_pay_time;
    }

    public void setOrder_pay_time(String order_pay_time) {
        this.order_pay_time = order_pay_time;
    }

    public String getOrder_pay_create_time() {
        return order_pay_create_time;
    }

    public void setOrder_pay_create_time(String order_pay_create_time) {
        this.order_pay_create_time = order_pay_create_time;
    }

    /**
     * Returns 0 because the record carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields go through writeString as null and come back as null from readString, so a
        // record with unset fields round-trips unchanged.
        dest.writeString(this.order_pay_guid);
        dest.writeString(this.order_pay_soc);
        dest.writeString(this.order_guid);
        dest.writeString(this.order_pay_style);
        dest.writeString(this.order_pay_serial_number);
        dest.writeString(this.order_pay_status);
        dest.writeString(this.order_pay_amount);
        dest.writeString(this.order_pay_time);
        dest.writeString(this.order_pay_create_time);
    }

    /**
     * Leaves all nine fields null.
     */
    public PayRecord() {
    }

    /**
     * Must read in exactly the order writeToParcel wrote; the ninth string read here is the
     * creation time.
     */
    protected PayRecord(Parcel in) {
        this.order_pay_guid = in.readString();
        this.order_pay_soc = in.readString();
        this.order_guid = in.readString();
        this.order_pay_style = in.readString();
        this.order_pay_serial_number = in.readString();
        this.order_pay_status = in.readString();
        this.order_pay_amount = in.readString();
        this.order_pay_time = in.readString();
        this.order_pay_create_time = in.readString();
    }

    public static final Parcelable.Creator<PayRecord> CREATOR = new Parcelable.Creator<PayRecord>() {
        @Override
        public PayRecord createFromParcel(Parcel source) {
            return new PayRecord(source);
        }

        @Override
        public PayRecord[] newArray(int size) {
            return new PayRecord[size];
        }
    };
}
