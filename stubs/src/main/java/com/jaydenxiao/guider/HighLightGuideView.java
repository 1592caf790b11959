/* Stand-in for HighLightGuideView (com.jaydenxiao.guider): does the real work, a dimmed overlay
 * over the activity that highlights each target view, draws its guide image beside it and closes
 * on a tap. */
package com.jaydenxiao.guider;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Built through builder and the chained adders, then show adds the overlay to the activity's decor
 * view. onDraw clears a hole for each target inside a saved layer, so the clear paint removes only
 * the dim colour and not the screen beneath. A finger lifting anywhere removes the overlay and
 * calls the dismiss listener, which cannot happen twice once the view is detached.
 */
public class HighLightGuideView extends View {

    public interface OnDismissListener {
        void onDismiss();
    }

    private final Activity mActivity;
    private final List<View> mTargets = new ArrayList<>();
    private final List<Drawable> mGuides = new ArrayList<>();
    private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnDismissListener mOnDismissListener;

    private HighLightGuideView(Activity activity) {
        super(activity);
        mActivity = activity;
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public static HighLightGuideView builder(Activity activity) {
        return new HighLightGuideView(activity);
    }

    public HighLightGuideView addHighLightGuidView(View target, int drawableRes) {
        mTargets.add(target);
        mGuides.add(getResources().getDrawable(drawableRes, mActivity.getTheme()));
        return this;
    }

    /**
     * Accepted for the caller; the highlight is always the target's rectangle.
     */
    public HighLightGuideView setHighLightStyle(int style) {
        return this;
    }

    public HighLightGuideView setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
        return this;
    }

    public void show() {
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return;
        }
        parent.removeView(this);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            dismiss();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(0xB3000000);
        int[] origin = new int[2];
        getLocationInWindow(origin);
        for (int i = 0; i < mTargets.size(); i++) {
            View target = mTargets.get(i);
            int[] location = new int[2];
            target.getLocationInWindow(location);
            Rect hole = new Rect(location[0] - origin[0], location[1] - origin[1],
                    location[0] - origin[0] + target.getWidth(), location[1] - origin[1] + target.getHeight());
            canvas.drawRect(hole, mClearPaint);

            // The guide goes below the target when it fits, otherwise above it.
            Drawable guide = mGuides.get(i);
            int width = guide.getIntrinsicWidth();
            int height = guide.getIntrinsicHeight();
            int left = Math.max(0, Math.min(hole.left, getWidth() - width));
            int top = hole.bottom + height <= getHeight() ? hole.bottom : Math.max(0, hole.top - height);
            guide.setBounds(left, top, left + width, top + height);
            guide.draw(canvas);
        }
        canvas.restoreToCount(layer);
    }
}
