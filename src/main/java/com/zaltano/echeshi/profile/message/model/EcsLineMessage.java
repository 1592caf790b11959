/*
 * Defines a persisted io.rong chat message that carries one line of text. encode writes the text
 * as UTF-8 JSON through Wraper, and the byte[] constructor reads the same shape back.
 * writeToParcel and the Parcel constructor carry the single string between Android components, and
 * CREATOR rebuilds the object from a Parcel.
 */
package com.zaltano.echeshi.profile.message.model;

import android.os.Parcel;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.zaltano.echeshi.utils.GsonUtils;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

/**
 * 分割线消息：会话中居中显示的一行提示文字
 */
@MessageTag(value = "ecs_line", flag = MessageTag.ISPERSISTED)
public class EcsLineMessage extends MessageContent {

    private String mContent;

    public EcsLineMessage() {

    }

    /**
     * 解析 encode() 得到的JSON {content}
     */
    public EcsLineMessage(byte[] data) {
        // If parsing throws JSONException, the error is logged and mContent stays null.
        try {
            String jsonStr = new String(data, "UTF-8");
            Wraper wraper = GsonUtils.fromJson(jsonStr, new TypeToken<Wraper>() {
            });
            mContent = wraper.content;
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        } catch (UnsupportedEncodingException e) {
        }
    }

    @Override
    public byte[] encode() {
        Wraper wraper = new Wraper();
        wraper.content = mContent;
        // data stays null only if UTF-8 were unsupported, and the Java platform guarantees that it
        // is supported.
        byte[] data = null;
        try {
            data = GsonUtils.toJson(wraper).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mContent);
    }

    protected EcsLineMessage(Parcel in) {
        mContent = in.readString();
    }

    public static final Creator<EcsLineMessage> CREATOR = new Creator<EcsLineMessage>() {
        public EcsLineMessage createFromParcel(Parcel source) {
            return new EcsLineMessage(source);
        }

        public EcsLineMessage[] newArray(int size) {
            return new EcsLineMessage[size];
        }
    };

    public String getContent() {
        return mContent;
    }

    /**
     * Its field name is the JSON key, so renaming it would stop messages encoded under the old
     * name from decoding.
     */
    public static class Wraper {
        public String content;
    }
}
