/*
 * Runs a paged list screen. initView wires pull-to-refresh and load-more, then sends the first
 * request through mBasePresenter with the current page and page size. Pull-to-refresh resets the
 * page to 1, and load-more advances it by one. Both set isRefresh, so the request goes out without
 * covering the list with the loading view. onSuccess stops the spinner and clears the flags, and
 * onError stops it and shows the error view. Subclasses supply the URL and POST body, and must
 * assign mBaseQuickAdapter before initView for load-more to be wired.
 */
package com.zaltano.echeshi.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.common.view.EcsRefreshView;

public abstract class BaseListFragment extends BaseFragment {

    /**
     * This page number is 1-based and is passed to getPostData on each request. A refresh sets it
     * back to 1, and each load-more adds 1, so the third scroll-to-bottom requests page 4.
     */
    public int currentPage = 1;
    public int pageCount = 10;
    public BaseQuickAdapter mBaseQuickAdapter;
    @Nullable
    @Bind(R.id.layout_refresh)
    public EcsRefreshView mLayoutRefresh;
    /**
     * This is true while a pull-to-refresh or load-more request is pending. requestData reads it
     * to skip the full-screen loading view, and onSuccess clears it.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    /**
     * While this is false, requestData sends nothing. retry sets it back to true before resending.
     */
    private boolean canRequest = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        initRefresh();
        initLoadMore();
        requestData();
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * When getUrl() is empty, the loading view is still shown but no request is sent.
     */
    private void requestData() {

        if (isCanRequest()) {
            if (!isRefresh) {
                showLoadingView();
            }
            if (!TextUtils.isEmpty(getUrl())) {
                mBasePresenter.requestData(getUrl(), getPostData(currentPage, getPageCount()));
            }
        }
    }

    public boolean isCanRequest() {
        return canRequest;
    }

    public void setCanRequest(boolean canRequest) {
        this.canRequest = canRequest;
    }

    /**
     * Cancels OkGo requests tagged with the URL. The null check on the OkGo instance avoids a
     * crash if cancel runs before it exists.
     */
    @Override
    public void cancelRequest() {
        if (OkGo.getInstance() != null) {
            OkGo.getInstance().cancelTag(getUrl());
        }
    }

    public abstract String getPostData(int page,int pageSize);

    public abstract String getUrl();

    /**
     * Shows the loading view even when isRefresh is still set, because requestData alone would
     * skip it in that case.
     */
    public void refreshData() {
        showLoadingView();
        requestData();
    }

    /**
     * Inflates getEmptyResource() with getParentView() as the layout parent, which is null by
     * default. Any override of the layout must contain tv_content_empty, or setText throws.
     */
    public View getEmptyView() {
        View contentView = LayoutInflater.from(getContext()).inflate(getEmptyResource(), getParentView(), false);
        TextView textView = (TextView) contentView.findViewById(R.id.tv_content_empty);
        textView.setText(getEmptyText());
        return contentView;
    }

    public String getEmptyText() {
        return "暂无数据";
    }

    public int getEmptyResource() {
        return R.layout.view_empty_address;
    }

    public ViewGroup getParentView() {
        return null;
    }

    @Override
    public void retry() {
        setCanRequest(true);
        requestData();
    }

    /**
     * This is skipped when the adapter is still null, so subclasses must create mBaseQuickAdapter
     * before calling super.initView.
     */
    private void initLoadMore() {
        if (mBaseQuickAdapter != null) {
            mBaseQuickAdapter.setLoadingView(LayoutInflater.from(getContext()).inflate(R.layout.view_ecs_load_more_footer, getParentView(), false));
            mBaseQuickAdapter.openLoadMore(getPageCount(), true);
            mBaseQuickAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    isRefresh = true;
                    isLoadMore = true;
                    currentPage++;
                    requestData();
                }
            });
        }
    }

    public boolean hasRefresh() {
        return true;
    }

    /**
     * When hasRefresh() returns false, refreshing is switched off and no listener is attached. A
     * pull then never reaches requestData.
     */
    private void initRefresh() {
        if (mLayoutRefresh != null) {
            if (!hasRefresh()) {
                mLayoutRefresh.setRefreshEnabled(false);
                return;
            }
            mLayoutRefresh.setOnRefreshingListener(new EcsRefreshView.OnRefreshingListener() {
                @Override
                public void onRefresh(View realView) {
                    currentPage = 1;
                    isRefresh = true;
                    requestData();
                }
            });
        }
    }

    /**
     * Nothing is reset when the fragment is finishing or has no refresh view. This method also
     * requires mBaseQuickAdapter to be set. Subclasses parse result themselves.
     */
    @Override
    public void onSuccess(String result) {
        if (!isFinish() && mLayoutRefresh != null) {
            mLayoutRefresh.stopRefresh();
            isRefresh = false;
            isLoadMore = false;
            mBaseQuickAdapter.removeAllFooterView();
        }
    }

    @Override
    public void onError(Exception result) {
        super.onError(result);
        if (mLayoutRefresh != null) {
            mLayoutRefresh.stopRefresh();
            showErrorView();
        }
    }
}
