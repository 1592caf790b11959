/*
 * Turns a recommended-goods chat message into bytes and back for the Rong IM library, which
 * registers it under the tag ecs_recommend_product and persists it. encode packs the goods and the
 * phone list into a Wraper and writes them as UTF-8 JSON, and the byte constructor reverses that.
 * writeToParcel and the Parcel constructor move the same two fields through an Android Parcel, so
 * both must keep the same order.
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

@MessageTag(value = "ecs_recommend_product", flag = MessageTag.ISPERSISTED)
public class EcsRecommendMessage extends MessageContent {

	/**
	 * 介绍content格式如下：
	 * 
	 * <pre>
	 * {
	 * result: 商品结构,
	 * mobile: [{user_type: 买家卖家说明, user_phone: 手机号}]
	 * }
	 * </pre>
	 */
	private ChatGoods mGoods;
	/**
	 * Each entry pairs a user_type with a user_phone, and the provider compares these phones with
	 * the signed-in user's mobile number.
	 */
	private List<Moblie> mMoblieList;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(mGoods, flags);
		dest.writeTypedList(mMoblieList);
	}

	@Override
	public byte[] encode() {
		// Stays null, and is returned as null, if the UTF-8 conversion throws.
		byte[] data = null;
		Wraper wraper = new Wraper();
		wraper.result = mGoods;
		wraper.mobile = mMoblieList;
		try {
			String jsonStr =  GsonUtils.toJson(wraper);
			data = jsonStr.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return data;
	}

	/**
	 * If decoding throws JSONException, the message is logged and both fields stay null, so
	 * getGoods() and getMoblieList() then return null.
	 */
	public EcsRecommendMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
			// The anonymous TypeToken subclass captures Wraper as the target type for the JSON
			// read.
			Wraper wraper = GsonUtils.fromJson(jsonStr, new TypeToken<Wraper>(){});
			mGoods = wraper.result;
			mMoblieList = wraper.mobile;
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        } catch (UnsupportedEncodingException e) {

        }
    }

	public EcsRecommendMessage() {
	}

	/**
	 * Reads the goods and then the list, the same order writeToParcel writes them; the goods are
	 * loaded with the Goods class loader.
	 */
	protected EcsRecommendMessage(Parcel in) {
		this.mGoods = in.readParcelable(Goods.class.getClassLoader());
		this.mMoblieList = in.createTypedArrayList(Moblie.CREATOR);
	}

	public static final Parcelable.Creator<EcsRecommendMessage> CREATOR = new Parcelable.Creator<EcsRecommendMessage>() {
		@Override
		public EcsRecommendMessage createFromParcel(Parcel source) {
			return new EcsRecommendMessage(source);
		}

		@Override
		public EcsRecommendMessage[] newArray(int size) {
			return new EcsRecommendMessage[size];
		}
	};

	public ChatGoods getGoods() {
		return mGoods;
	}

	public void setGoods(ChatGoods goods) {
		mGoods = goods;
	}

	public List<Moblie> getMoblieList() {
		return mMoblieList;
	}

	public void setMoblieList(List<Moblie> moblieList) {
		mMoblieList = moblieList;
	}

	public static Creator<EcsRecommendMessage> getCREATOR() {
		return CREATOR;
	}

	/**
	 * Its field names match the result and mobile keys of the content format above, so JSON moves
	 * through this object in both directions.
	 */
	public static class Wraper{
		public ChatGoods result;
		public List<Moblie> mobile;
	}
}
