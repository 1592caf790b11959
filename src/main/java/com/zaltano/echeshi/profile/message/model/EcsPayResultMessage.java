/*
 * Carries a ChatOrder and a Moblie list as a custom Rong IM message tagged "ecs_pay_notify".
 * encode packs both into a static Wraper and returns its JSON as UTF-8 bytes through GsonUtils.
 * The byte[] constructor parses that JSON back into the two fields. For Parcel transfer, the order
 * is written as a Serializable and the list as a typed list, and the Parcel constructor reads them
 * in the same order.
 */
package com.zaltano.echeshi.profile.message.model;

import android.os.Parcel;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.zaltano.echeshi.utils.GsonUtils;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;

@MessageTag(value = "ecs_pay_notify", flag = 1)
public class EcsPayResultMessage extends MessageContent {
    public EcsPayResultMessage() {

    }

    /**
     * Pairs the order with the list so one JSON object carries both. Decoding reads the two fields
     * back out of an instance of this type.
     */
    public static class Wraper {
        public ChatOrder result;
        public List<Moblie> mobile;
    }

    @Override
    public byte[] encode() {
        Wraper wraper = new Wraper();
        wraper.result = mGoodsList;
        wraper.mobile = mMoblieList;
        try {
            return GsonUtils.toJson(wraper).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // If encoding fails, the message body is null.
            return null;
        }
    }

    public EcsPayResultMessage(byte[] data) {
        String res = null;
        try {
            res = new String(data, "UTF-8");
            Wraper wraper = GsonUtils.fromJson(res, new TypeToken<Wraper>() {
            });
            mGoodsList = wraper.result;
            mMoblieList = wraper.mobile;
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        } catch (UnsupportedEncodingException e) {
        }
    }


    private ChatOrder mGoodsList;
    private List<Moblie> mMoblieList;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // ChatOrder is written as a Serializable, while the list uses Moblie's Parcelable CREATOR.
        // The Parcel constructor must read them in this same order.
        dest.writeSerializable(mGoodsList);
        dest.writeTypedList(mMoblieList);
    }

    protected EcsPayResultMessage(Parcel in) {
        mGoodsList = (ChatOrder) in.readSerializable();
        mMoblieList = in.createTypedArrayList(Moblie.CREATOR);
    }

    public static final Creator<EcsPayResultMessage> CREATOR = new Creator<EcsPayResultMessage>() {
        @Override
        public EcsPayResultMessage createFromParcel(Parcel source) {
            return new EcsPayResultMessage(source);
        }

        @Override
        public EcsPayResultMessage[] newArray(int size) {
            return new EcsPayResultMessage[size];
        }
    };

    public ChatOrder getGoodsList() {
        return mGoodsList;
    }

    public void setGoodsList(ChatOrder goodsList) {
        mGoodsList = goodsList;
    }

    public List<Moblie> getMoblieList() {
        return mMoblieList;
    }

    public void setMoblieList(List<Moblie> moblieList) {
        mMoblieList = moblieList;
    }

    public static Creator<EcsPayResultMessage> getCREATOR() {
        return CREATOR;
    }
}
