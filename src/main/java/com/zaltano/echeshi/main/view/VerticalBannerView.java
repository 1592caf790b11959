/*
 * Cycles adapter items through two reusable child views: one is on screen and the other waits.
 * Each run of mFlip binds the next item into the waiting view, slides it up from one view-height
 * below while the shown view slides out upward, swaps the two references and reschedules itself.
 * setAdapter resets everything. start schedules the first run only when there are two or more
 * items, and detaching from the window stops the loop.
 */
package com.zaltano.echeshi.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.zaltano.echeshi.main.adapter.BaseBannerAdapter;

//竖直滚动的单行公告：start 后每隔几秒，下一条从下方滚入
public class VerticalBannerView extends FrameLayout {

    private static final int INTERVAL = 4000;
    private static final int DURATION = 500;

    private BaseBannerAdapter mAdapter;
    private View mFirstView;
    private View mSecondView;
    private int mPosition;
    private boolean isStarted;

    private final Runnable mFlip = new Runnable() {
        @Override
        public void run() {
            // Wraps to 0 after the last item, so with 3 items the positions go 1, 2, 0, 1.
            mPosition = (mPosition + 1) % mAdapter.getCount();
            mAdapter.setItem(mSecondView, mAdapter.getItem(mPosition));
            // The view is reset to exactly one height below, because its previous exit left it at
            // -height. This makes it always enter from the bottom.
            mSecondView.setTranslationY(getHeight());
            mSecondView.animate().translationY(0).setDuration(DURATION).start();
            mFirstView.animate().translationY(-getHeight()).setDuration(DURATION).start();
            View shown = mSecondView;
            mSecondView = mFirstView;
            mFirstView = shown;
            // Each run schedules the next, so flips come every INTERVAL ms. DURATION is shorter
            // than INTERVAL, so the animations finish before the next flip.
            postDelayed(this, INTERVAL);
        }
    };

    public VerticalBannerView(Context context) {
        super(context);
    }

    public VerticalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(BaseBannerAdapter adapter) {
        // Stops any running loop first, so an old callback cannot flip views belonging to the new
        // adapter.
        removeCallbacks(mFlip);
        isStarted = false;
        removeAllViews();
        mAdapter = adapter;
        mPosition = 0;
        if (adapter.getCount() == 0) {
            return;
        }
        mFirstView = adapter.getView(this);
        mSecondView = adapter.getView(this);
        // The second view is added first, so the first view draws on top in the FrameLayout.
        addView(mSecondView);
        addView(mFirstView);
        //第一条在下一轮消息里填入，调用方在 setAdapter 之后设置的监听也能用上
        post(new Runnable() {
            @Override
            public void run() {
                mAdapter.setItem(mFirstView, mAdapter.getItem(0));
            }
        });
    }

    public void start() {
        if (mAdapter != null && mAdapter.getCount() > 1 && !isStarted) {
            isStarted = true;
            postDelayed(mFlip, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mFlip);
        isStarted = false;
    }
}
