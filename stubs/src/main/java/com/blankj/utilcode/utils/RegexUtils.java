/* Stand-in for the regex helpers of blankj utilcode 1.x (com.blankj.utilcode.utils): real, on java.util.regex. */
package com.blankj.utilcode.utils;

import java.util.regex.Pattern;

public final class RegexUtils {

    /** Mainland-China mobile number: 1 followed by 10 digits. */
    private static final String MOBILE_SIMPLE = "^1\\d{10}$";
    /** Mainland-China mobile number with an allocated operator prefix (mobile, unicom, telecom, broadnet, virtual). */
    private static final String MOBILE_EXACT =
            "^1(3\\d|4[5-9]|5[0-35-9]|6[2567]|7[0-8]|8\\d|9[0-35-9])\\d{8}$";
    /** Letters, digits, CJK or underscore, 6 to 20 characters, not ending with an underscore. */
    private static final String USERNAME = "^[\\w\\u4e00-\\u9fa5]{5,19}[a-zA-Z0-9\\u4e00-\\u9fa5]$";

    private RegexUtils() {
    }

    public static boolean isMobileSimple(CharSequence input) {
        return isMatch(MOBILE_SIMPLE, input);
    }

    public static boolean isMobileExact(CharSequence input) {
        return isMatch(MOBILE_EXACT, input);
    }

    public static boolean isUsername(CharSequence input) {
        return isMatch(USERNAME, input);
    }

    /** True if the whole input matches the regex; false for null or empty input. */
    public static boolean isMatch(String regex, CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }
}
