/*
 * Reports the vertical scroll offset to one listener, both during touch and while the view keeps
 * moving after the finger lifts. onTouchEvent notifies on each touch event, and on ACTION_UP it
 * starts a handler loop that re-reads getScrollY() and re-posts itself until two readings match.
 * The handler and onTouchEvent share lastScrollY.
 */
package com.zaltano.echeshi.main.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class GradientScrollView extends ScrollView {
    private OnScrollListener onScrollListener;
    //主要是用在用户手动滚动出现松开手之后还会出现滚动十几个像素的问题，我们需要设置一个Handler，
    //每隔5毫秒检查一次滚动位置，直到位置不再变化
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            int scrollY = getScrollY();

            if (onScrollListener != null) {
                onScrollListener.onScroll(scrollY);
            }

            // The loop ends on the first unchanged reading: released at Y=300, it reads 312, then
            // 315, then 315 again, and the second 315 stops the re-posting.
            if (lastScrollY != scrollY) {
                lastScrollY = scrollY;
                handler.sendMessageDelayed(handler.obtainMessage(), 5);
            }

        }

    };
    private int lastScrollY;


    public GradientScrollView(Context context) {
        super(context);
    }

    public GradientScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override

    /**
     *
     *重写onTouchEvent， 当用户的手离开屏幕后，0.02秒后开始检查当前Y值，
     * 如果与上次的Y值不同，说明还在滑动，继续检查，直到View不再滑动。
     */
    public boolean onTouchEvent(MotionEvent ev) {
        if (onScrollListener != null) {
            // lastScrollY is only refreshed here when a listener is set.
            lastScrollY = getScrollY();
            onScrollListener.onScroll(lastScrollY);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                handler.sendMessageDelayed(handler.obtainMessage(), 20);
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }
}
