/*
 * Carries a ChatOrder and a list of Moblie entries for the custom IM message type "ecs_order", in
 * the same shape as EcsComplateOrderMessage. encode and the byte-array constructor turn both
 * fields into and out of a UTF-8 JSON body via Wrapper, with the order under result and the list
 * under mobile. writeToParcel and the Parcel constructor move them through Parcels.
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

@MessageTag(flag = 1, value = "ecs_order")
public class EcsOrderMessage extends MessageContent {
    /**
     * Android uses this to rebuild a message from a Parcel; getCREATOR returns the same instance.
     */
    public static final Creator<EcsOrderMessage> CREATOR = new Creator<EcsOrderMessage>() {
        public EcsOrderMessage createFromParcel(Parcel source) {
            return new EcsOrderMessage(source);
        }

        public EcsOrderMessage[] newArray(int size) {
            return new EcsOrderMessage[size];
        }
    };
    private List<Moblie> mMoblieList;
    private ChatOrder mGoodsList;

    @Override
    public byte[] encode() {
        Wrapper bean = new Wrapper();
        bean.result = mGoodsList;
        bean.mobile = mMoblieList;
        byte[] data = null;
        try {
            data = GsonUtils.toJson(bean).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Null if getBytes throws.
        return data;
    }

    public EcsOrderMessage() {

    }

    public EcsOrderMessage(byte[] data) {
        String jsonStr;
        try {
            jsonStr = new String(data, "UTF-8");
            Wrapper ware = GsonUtils.fromJson(jsonStr, new TypeToken<Wrapper>() {
            });
            mGoodsList = ware.result;
            mMoblieList = ware.mobile;
        } catch (JSONException e) {
            // The error is only logged; fields of a body that fails to parse stay null.
            Log.e("JSONException", e.getMessage());
        } catch (UnsupportedEncodingException e) {
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order first by Java serialization, list second; the Parcel constructor must read in this
        // same order or the fields would be misread.
        dest.writeSerializable(this.mGoodsList);
        dest.writeTypedList(this.mMoblieList);
    }

    protected EcsOrderMessage(Parcel in) {
        this.mGoodsList = (ChatOrder) in.readSerializable();
        this.mMoblieList = in.createTypedArrayList(Moblie.CREATOR);
    }

    public ChatOrder getGoodsList() {
        return mGoodsList;
    }

    public void setGoodsList(ChatOrder mGoodsList) {
        this.mGoodsList = mGoodsList;
    }

    public List<Moblie> getMoblieList() {
        return mMoblieList;
    }

    public void setMoblieList(List<Moblie> list) {
        mMoblieList = list;
    }

    public static Creator<EcsOrderMessage> getCREATOR() {
        return CREATOR;
    }

    public static class Wrapper {

        public ChatOrder result;
        public List<Moblie> mobile;
    }
}
