/*
 * Carries a ChatOrder and a list of Moblie entries for the custom IM message type
 * "ecs_complete_order". encode and the byte-array constructor map both fields to and from a UTF-8
 * JSON body through Wraper, with the order under result and the list under mobile. writeToParcel
 * and the Parcel constructor move the same two fields across Android Parcels. Both pairs must
 * change together whenever a field is added.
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

@MessageTag(flag = 1, value = "ecs_complete_order")
public class EcsComplateOrderMessage extends MessageContent {
    /**
     * Used by Android to rebuild instances from a Parcel through the protected Parcel constructor;
     * getCREATOR returns this same instance.
     */
    public static final Creator<EcsComplateOrderMessage> CREATOR = new Creator<EcsComplateOrderMessage>() {
        public EcsComplateOrderMessage createFromParcel(Parcel source) {
            return new EcsComplateOrderMessage(source);
        }

        public EcsComplateOrderMessage[] newArray(int size) {
            return new EcsComplateOrderMessage[size];
        }
    };
    private List<Moblie> mMoblieList;
    private ChatOrder mGoodsList;

    @Override
    public byte[] encode() {
        Wraper bean = new Wraper();
        bean.result = mGoodsList;
        bean.mobile = mMoblieList;
        byte[] data = null;
        try {
            data = GsonUtils.toJson(bean).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Null when the UTF-8 conversion throws.
        return data;
    }

    public EcsComplateOrderMessage() {

    }

    public EcsComplateOrderMessage(byte[] data) {
        String jsonStr;
        try {
            jsonStr = new String(data, "UTF-8");
            Wraper ware = GsonUtils.fromJson(jsonStr, new TypeToken<Wraper>() {
            });
            mGoodsList = ware.result;
            mMoblieList = ware.mobile;
        } catch (JSONException e) {
            // Failed parsing is logged only; the message is still created with both fields left
            // null.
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
        // The order goes through Java serialization, so ChatOrder must be Serializable for this to
        // compile; the list follows and must be read second.
        dest.writeSerializable(this.mGoodsList);
        dest.writeTypedList(this.mMoblieList);
    }

    protected EcsComplateOrderMessage(Parcel in) {
        // Reads in the write order: the serialized order first, then the typed list.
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
    public static Creator<EcsComplateOrderMessage> getCREATOR() {
        return CREATOR;
    }


    public static class Wraper {

        public ChatOrder result;
        public List<Moblie> mobile;
    }
}
