/*
 * Gives headers and footers of a SectionedRecyclerViewAdapter the whole row in a
 * GridLayoutManager, and each item one cell. For example, with 3 spans a section shows its header
 * alone, then 3 items per row starting on a fresh row, then the footer on its own row.
 */
package com.zaltano.echeshi.accident.adapter;

import android.support.v7.widget.GridLayoutManager;

/**
 * 分组网格的跨列规则：组头和组尾占满一行，条目占一格
 */
public class SectionedSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private SectionedRecyclerViewAdapter adapter;
    private GridLayoutManager layoutManager;

    public SectionedSpanSizeLookup(SectionedRecyclerViewAdapter adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        // The span count is read on every call, so a later change to the manager's span count is
        // picked up.
        return adapter.isSectionHeaderOrFooter(position) ? layoutManager.getSpanCount() : 1;
    }
}
