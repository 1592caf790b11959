/*
 * Defines a persisted io.rong chat message with a title, description, image, link, action,
 * business id and extra text. The seven fields travel as UTF-8 JSON built from Wraper in encode
 * and read back by the byte[] constructor. They also travel as seven strings in a fixed order
 * through writeToParcel and the Parcel constructor, and CREATOR rebuilds instances from a Parcel.
 * Getters exist only for title, content and image; url, action, business id and extra can be set
 * and are sent, but this class has no getter for them.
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
 * 图文消息：标题、描述、图片，附带动作、业务ID、链接和扩展信息
 */
@MessageTag(value = "ecs_rich_content", flag = MessageTag.ISPERSISTED)
public class EcsRichContentMessage extends MessageContent {

    private String mTitle;
    private String mContent;
    private String mImage;
    private String mUrl;
    private String mAction;
    private String mBusinessId;
    private String mExtra;

    public EcsRichContentMessage() {

    }

    /**
     * 解析 encode() 得到的JSON
     */
    public EcsRichContentMessage(byte[] data) {
        // Any key missing from the JSON gives a null field; a JSONException is logged and leaves
        // all seven fields null.
        try {
            String jsonStr = new String(data, "UTF-8");
            Wraper wraper = GsonUtils.fromJson(jsonStr, new TypeToken<Wraper>() {
            });
            mTitle = wraper.title;
            mContent = wraper.content;
            mImage = wraper.image;
            mUrl = wraper.url;
            mAction = wraper.action;
            // The JSON key is business_id with an underscore, unlike the camel-case field name.
            mBusinessId = wraper.business_id;
            mExtra = wraper.extra;
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        } catch (UnsupportedEncodingException e) {
        }
    }

    @Override
    public byte[] encode() {
        Wraper wraper = new Wraper();
        wraper.title = mTitle;
        wraper.content = mContent;
        wraper.image = mImage;
        wraper.url = mUrl;
        wraper.action = mAction;
        wraper.business_id = mBusinessId;
        wraper.extra = mExtra;
        // Null is returned only if UTF-8 were unsupported, and every Java platform supports it.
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
        // 顺序与 Parcel 构造方法一致
        dest.writeString(mTitle);
        dest.writeString(mContent);
        dest.writeString(mImage);
        dest.writeString(mUrl);
        dest.writeString(mAction);
        dest.writeString(mBusinessId);
        dest.writeString(mExtra);
    }

    /**
     * Must read in exactly the order writeToParcel writes. Every field is a String, so a swapped
     * pair would silently exchange values with no error.
     */
    protected EcsRichContentMessage(Parcel in) {
        mTitle = in.readString();
        mContent = in.readString();
        mImage = in.readString();
        mUrl = in.readString();
        mAction = in.readString();
        mBusinessId = in.readString();
        mExtra = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild the message from a
     * Parcel; newArray supplies typed arrays.
     */
    public static final Creator<EcsRichContentMessage> CREATOR = new Creator<EcsRichContentMessage>() {
        public EcsRichContentMessage createFromParcel(Parcel source) {
            return new EcsRichContentMessage(source);
        }

        public EcsRichContentMessage[] newArray(int size) {
            return new EcsRichContentMessage[size];
        }
    };

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public String getImage() {
        return mImage;
    }

    public void setImage(String image) {
        mImage = image;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setAction(String action) {
        mAction = action;
    }

    public void setBusinessId(String businessId) {
        mBusinessId = businessId;
    }

    public void setExtra(String extra) {
        mExtra = extra;
    }

    /**
     * 字段名即传输时的JSON键
     */
    public static class Wraper {
        public String title;
        public String content;
        public String image;
        public String url;
        public String action;
        public String business_id;
        public String extra;
    }
}
