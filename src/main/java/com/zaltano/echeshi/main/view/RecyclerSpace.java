/*
 * Reserves space pixels to the right of and below every child, then paints those strips with the
 * given color underneath the items.
 */
package com.zaltano.echeshi.main.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

//网格分割线：每个格子的右边和下边留出 space 像素，涂成 color
public class RecyclerSpace extends RecyclerView.ItemDecoration {

    private final int space;
    private final Paint paint = new Paint();

    //type 0：网格（首页只用这一种）
    public RecyclerSpace(int space, int color, int type) {
        this.space = space;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The gap goes only on the right and bottom, so the first column and the top row get no
        // leading gap.
        outRect.set(0, 0, space, space);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The right strip runs space past the bottom to fill the corner where both strips
            // meet. For example, with space 2 and a child ending at (100, 50), it paints x 100–102
            // down to y 52.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + space, child.getBottom() + space, paint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + space, paint);
        }
    }
}
