/*
 * Serves as the pull-to-refresh header for a cube PtrFrameLayout. It inflates a layout holding a
 * title text and an image, and starts a looping frame animation on the image. It then changes the
 * title as the frame reports reset, prepare, begin, complete and position changes. Both
 * constructors run initHeader before any callback can arrive, so mTitle is always bound when the
 * callbacks use it.
 */
package com.zaltano.echeshi.common.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltano.echeshi.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class EcsPtrHandler extends LinearLayout implements PtrUIHandler {

    private TextView	mTitle;
    private ImageView	mImage;

    /**
     * 构造器
     */
    public EcsPtrHandler(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader(context);
    }

    private void initHeader(Context context) {
        // The layout is inflated into this LinearLayout itself, so the findViewById calls below
        // search the newly added children.
        inflate(context, R.layout.view_ecs_refresh_header, this);
        mTitle = (TextView) findViewById(R.id.tv_refresh_title);
        mImage = (ImageView) findViewById(R.id.iv_refresh_image);
        initImageAnim();
    }

    private void initImageAnim() {
        // A fresh AnimationDrawable set to loop is made the image background, and it is started
        // only if it is not already running.
        AnimationDrawable mAnimation = new AnimationDrawable();
        mAnimation.setOneShot(false);
        mImage.setBackground(mAnimation);
        if ((mAnimation != null) && !mAnimation.isRunning()) {
            mAnimation.start();
        }
    }

    public EcsPtrHandler(Context context) {
        super(context);
        initHeader(context);
    }

    /**
     * Reset and refresh-prepare both return the title to the pull-down prompt, so a new pull
     * always starts from the same text.
     */
    @Override
    public void onUIReset(PtrFrameLayout frame) {
        mTitle.setText(R.string.esc_refresh_header_pull_down_to_refresh);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        mTitle.setText(R.string.esc_refresh_header_pull_down_to_refresh);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        mTitle.setText(R.string.ecs_refresh_header_refresh_begin);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        mTitle.setText(R.string.ecs_refresh_header_refresh_complete);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // The title changes only when the drag crosses the refresh offset between two position
        // updates, with the finger down and the status still prepare. With an offset of 100, going
        // from 120 to 90 restores the pull-down prompt, and going from 90 to 110 shows the release
        // prompt.
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                mTitle.setText(R.string.esc_refresh_header_pull_down_to_refresh);
            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                // The release prompt is skipped when the frame is in pull-to-refresh mode.
                if (!frame.isPullToRefresh()) {
                    mTitle.setText(R.string.esc_refresh_header_release_to_refresh);
                }
            }
        }
    }
}
