/* Stand-in for RongCloud IMKit's ImagePlugin (send a picture): only lets the code run; it has no icon and picks nothing. */
package io.rong.imkit.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import io.rong.imkit.RongExtension;

public class ImagePlugin implements IPluginModule {

    @Override
    public Drawable obtainDrawable(Context context) {
        return null;
    }

    @Override
    public String obtainTitle(Context context) {
        return "图片";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // There is no picture picker or chat server here to send to.
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
