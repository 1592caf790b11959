/* Stand-in for the DropDownMenu filter library's UI helper (com.baiiu.filter.util): real dp conversion. */
package com.baiiu.filter.util;

import android.content.Context;

public final class UIUtil {

    private UIUtil() {
    }

    /** Converts dp to whole pixels for the context's screen density. */
    public static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
