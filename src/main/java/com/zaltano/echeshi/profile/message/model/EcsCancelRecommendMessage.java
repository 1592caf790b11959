/*
 * Carries a list of Moblie entries for the custom IM message type "ecs_cancel_recommend" and
 * converts it in two ways. It goes to and from a UTF-8 JSON body for sending, and to and from a
 * Parcel for passing between Android components. The JSON form puts the list under the key mobile
 * through Wraper, so encode and the byte-array constructor must stay in step with that class.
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

@MessageTag(flag = MessageTag.NONE, value = "ecs_cancel_recommend")
public class EcsCancelRecommendMessage extends MessageContent {
    private List<Moblie> mMoblieList;

    @Override
    public byte[] encode() {
        Wraper bean = new Wraper();
        bean.mobile = mMoblieList;
        byte[] data = null;
        try {
            data = GsonUtils.toJson(bean).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Stays null if the UTF-8 conversion throws.
        return data;
    }

    public EcsCancelRecommendMessage() {

    }

    public EcsCancelRecommendMessage(byte[] data) {
        String jsonStr;
        try {
            jsonStr = new String(data, "UTF-8");
            Wraper ware = GsonUtils.fromJson(jsonStr, new TypeToken<Wraper>() {
            });
            mMoblieList = ware.mobile;
        } catch (JSONException e) {
            // A parse failure is only logged; the object is still built, with a null list.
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
        // Must match the read in the Parcel constructor, which rebuilds the list with
        // Moblie.CREATOR.
        dest.writeTypedList(this.mMoblieList);
    }

    protected EcsCancelRecommendMessage(Parcel in) {
        this.mMoblieList = in.createTypedArrayList(Moblie.CREATOR);
    }

    public static final Creator<EcsCancelRecommendMessage> CREATOR = new Creator<EcsCancelRecommendMessage>() {
        public EcsCancelRecommendMessage createFromParcel(Parcel source) {
            return new EcsCancelRecommendMessage(source);
        }

        public EcsCancelRecommendMessage[] newArray(int size) {
            return new EcsCancelRecommendMessage[size];
        }
    };

    public static class Wraper {

        public List<Moblie> mobile;
    }
}
