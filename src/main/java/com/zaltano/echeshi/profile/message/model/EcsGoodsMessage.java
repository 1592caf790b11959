/*
 * Carries a ChatGoods product and a list of Moblie entries for the custom IM message type
 * "ecs_product", which EcsGoodsMessageProvider displays. encode and the byte-array constructor
 * convert both fields to and from a UTF-8 JSON body through Wrapper, with the product under result
 * and the list under mobile. writeToParcel and the Parcel constructor carry them across Android
 * Parcels in a fixed order.
 */
package com.zaltano.echeshi.profile.message.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.zaltano.echeshi.goods.model.Goods;
import com.zaltano.echeshi.utils.GsonUtils;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;

@MessageTag(flag = 1, value = "ecs_product")
public class EcsGoodsMessage extends MessageContent {
    /**
     * Lets Android rebuild messages from a Parcel through the protected Parcel constructor.
     */
    public static final Creator<EcsGoodsMessage> CREATOR = new Creator<EcsGoodsMessage>() {
        public EcsGoodsMessage createFromParcel(Parcel source) {
            return new EcsGoodsMessage(source);
        }

        public EcsGoodsMessage[] newArray(int size) {
            return new EcsGoodsMessage[size];
        }
    };
    private List<Moblie> mMoblieList;
    private ChatGoods mGoods;

    @Override
    public byte[] encode() {
        Wrapper bean = new Wrapper();
        bean.result = mGoods;
        bean.mobile = mMoblieList;
        byte[] data = null;
        try {
            data = GsonUtils.toJson(bean).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Null if the UTF-8 conversion throws.
        return data;
    }

    public EcsGoodsMessage(byte[] data) {
        String jsonStr;
        try {
            jsonStr = new String(data, "UTF-8");
            Wrapper wrapper = GsonUtils.fromJson(jsonStr, new TypeToken<Wrapper>() {
            });
            mGoods = wrapper.result;
            mMoblieList = wrapper.mobile;
        } catch (JSONException e) {
            // On a parse failure the message still exists, but getGoods and getMoblieList return
            // null.
            Log.e("JSONException", e.getMessage());
        } catch (UnsupportedEncodingException e) {
        }

    }

    public EcsGoodsMessage() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // ChatGoods is written as a Parcelable, so it must implement that interface; the list is
        // written after it.
        dest.writeParcelable(this.mGoods, flags);
        dest.writeTypedList(this.mMoblieList);
    }

    protected EcsGoodsMessage(Parcel in) {
        // Reads the product with the class loader of Goods, then the list, in the order they were
        // written.
        this.mGoods = in.readParcelable(Goods.class.getClassLoader());
        this.mMoblieList = in.createTypedArrayList(Moblie.CREATOR);
    }

    public ChatGoods getGoods() {
        return mGoods;
    }

    public void setGoods(ChatGoods goods) {
        mGoods = goods;
    }

    public List<Moblie> getMoblieList() {
        return mMoblieList;
    }

    public void setMoblieList(List<Moblie> list) {
        mMoblieList = list;
    }

    public static Creator<EcsGoodsMessage> getCREATOR() {
        return CREATOR;
    }

    public static class Wrapper {

        public ChatGoods result;
        public List<Moblie> mobile;
    }
}
