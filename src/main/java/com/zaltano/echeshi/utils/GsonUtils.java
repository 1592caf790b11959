/*
 * Thin Gson wrappers, plus a helper that returns an empty JSON object passed through
 * CipherUtils.encode.
 */
package com.zaltano.echeshi.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

public class GsonUtils {


    /**
     * 将一个json字符串转换成实体
     *
     * @param json
     * @param token
     * @param <T>
     * @return
     */
    public static <T> T fromJson(String json, TypeToken<T> token) throws JSONException {

        // Any Gson failure is rethrown as a JSONException, so callers catch one checked type, and
        // the original stack trace is only printed.
        Gson gson = new Gson();
        try {
            return gson.fromJson(json, token.getType());
        } catch (Exception e) {
            e.printStackTrace();
            throw new JSONException("json 解析错误");
        }

    }


    public static String toJson(Object object) {

        Gson gson = new Gson();

        return gson.toJson(object);

    }

    public static String emptyData() {

        return CipherUtils.encode(new JSONObject());
    }

}
