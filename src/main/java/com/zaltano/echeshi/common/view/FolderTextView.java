/*
 * A TextView that shows at most FOLD_LINES lines with a "...展开" tail when the text is longer, and
 * toggles to the full text on click. setText records the caller's text as fullText and resets the
 * fold state. onMeasure then chooses the text to show for the current content width and sets it
 * back through an internal setText. The innerSet flag tells the two apart, and foldedWidth caches
 * the last processed width. That cache skips repeated work and breaks the re-measure loop caused
 * by setting text.
 */
package com.zaltano.echeshi.common.view;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 可折叠的 TextView：文字超过 FOLD_LINES 行时只显示前几行并在末尾加 "...展开"，
 * 点击展开全文（末尾加 " 收起"），再点击折叠。每次 setText 都回到折叠状态。
 */
public class FolderTextView extends TextView {

    private static final int FOLD_LINES = 2;
    private static final String TAIL_FOLD = "...展开";
    private static final String TAIL_UNFOLD = " 收起";

    // 注意：父类构造里会调用 setText，这些字段不能带初始值，否则会被覆盖
    private CharSequence fullText;
    /**
     * True while the full text plus " 收起" is shown; every external setText clears it.
     */
    private boolean unfolded;
    /**
     * Set in onMeasure from the full text's line count; clicks are ignored until it is true.
     */
    private boolean canFold;
    /**
     * True only around onMeasure's own setText call, so that call does not overwrite fullText or
     * reset the fold state.
     */
    private boolean innerSet;
    /**
     * Content width the shown text was last computed for; 0 forces a recompute on the next
     * measure.
     */
    private int foldedWidth;

    public FolderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text that fits in FOLD_LINES lines does not toggle.
                if (!canFold) return;
                unfolded = !unfolded;
                // Clearing the cached width makes the next onMeasure rebuild the shown text for
                // the new state.
                foldedWidth = 0;
                requestLayout();
            }
        });
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // External calls reset to the folded state and recompute; internal calls from onMeasure
        // only update the displayed text.
        if (!innerSet) {
            fullText = text == null ? "" : text;
            unfolded = false;
            canFold = false;
            foldedWidth = 0;
        }
        super.setText(text, type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width available for text, excluding compound padding and drawables; the line counts
        // below use this width.
        int width = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // Skips work before layout gives a positive width, and when the width has not changed
        // since the last computation.
        if (fullText == null || width <= 0 || width == foldedWidth) return;
        foldedWidth = width;

        CharSequence shown = fullText;
        // The decision is made on the full text, so the tail strings never affect whether folding
        // is needed.
        canFold = lineCount(fullText, width) > FOLD_LINES;
        if (canFold) {
            if (unfolded) {
                // The tail is appended to the string form of the full text.
                shown = fullText.toString() + TAIL_UNFOLD;
            } else {
                // 从第 FOLD_LINES 行末尾往前截，直到加上尾巴后仍在 FOLD_LINES 行以内
                Layout layout = makeLayout(fullText, width);
                // getLineEnd of line index FOLD_LINES - 1 is the end offset of the last line
                // allowed.
                int end = layout.getLineEnd(FOLD_LINES - 1);
                String text = fullText.toString();
                String folded = text.substring(0, end) + TAIL_FOLD;
                // Drops one character at a time until text plus tail fits. Example: if two lines
                // end at offset 40 and the tail spills onto a third line, end tries 39, 38 and so
                // on until it fits. If nothing fits, end stops at 0 and only the tail is shown.
                while (end > 0 && lineCount(folded, width) > FOLD_LINES) {
                    end--;
                    folded = text.substring(0, end) + TAIL_FOLD;
                }
                shown = folded;
            }
        }
        // Setting text only when it differs avoids a needless layout request.
        if (!TextUtils.equals(shown, getText())) {
            innerSet = true;
            setText(shown);
            innerSet = false;
            // Measures again so the measured height matches the replaced text. The layout request
            // from setText returns early on the next pass because foldedWidth already equals the
            // width.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private int lineCount(CharSequence text, int width) {
        // Counts lines the way this view would wrap them at the given width.
        return makeLayout(text, width).getLineCount();
    }

    private Layout makeLayout(CharSequence text, int width) {
        // Uses this view's paint, line spacing and font padding so wrapping matches what the view
        // draws.
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }
}
