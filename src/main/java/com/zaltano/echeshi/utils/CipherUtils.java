/*
 * encode and decode are inverses over JSON text: decode(encode(j)) gives back j.toString().
 */
package com.zaltano.echeshi.utils;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.Charset;

/**
 * 请求体、返回数据和本地保存的用户所用的编码：JSON 文本的 UTF-8 字节，Base64 编码，不换行。
 */
public class CipherUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String encode(JSONObject json) {
        return Base64.encodeToString(json.toString().getBytes(UTF_8), Base64.NO_WRAP);
    }

    //没有保存的数据时传入 null，返回 null
    public static String decode(String text) {
        if (text == null) {
            return null;
        }
        // Android's Base64.decode throws IllegalArgumentException on malformed input, and this
        // method does not catch it.
        return new String(Base64.decode(text, Base64.NO_WRAP), UTF_8);
    }
}
