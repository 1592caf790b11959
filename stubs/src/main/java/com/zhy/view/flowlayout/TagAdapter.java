/* Stand-in for hongyang's TagAdapter (com.zhy.view.flowlayout): working replacement that holds the
 * tag data, makes each tag's view and keeps the preselected positions. */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;
    private final Set<Integer> mSelectedPositions = new HashSet<>();
    private TagFlowLayout mLayout;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Selects these positions; works before or after the adapter is set on the layout.
     */
    public void setSelectedList(int... positions) {
        mSelectedPositions.clear();
        for (int position : positions) {
            mSelectedPositions.add(position);
        }
        if (mLayout != null) {
            mLayout.applySelection(mSelectedPositions);
        }
    }

    int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    T getItem(int position) {
        return mTagDatas.get(position);
    }

    Set<Integer> getPreselected() {
        return mSelectedPositions;
    }

    void attach(TagFlowLayout layout) {
        mLayout = layout;
    }
}
