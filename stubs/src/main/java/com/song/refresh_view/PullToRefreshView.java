/* Stand-in for the smile-style PullToRefreshView (com.song.refresh_view): does the real work by
 * extending the support library's SwipeRefreshLayout. */
package com.song.refresh_view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class PullToRefreshView extends SwipeRefreshLayout {

    public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
    }

    private int mSmileAnimationDuration;

    public PullToRefreshView(Context context) {
        super(context);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Kept only; SwipeRefreshLayout draws its own spinner.
     */
    public void setSmileAnimationDuration(int duration) {
        mSmileAnimationDuration = duration;
    }
}
