/*
 * Maps each flat RecyclerView position to a section and a role: a section header, an item, or an
 * optional section footer. Subclasses supply the section and item counts and create and bind each
 * kind of holder. The base class keeps four parallel position tables and a total count, all built
 * by setupIndices. These tables are built lazily on the first query and rebuilt by a
 * self-registered observer on every notify call. getItemViewType, onCreateViewHolder and
 * onBindViewHolder read these tables to send each position to the right abstract hook.
 */
package com.zaltano.echeshi.accident.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * 分组列表的基类：每组依次是一个组头、若干条目和可选的组尾。
 * 位置表在数据变化（notify...）后重新计算。
 */
public abstract class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header and footer types are negative and every item gets the same TYPE_ITEM, so a section's
     * items share one holder type.
     */
    private static final int TYPE_SECTION_HEADER = -1;
    private static final int TYPE_SECTION_FOOTER = -2;
    private static final int TYPE_ITEM = -3;

    // 每个位置所在的组、组内序号，以及是否组头/组尾
    private int[] sectionForPosition;
    /**
     * Index within the section, set meaningfully only for items; header and footer entries store
     * 0.
     */
    private int[] positionWithinSection;
    private boolean[] isHeader;
    private boolean[] isFooter;
    /**
     * Total rows; equals the length of every table after setupIndices.
     */
    private int count;

    /**
     * The adapter observes its own notifications, so any notify call (whole-set or range) rebuilds
     * all tables from scratch instead of patching them.
     */
    public SectionedRecyclerViewAdapter() {
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                setupIndices();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                setupIndices();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                setupIndices();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                setupIndices();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                setupIndices();
            }
        });
    }

    /**
     * Two passes: the first sums the rows to size the arrays, the second fills them in section
     * order. Example: section 0 has 2 items and a footer, section 1 has 0 items and no footer.
     * That gives count 5: header s0 at 0, items s0 at 1–2, footer s0 at 3, header s1 at 4.
     */
    private void setupIndices() {
        int total = 0;
        int sections = getSectionCount();
        for (int s = 0; s < sections; s++) {
            // Every section contributes exactly one header row, even when it has zero items.
            total += 1 + getItemCountForSection(s) + (hasFooterInSection(s) ? 1 : 0);
        }
        count = total;
        // Fresh arrays are allocated each time, so a shrinking data set leaves no stale entries
        // behind.
        sectionForPosition = new int[total];
        positionWithinSection = new int[total];
        isHeader = new boolean[total];
        isFooter = new boolean[total];

        int index = 0;
        for (int s = 0; s < sections; s++) {
            // The post-increment hands out consecutive positions; the header is always first in
            // its section.
            mark(index++, s, 0, true, false);
            int items = getItemCountForSection(s);
            for (int i = 0; i < items; i++) {
                mark(index++, s, i, false, false);
            }
            if (hasFooterInSection(s)) {
                // The footer, when present, is always the last row of its section.
                mark(index++, s, 0, false, true);
            }
        }
    }

    private void mark(int position, int section, int inSection, boolean header, boolean footer) {
        sectionForPosition[position] = section;
        positionWithinSection[position] = inSection;
        isHeader[position] = header;
        isFooter[position] = footer;
    }

    /**
     * Builds the tables only if they have never been built; after that only notifications refresh
     * them. Changing data without calling notify leaves getItemCount and the lookups stale.
     */
    private void ensureIndices() {
        if (sectionForPosition == null) {
            setupIndices();
        }
    }

    @Override
    public int getItemCount() {
        // The first call builds the tables if no notification has happened yet.
        ensureIndices();
        return count;
    }

    /**
     * 组头或组尾返回 true，网格中它们占满一行
     */
    public boolean isSectionHeaderOrFooter(int position) {
        ensureIndices();
        // Indexes directly into the tables, so position must be in [0, getItemCount()).
        return isHeader[position] || isFooter[position];
    }

    @Override
    public int getItemViewType(int position) {
        ensureIndices();
        // The section is looked up once and passed to the per-section type hooks.
        int section = sectionForPosition[position];
        if (isHeader[position]) {
            return getSectionHeaderViewType(section);
        } else if (isFooter[position]) {
            return getSectionFooterViewType(section);
        }
        // Items always get TYPE_ITEM whatever their section, so onCreateItemViewHolder receives
        // -3.
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Routing relies on the isSection...ViewType checks. A subclass that overrides
        // getSectionHeaderViewType or getSectionFooterViewType must also override the matching
        // check, or those holders fall through to onCreateItemViewHolder.
        if (isSectionHeaderViewType(viewType)) {
            return onCreateSectionHeaderViewHolder(parent, viewType);
        } else if (isSectionFooterViewType(viewType)) {
            return onCreateSectionFooterViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ensureIndices();
        int section = sectionForPosition[position];
        if (isHeader[position]) {
            onBindSectionHeaderViewHolder(holder, section);
        } else if (isFooter[position]) {
            onBindSectionFooterViewHolder(holder, section);
        } else {
            onBindItemViewHolder(holder, section, positionWithinSection[position]);
        }
    }

    /**
     * Default returns the same type for every section; override it to give sections different
     * header layouts.
     */
    protected int getSectionHeaderViewType(int section) {
        return TYPE_SECTION_HEADER;
    }

    protected int getSectionFooterViewType(int section) {
        return TYPE_SECTION_FOOTER;
    }

    /**
     * Must recognise every value getSectionHeaderViewType can return.
     */
    protected boolean isSectionHeaderViewType(int viewType) {
        return viewType == TYPE_SECTION_HEADER;
    }

    protected boolean isSectionFooterViewType(int viewType) {
        return viewType == TYPE_SECTION_FOOTER;
    }

    /**
     * Read during every table rebuild together with the two per-section hooks below; all three
     * must give consistent answers until the next notify.
     */
    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract RecyclerView.ViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(RecyclerView.ViewHolder holder, int section);

    protected abstract void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section);

    /**
     * position is the item's index within its section, not the adapter position.
     */
    protected abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int section, int position);
}
