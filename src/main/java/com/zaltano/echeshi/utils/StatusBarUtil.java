/*
 * Colours the status bar on Lollipop and later, and returns at once on older versions. setColor
 * darkens the given colour by alpha through mixAlpha and paints the bar with it. removeStatusBar
 * lays the content under a transparent bar, and removeTranBar clears those layout flags again.
 */
package com.zaltano.echeshi.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

//状态栏着色：内容延伸到状态栏下（页面自己留出状态栏高度），状态栏涂上给定颜色
public class StatusBarUtil {

    //alpha 为 0 时是原色，255 时全黑
    public static void setColor(Activity activity, int color, int alpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // FLAG_TRANSLUCENT_STATUS must be cleared, or the system draws its own translucent bar and
        // ignores the colour set below.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(mixAlpha(color, alpha));
    }

    //状态栏透明，页面内容显示在状态栏下
    public static void removeStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    //撤销 removeStatusBar，再由 setColor 上色
    public static void removeTranBar(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    private static int mixAlpha(int color, int alpha) {
        // Each channel is scaled by 1 - alpha/255 and rounded. Red 200 with alpha 51 gives a =
        // 0.8, so (int)(160 + 0.5) = 160. The colour's own alpha is dropped.
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        return Color.rgb(red, green, blue);
    }
}
