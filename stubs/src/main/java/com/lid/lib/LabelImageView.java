/* Stand-in for the LabelView library's LabelImageView (com.lid.lib): really draws a corner ribbon label. */
package com.lid.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that draws its label text on a diagonal ribbon across the top-right corner.
 */
public class LabelImageView extends ImageView {

    private final Paint mBandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mLabelText;

    public LabelImageView(Context context) {
        this(context, null);
    }

    public LabelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBandPaint.setColor(0xE0F44336);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setLabelText(String text) {
        mLabelText = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mLabelText == null || mLabelText.length() == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float distance = 28 * density;
        float bandHeight = 20 * density;
        // The band's centre sits on the corner's diagonal, distance away from the corner, and runs
        // at 45 degrees across it; the view's bounds clip its ends.
        float offset = (float) (distance / Math.sqrt(2));
        float centerX = getWidth() - offset;
        float centerY = offset;
        float halfLength = distance + bandHeight;
        canvas.save();
        canvas.rotate(45, centerX, centerY);
        canvas.drawRect(centerX - halfLength, centerY - bandHeight / 2,
                centerX + halfLength, centerY + bandHeight / 2, mBandPaint);
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        canvas.drawText(mLabelText, centerX, centerY - (metrics.ascent + metrics.descent) / 2, mTextPaint);
        canvas.restore();
    }
}
