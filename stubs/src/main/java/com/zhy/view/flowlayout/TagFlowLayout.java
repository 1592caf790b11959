/* Stand-in for hongyang's TagFlowLayout (com.zhy.view.flowlayout): working replacement that shows
 * an adapter's tags in a FlowLayout; a tap toggles a tag, with at most one selected at a time. */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Collection;
import java.util.Set;
import java.util.TreeSet;

public class TagFlowLayout extends FlowLayout {

    private final Set<Integer> mSelected = new TreeSet<>();
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    /**
     * Replaces the tags with one view per adapter item and applies its preselected positions.
     */
    public void setAdapter(TagAdapter adapter) {
        removeAllViews();
        adapter.attach(this);
        for (int i = 0; i < adapter.getCount(); i++) {
            @SuppressWarnings("unchecked")
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(position);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
        }
        applySelection(adapter.getPreselected());
    }

    /**
     * Positions of the selected tags, in ascending order.
     */
    public Set<Integer> getSelectedList() {
        return new TreeSet<>(mSelected);
    }

    void applySelection(Collection<Integer> positions) {
        mSelected.clear();
        for (Integer position : positions) {
            if (position >= 0 && position < getChildCount()) {
                mSelected.add(position);
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            // The selection shows as View.setSelected on the adapter's own view. The library wraps
            // each tag in a checkable TagView and calls the adapter's onSelected and unSelected
            // callbacks, which this stub does not do.
            getChildAt(i).setSelected(mSelected.contains(i));
        }
    }

    private void toggle(int position) {
        if (mSelected.contains(position)) {
            mSelected.remove(position);
            getChildAt(position).setSelected(false);
        } else {
            // At most one tag is ever selected here, and no attribute is read. The library's
            // TagFlowLayout takes the limit from max_select, which by default allows any number of
            // selected tags.
            for (Integer old : mSelected) {
                getChildAt(old).setSelected(false);
            }
            mSelected.clear();
            mSelected.add(position);
            getChildAt(position).setSelected(true);
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
