/* Stand-in for BaseRecyclerViewAdapterHelper 1.x BaseQuickAdapter (com.chad.library.adapter.base):
 * working replacement with headers, footers, empty view, paged load-more and click listeners. */
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Rows are, in order: one row holding all header views, the data rows, one row holding all footer
 * views, and the loading row while load-more is on. With no data and no header the empty view is
 * the only row. The data list given to the constructor is used directly, not copied.
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int TYPE_DATA = 0;
    private static final int TYPE_HEADER = 0x10000111;
    private static final int TYPE_FOOTER = 0x10000222;
    private static final int TYPE_LOADING = 0x10000333;
    private static final int TYPE_EMPTY = 0x10000444;

    protected Context mContext;
    private final int mLayoutResId;
    private final List<T> mData;

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;
    private FrameLayout mLoadingLayout;
    private View mLoadingView;

    private int mPageSize;
    private boolean mLoadMoreEnabled;
    private boolean mLoadingMore;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private Handler mHandler;

    private OnRecyclerViewItemClickListener mOnRecyclerViewItemClickListener;
    private OnRecyclerViewItemChildClickListener mOnRecyclerViewItemChildClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data;
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    public List<T> getData() {
        return mData;
    }

    /**
     * Removes the row at this data position.
     */
    public void remove(int position) {
        // This stub rebinds the whole list after a removal, where the library notifies only the
        // removed row, so no removal animation plays here.
        mData.remove(position);
        notifyDataSetChanged();
    }

    public void addHeaderView(View header, int index) {
        if (mHeaderLayout == null) {
            mHeaderLayout = newRowLayout(header.getContext());
        }
        if (header.getParent() == mHeaderLayout) {
            return;
        }
        index = Math.max(0, Math.min(index, mHeaderLayout.getChildCount()));
        mHeaderLayout.addView(header, index);
        notifyDataSetChanged();
    }

    public void removeHeaderView(View header) {
        if (mHeaderLayout != null && header.getParent() == mHeaderLayout) {
            mHeaderLayout.removeView(header);
            notifyDataSetChanged();
        }
    }

    public void addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = newRowLayout(footer.getContext());
        }
        if (footer.getParent() == mFooterLayout) {
            return;
        }
        mFooterLayout.addView(footer);
        notifyDataSetChanged();
    }

    public void removeFooterView(View footer) {
        if (mFooterLayout != null && footer.getParent() == mFooterLayout) {
            mFooterLayout.removeView(footer);
            notifyDataSetChanged();
        }
    }

    public void removeAllFooterView() {
        if (mFooterLayout != null && mFooterLayout.getChildCount() > 0) {
            mFooterLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces any earlier empty view.
     */
    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = newFrameRow(emptyView.getContext());
        }
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(detach(emptyView));
        notifyDataSetChanged();
    }

    public void setLoadingView(View loadingView) {
        mLoadingView = loadingView;
        if (mLoadingLayout != null) {
            mLoadingLayout.removeAllViews();
            mLoadingLayout.addView(detach(loadingView));
        }
    }

    /**
     * Load-more runs only while the list holds at least pageSize rows, so a short first page
     * never asks for a second one.
     */
    public void openLoadMore(int pageSize, boolean enable) {
        mPageSize = pageSize;
        mLoadMoreEnabled = enable;
        mLoadingMore = false;
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        mRequestLoadMoreListener = requestLoadMoreListener;
    }

    /**
     * Ends the pending load; load-more goes on only when isNextLoad is true.
     */
    public void notifyDataChangedAfterLoadMore(boolean isNextLoad) {
        mLoadMoreEnabled = isNextLoad;
        mLoadingMore = false;
        notifyDataSetChanged();
    }

    /**
     * Appends the page to the data and ends the pending load; load-more goes on only when
     * isNextLoad is true.
     */
    public void notifyDataChangedAfterLoadMore(List<T> data, boolean isNextLoad) {
        mData.addAll(data);
        notifyDataChangedAfterLoadMore(isNextLoad);
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnRecyclerViewItemClickListener = listener;
    }

    public void setOnRecyclerViewItemChildClickListener(OnRecyclerViewItemChildClickListener listener) {
        mOnRecyclerViewItemChildClickListener = listener;
    }

    protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(layoutResId, parent, false));
    }

    @Override
    public int getItemCount() {
        if (isEmptyShown()) {
            return 1;
        }
        return headerRows() + mData.size() + footerRows() + loadingRows();
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmptyShown()) {
            return TYPE_EMPTY;
        }
        if (position < headerRows()) {
            return TYPE_HEADER;
        }
        int dataPosition = position - headerRows();
        if (dataPosition < mData.size()) {
            return TYPE_DATA;
        }
        if (dataPosition - mData.size() < footerRows()) {
            return TYPE_FOOTER;
        }
        return TYPE_LOADING;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        switch (viewType) {
            case TYPE_HEADER:
                return new BaseViewHolder(detach(mHeaderLayout));
            case TYPE_FOOTER:
                return new BaseViewHolder(detach(mFooterLayout));
            case TYPE_EMPTY:
                return new BaseViewHolder(detach(mEmptyLayout));
            case TYPE_LOADING:
                return new BaseViewHolder(detach(getLoadingLayout()));
            default:
                final BaseViewHolder holder = createBaseViewHolder(parent, mLayoutResId);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnRecyclerViewItemClickListener != null) {
                            mOnRecyclerViewItemClickListener.onItemClick(v, dataPosition(holder));
                        }
                    }
                });
                return holder;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == TYPE_DATA) {
            convert(holder, mData.get(position - headerRows()));
        } else if (viewType == TYPE_LOADING && !mLoadingMore && mRequestLoadMoreListener != null) {
            // Asked once per page; the flag clears when the page arrives. Posted so the listener
            // may update the adapter outside of RecyclerView's layout pass.
            mLoadingMore = true;
            if (mHandler == null) {
                mHandler = new Handler(Looper.getMainLooper());
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mRequestLoadMoreListener.onLoadMoreRequested();
                }
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            // Header, footer, empty and loading rows take the full width of a grid.
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TYPE_DATA ? 1 : gridManager.getSpanCount();
                }
            });
        }
    }

    private boolean isEmptyShown() {
        return mEmptyLayout != null && mData.isEmpty() && headerRows() == 0;
    }

    private int headerRows() {
        return mHeaderLayout != null && mHeaderLayout.getChildCount() > 0 ? 1 : 0;
    }

    private int footerRows() {
        return mFooterLayout != null && mFooterLayout.getChildCount() > 0 ? 1 : 0;
    }

    private int loadingRows() {
        return mLoadMoreEnabled && !mData.isEmpty() && mData.size() >= mPageSize ? 1 : 0;
    }

    private int dataPosition(BaseViewHolder holder) {
        return holder.getLayoutPosition() - headerRows();
    }

    private FrameLayout getLoadingLayout() {
        if (mLoadingLayout == null) {
            mLoadingLayout = newFrameRow(mContext);
            if (mLoadingView != null) {
                mLoadingLayout.addView(detach(mLoadingView));
            }
        }
        return mLoadingLayout;
    }

    private static LinearLayout newRowLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private static FrameLayout newFrameRow(Context context) {
        FrameLayout layout = new FrameLayout(context);
        layout.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    /**
     * Takes the view out of any parent it still has, so it can be added again.
     */
    private static <V extends View> V detach(V view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnRecyclerViewItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /**
     * Give one to BaseViewHolder.setOnClickListener; a click reports the row's data position to
     * the child-click listener.
     */
    public class OnItemChildClickListener implements View.OnClickListener {

        BaseViewHolder mHolder;

        public OnItemChildClickListener() {
        }

        @Override
        public void onClick(View v) {
            if (mOnRecyclerViewItemChildClickListener != null && mHolder != null) {
                mOnRecyclerViewItemChildClickListener.onItemChildClick(BaseQuickAdapter.this, v, dataPosition(mHolder));
            }
        }
    }
}
