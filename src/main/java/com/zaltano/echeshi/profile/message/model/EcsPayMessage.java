/*
 * Carries a payment record and a Moblie list as a custom Rong IM message tagged "ecs_order_pay".
 * encode wraps both fields in a Wraper and returns its JSON as UTF-8 bytes through GsonUtils. The
 * byte[] constructor reverses that, filling the same two fields. For Parcel transfer,
 * writeToParcel writes the record and then the list, and the Parcel constructor reads them back in
 * that same order.
 */
package com.zaltano.echeshi.profile.message.model;

import android.os.Parcel;

import com.google.gson.reflect.TypeToken;
import com.zaltano.echeshi.utils.GsonUtils;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;

@MessageTag(value = "ecs_order_pay", flag = 1)
public class EcsPayMessage extends MessageContent {

    /**
     * Holds both fields together so that a single JSON object carries them in each direction.
     */
    public class Wraper {
        public PayRecord result;
        public List<Moblie> mobile;
    }

    public EcsPayMessage() {

    }

    private PayRecord mPayRecord;
    private List<Moblie> mMoblieList;


    @Override
    public byte[] encode() {
        Wraper wraper = new Wraper();
        wraper.mobile = mMoblieList;
        wraper.result = mPayRecord;
        try {
            return GsonUtils.toJson(wraper).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // If encoding fails, the message body is null and no exception reaches the caller.
            return null;
        }
    }

    /**
     * If either exception is caught, both fields stay null, and getters return null afterwards.
     */
    public EcsPayMessage(byte[] data) {
        String res = null;
        try {
            res = new String(data, "UTF-8");
            try {
                Wraper wraper = GsonUtils.fromJson(res, new TypeToken<Wraper>() {
                });

                mMoblieList = wraper.mobile;
                mPayRecord = wraper.result;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These writes must match the reads in the Parcel constructor, record first and list
        // second. Swapping either side would read each value into the wrong field.
        dest.writeParcelable(mPayRecord, flags);
        dest.writeTypedList(mMoblieList);
    }

    protected EcsPayMessage(Parcel in) {
        mPayRecord = in.readParcelable(PayRecord.class.getClassLoader());
        mMoblieList = in.createTypedArrayList(Moblie.CREATOR);
    }

    public static final Creator<EcsPayMessage> CREATOR = new Creator<EcsPayMessage>() {
        @Override
        public EcsPayMessage createFromParcel(Parcel source) {
            return new EcsPayMessage(source);
        }

        @Override
        public EcsPayMessage[] newArray(int size) {
            return new EcsPayMessage[size];
        }
    };

    public PayRecord getPayRecord() {
        return mPayRecord;
    }

    public void setPayRecord(PayRecord payRecord) {
        mPayRecord = payRecord;
    }

    public List<Moblie> getMoblieList() {
        return mMoblieList;
    }

    public void setMoblieList(List<Moblie> moblieList) {
        mMoblieList = moblieList;
    }

    public static Creator<EcsPayMessage> getCREATOR() {
        return CREATOR;
    }
}
