/*
 * Wraps two SharedPreferences files. ecs_user keeps the logged-in user as one encoded JSON string,
 * and ecs_app keeps search history plus a few boolean flags. Every write uses commit(), so it
 * finishes on disk before the method returns. Search history is stored as a single string: entries
 * are joined by &!&, newest first, with at most ten kept.
 */
package com.zaltano.echeshi.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.zaltano.echeshi.profile.auth.model.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ContextUtils {
    private static final String APP_MODULE = "ecs_app";
    private static final String USER_MODULE = "ecs_user";

    //保存用户信息
    public static void saveUser(Context context, User user) {

        try {

            // The user goes to JSON through Gson, then into a JSONObject for CipherUtils.encode.
            // getUser reverses this with decode and Gson.
            String saveJson = CipherUtils.encode(new JSONObject(GsonUtils.toJson(user)));
            context.getSharedPreferences(USER_MODULE, Context.MODE_PRIVATE)
                    .edit()
                    .putString("user", saveJson)
                    .commit();

        } catch (JSONException e) {

            e.printStackTrace();
        }

    }

    //获取用户信息
    public static User getUser(Context context) {
        String userJson =
                context.getSharedPreferences(USER_MODULE, Context.MODE_PRIVATE).getString("user", null);
        // The user stays null when the stored text cannot be parsed into a User.
        User user = null;
        try {
            user = GsonUtils.fromJson(CipherUtils.decode(userJson), new TypeToken<User>() {
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }

    //保存搜索历史
    public static void saveSearchHistory(Context context, String historyData) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_MODULE, Context.MODE_PRIVATE);
        String searchHistory = sharedPreferences.getString("searchHistory", "");
        // Prepending and then splitting keeps the newest entry first. For example, stored "a&!&b"
        // plus a saved "c" gives "c&!&a&!&b". With nothing stored, "c&!&" splits to just ["c"],
        // because split drops trailing empty strings. Duplicates are not removed.
        String[] strs = (historyData + "&!&" + searchHistory).split("&!&");
        // At most ten entries are kept, so once the list is full each save drops the oldest one.
        searchHistory = TextUtils.join("&!&", Arrays.copyOf(strs, Math.min(strs.length, 10)));
        sharedPreferences.edit().putString("searchHistory", searchHistory).commit();
    }

    //清除搜索历史
    public static void clearSearchHistory(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_MODULE, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("searchHistory", "").commit();
    }

    //获取历史搜索，最多取前10条
    public static List<String> getSearchHistory(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_MODULE, Context.MODE_PRIVATE);
        String searchHistory = sharedPreferences.getString("searchHistory", "");
        searchHistory = searchHistory.trim();
        List<String> list = new ArrayList<>();
        // A blank or empty stored value gives an empty list, never null.
        if (!TextUtils.isEmpty(searchHistory)) {
            String[] strs = searchHistory.split("&!&");
            int len = strs.length <= 10 ? strs.length : 10;

            for (int i = 0; i < len; i++) {
                // Empty pieces, such as one left by saving "", are skipped. The result can
                // therefore hold fewer than ten items even when ten pieces are stored.
                if (!TextUtils.isEmpty(strs[i])) {
                    list.add(strs[i]);
                }
            }
        }
        return list;
    }

    /**
     * These flags default to false and are only ever set to true in this class. Neither clearUser
     * nor clearSearchHistory resets them.
     */
    public static boolean hasClickShopPoint(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_MODULE, Context.MODE_PRIVATE);
        boolean bool = sharedPreferences.getBoolean("ClickShopPoint", false);
        return bool;
    }

    public static void setAlreadyClickShopPoint(Context context) {
        SharedPreferences sp = context.getSharedPreferences(APP_MODULE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("ClickShopPoint", true);
        editor.commit();
    }

    public static boolean hasShowGuideView(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_MODULE, Context.MODE_PRIVATE);
        boolean bool = sharedPreferences.getBoolean("hasShowGuideView", false);
        return bool;
    }

    public static void setAlreadyShowGuideView(Context context) {
        SharedPreferences sp = context.getSharedPreferences(APP_MODULE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("hasShowGuideView", true);
        editor.commit();
    }

    public static void setHomeCacheSuccess(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_MODULE, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("homeCacheSuccess", true).commit();
    }

    public static boolean homeCacheSuccess(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_MODULE, Context.MODE_PRIVATE);
        boolean bool = sharedPreferences.getBoolean("homeCacheSuccess", false);
        return bool;
    }

    public static void clearUser(Context context) {
        // This clears the whole ecs_user file and leaves search history and flags in ecs_app
        // untouched.
        context.getSharedPreferences(USER_MODULE, Context.MODE_PRIVATE).edit().clear().commit();
    }
}
