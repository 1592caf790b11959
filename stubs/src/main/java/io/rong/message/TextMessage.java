/* Stand-in for RongCloud IMLib's TextMessage: only lets the code run (a plain text body). */
package io.rong.message;

import android.os.Parcel;

import java.nio.charset.Charset;

import io.rong.imlib.model.MessageContent;

public class TextMessage extends MessageContent {

    private String content;

    public String getContent() {
        return content;
    }

    @Override
    public byte[] encode() {
        return (content == null ? "" : content).getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
    }
}
