/*
 * An ImageView that, when inflated from XML, starts its background frame animation in a loop if
 * that background is an AnimationDrawable that is not already running. Views built with the
 * context-only constructor start nothing.
 */
package com.zaltano.echeshi.common.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LoadingView extends ImageView {
    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnim();
    }

    private void initAnim() {
        AnimationDrawable mAnimation = getBackground() instanceof AnimationDrawable
                ? (AnimationDrawable) getBackground() : null;
        if ((mAnimation != null) && !mAnimation.isRunning()) {
            mAnimation.setOneShot(false);
            mAnimation.start();
        }
    }

    public LoadingView(Context context) {
        super(context);
    }
}
