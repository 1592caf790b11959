/* Stand-in for the encoding helpers of blankj utilcode 1.x (com.blankj.utilcode.utils): real, on android.util.Base64. */
package com.blankj.utilcode.utils;

import android.util.Base64;

public final class EncodeUtils {

    private EncodeUtils() {
    }

    /** Base64 text of the bytes on one line; empty for null or no bytes. */
    public static String base64Encode2String(byte[] input) {
        if (input == null || input.length == 0) {
            return "";
        }
        return Base64.encodeToString(input, Base64.NO_WRAP);
    }
}
