/*
 * Wraps PullToRefreshView so that it registers itself as its own refresh listener and passes each
 * refresh to an OnRefreshingListener that the caller supplies. Only the constructor taking
 * attributes runs init, so a view built in code gets no color scheme, listener or animation
 * duration.
 */
package com.zaltano.echeshi.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zaltano.echeshi.R;
import com.song.refresh_view.PullToRefreshView;

/**
 * 刷新控件封装类
 */
public class EcsRefreshView extends PullToRefreshView implements PullToRefreshView.OnRefreshListener {

    /**
     * 加载监听器
     */
    private OnRefreshingListener mOnRefreshingListener;

    public void setOnRefreshingListener(OnRefreshingListener onRefreshingListener) {
        this.mOnRefreshingListener = onRefreshingListener;
    }

    public EcsRefreshView(Context context) {
        super(context);
    }

    public EcsRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        setOnRefreshListener(this);
        setSmileAnimationDuration(4000);
    }

    public void setRefreshEnabled(boolean isRefresh) {
        setEnabled(isRefresh);
    }

    public void autoRefresh() {
        // The spinner is switched on through a posted runnable, but onRefresh runs at once, so the
        // listener is called before the spinner shows.
        post(new Runnable() {
            @Override
            public void run() {
                setRefreshing(true);
            }
        });
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // setOnRefreshingListener must have been called before any refresh, since the field is
        // used without a null check.
        mOnRefreshingListener.onRefresh(this);
    }

    public void stopRefresh() {
        setRefreshing(false);
    }

    public interface OnRefreshingListener {
        public void onRefresh(View view);
    }
}
