/* Stand-in for the DropDownMenu filter library (com.baiiu.filter): a real tab row with drop-down filter panels. */
package com.baiiu.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baiiu.filter.adapter.MenuAdapter;

/**
 * A row of menu titles above the content. Tapping a title opens that menu's view in a panel over
 * the content with a dimmed backdrop; tapping it again, tapping the backdrop or close() shuts it.
 * The first child declared inside this view in XML is taken as the content.
 */
public class DropDownMenu extends LinearLayout {

    private static final int TAB_COLOR = 0xFF333333;
    private static final int TAB_OPEN_COLOR = 0xFF1E88E5;

    private final LinearLayout mTabLayout;
    private final FrameLayout mFrameLayout;
    private final View mMaskView;
    private final FrameLayout mContainerView;
    private int mOpenPosition = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        mTabLayout = new LinearLayout(context);
        mTabLayout.setOrientation(HORIZONTAL);
        mTabLayout.setBackgroundColor(0xFFFFFFFF);

        mFrameLayout = new FrameLayout(context);
        mMaskView = new View(context);
        mMaskView.setBackgroundColor(0x88000000);
        mMaskView.setVisibility(GONE);
        mMaskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        mContainerView = new FrameLayout(context);
        mContainerView.setBackgroundColor(0xFFFFFFFF);
        mContainerView.setVisibility(GONE);
        mFrameLayout.addView(mMaskView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mFrameLayout.addView(mContainerView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        addView(mTabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mFrameLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first child declared in XML follows the tab row and the panel frame; it moves into
        // the frame, under the backdrop and the panel.
        if (getChildCount() > 2) {
            View content = getChildAt(2);
            removeViewAt(2);
            mFrameLayout.addView(content, 0, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Builds a tab per menu and adds every menu's view to the (closed) panel.
     */
    public void setMenuAdapter(MenuAdapter adapter) {
        close();
        mTabLayout.removeAllViews();
        mContainerView.removeAllViews();
        int padding = dp(12);
        for (int i = 0; i < adapter.getMenuCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setTextColor(TAB_COLOR);
            tab.setPadding(padding, padding, padding, padding);
            tab.setText(adapter.getMenuTitle(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOpenPosition == position) {
                        close();
                    } else {
                        open(position);
                    }
                }
            });
            mTabLayout.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

            View menuView = adapter.getView(i, mContainerView);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = adapter.getBottomMargin(i);
            menuView.setVisibility(GONE);
            mContainerView.addView(menuView, params);
        }
    }

    /**
     * Sets the text shown on the tab at position.
     */
    public void setPositionIndicatorText(int position, String text) {
        ((TextView) mTabLayout.getChildAt(position)).setText(text);
    }

    public void close() {
        if (mOpenPosition >= 0) {
            ((TextView) mTabLayout.getChildAt(mOpenPosition)).setTextColor(TAB_COLOR);
        }
        mOpenPosition = -1;
        mContainerView.setVisibility(GONE);
        mMaskView.setVisibility(GONE);
    }

    private void open(int position) {
        close();
        for (int i = 0; i < mContainerView.getChildCount(); i++) {
            mContainerView.getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
        }
        ((TextView) mTabLayout.getChildAt(position)).setTextColor(TAB_OPEN_COLOR);
        mOpenPosition = position;
        mContainerView.setVisibility(VISIBLE);
        mMaskView.setVisibility(VISIBLE);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
