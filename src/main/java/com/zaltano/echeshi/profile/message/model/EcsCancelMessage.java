/*
 * A message content type that carries one ChatOrder and a list of Moblie values. It has two
 * separate encodings: encode and the byte-array constructor use UTF-8 JSON through the Wraper
 * holder. writeToParcel and the Parcel constructor use Java serialization for the order and typed
 * parceling for the list.
 */
package com.zaltano.echeshi.profile.message.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.zaltano.echeshi.utils.GsonUtils;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;

@MessageTag(value = "ecs_order_cancel", flag = 1)
public class EcsCancelMessage extends MessageContent {
    /**
     * Holds a single ChatOrder, which is carried under Wraper's result field.
     */
    private ChatOrder mGoodsList;
    private List<Moblie> mMoblieList;
    /**
     * Packs both fields into a Wraper and returns its JSON as UTF-8 bytes. If the conversion
     * throws, the stack trace is printed and null is returned.
     */
    @Override
    public byte[] encode() {
        Wraper wraper = new Wraper();
        wraper.result = mGoodsList;
        wraper.mobile = mMoblieList;
        byte[] data = null;
        try {
            data = GsonUtils.toJson(wraper).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return data;
    }

    public EcsCancelMessage() {
    }


    /**
     * Reverses encode. If JSONException is thrown, it is logged and both fields stay null; an
     * encoding exception leaves them null without a log.
     */
    public EcsCancelMessage(byte[] data) {
        try {
            String jsonStr = new String(data, "UTF-8");
            Wraper wraper = GsonUtils.fromJson(jsonStr, new TypeToken<Wraper>(){});
            mGoodsList = wraper.result;
            mMoblieList = wraper.mobile;
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        } catch (UnsupportedEncodingException e) {

        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the order through Java serialization, not ChatOrder's own writeToParcel, and then
     * writes the Moblie list as typed entries.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.mGoodsList);
        dest.writeTypedList(this.mMoblieList);
    }

    protected EcsCancelMessage(Parcel in) {
        this.mGoodsList = (ChatOrder) in.readSerializable();
        this.mMoblieList = in.createTypedArrayList(Moblie.CREATOR);
    }

    public static final Parcelable.Creator<EcsCancelMessage> CREATOR = new Parcelable.Creator<EcsCancelMessage>() {
        @Override
        public EcsCancelMessage createFromParcel(Parcel source) {
            return new EcsCancelMessage(source);
        }

        @Override
        public EcsCancelMessage[] newArray(int size) {
            return new EcsCancelMessage[size];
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

    public static Parcelable.Creator<EcsCancelMessage> getCREATOR() {
        return CREATOR;
    }

    /**
     * Its two public fields form the JSON exchanged by encode and the byte constructor.
     */
    public static class Wraper {
        public List<Moblie> mobile;
        public ChatOrder result;
    }
}
