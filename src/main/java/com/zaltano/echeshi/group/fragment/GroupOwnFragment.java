/*
 * Lists the current user's group buys a page at a time, with a countdown on each row. getPostData
 * sends only paging and the user id. onSuccess parses the reply into Group rows. showSuccessView
 * sets each row's countdown and end time, then merges the page into the shared list shown by
 * GroupOwnAdapter. A tap on a row or on any of its child views opens GroupDetailFragment for that
 * row's gb_guid. ButterKnife binds the views in onCreateView and unbinds them in onDestroyView.
 */
package com.zaltano.echeshi.group.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseListFragment;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.common.view.EcsRefreshView;
import com.zaltano.echeshi.group.adapter.GroupOwnAdapter;
import com.zaltano.echeshi.group.model.Group;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的
 */
public class GroupOwnFragment extends BaseListFragment {
    @Bind(R.id.rv_orders)
    RecyclerView mRvOrders;
    /**
     * The same list instance backs GroupOwnAdapter. showSuccessView clears it on page 1, and both
     * listeners index it by adapter position.
     */
    private List<Group.ListBean> list = new ArrayList<>();
    @Bind(R.id.layout_refresh)
    EcsRefreshView mLayoutRefresh;

    @Override
    public String getTitle() {
        return "我的团购";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_group_owner;
    }

    @Override
    public String getUrl() {
        return "http://ecs.example/home/groupBuying/listGroupBuying";
    }

    @Override
    public String getPostData(int currentPage, int pageSize) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("curr_page", currentPage);
            jsonObject.put("page_number", pageSize);
            jsonObject.put("cuser_guid", EcsApp.user.getInfo().getCuser_guid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(jsonObject);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // initAdapter runs before the base initView, so the adapter already exists when the base
        // code runs.
        initAdapter();
        super.initView(view, savedInstanceState);
    }

    private void initAdapter() {
        mBaseQuickAdapter = new GroupOwnAdapter(R.layout.view_item_group_own, list);
        LinearLayoutManager layout = new LinearLayoutManager(getContext());
        mRvOrders.setLayoutManager(layout);
        mRvOrders.setAdapter(mBaseQuickAdapter);
        mBaseQuickAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Row taps and child-view taps lead to the same screen, built from the tapped
                // row's gb_guid.
                start(GroupDetailFragment.newInstance(list.get(i).getGb_guid()));
            }
        });
        mRvOrders.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(getActivity())
                .build());
        mBaseQuickAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                start(GroupDetailFragment.newInstance(list.get(i).getGb_guid()));
            }
        });
    }

    @Override
    public void cancelRequest() {
        super.cancelRequest();
    }

    public static GroupOwnFragment newInstance() {
        Bundle args = new Bundle();
        GroupOwnFragment fragment = new GroupOwnFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound against the root returned by the base class, so mRvOrders is set before
        // initView uses it.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Taking the adapter off the list stops its countdown timer. It comes first, as the base
        // class unbinds the list.
        mRvOrders.setAdapter(null);
        super.onDestroyView();
        // Unbinding comes last, after the base teardown has run with the views still set.
        ButterKnife.unbind(this);

    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        try {
            BaseModel<Group> baseModel = GsonUtils.fromJson(result, new TypeToken<BaseModel<Group>>() {
            });
            if (baseModel == null) {
                showErrorView();
            } else {
                // Rows are shown only when status is 200 and both result and its list are
                // non-null. Any other reply shows the error view.
                if (baseModel.status == 200 && baseModel.result != null && baseModel.result.getList() != null) {
                    showSuccessView(baseModel.result.getList());
                } else {
                    showErrorView();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showErrorView();
        } catch (NumberFormatException e) {
            e.printStackTrace();
            showErrorView();
        }
    }

    @Override
    public ViewGroup getParentView() {
        return (ViewGroup) mRvOrders.getParent();
    }

    /**
     * gb_end_time is treated as seconds remaining. For example, Long.valueOf("3600") * 1000 gives
     * a countdown of 3,600,000 ms and an end time of curTime + 3,600,000.
     */
    private void showSuccessView(List<Group.ListBean> resultList) {
        // One timestamp is taken for the whole page, so every row's end time is measured from the
        // same instant.
        long curTime = System.currentTimeMillis();
        if (resultList.size() != 0) {
            for (Group.ListBean listBean : resultList) {
                long time = Long.valueOf(listBean.getGb_end_time()) * 1000;
                listBean.setCountdown(time);
                listBean.setEndTime(curTime + time);
                // Each row also gets an id drawn from a new Random in the range 0 to 9999.
                listBean.setId(new Random().nextInt(10000));
            }
        }
        // Paging works as in the order list: an empty page 1 sets the empty view, and an empty
        // later page ends load-more with a footer. A non-empty page 1 clears the list before
        // adding, and later pages are passed on with load-more kept on.
        if (resultList.size() == 0) {
            if (currentPage == 1) {
                list.clear();
                mBaseQuickAdapter.notifyDataChangedAfterLoadMore(resultList, false);
                mBaseQuickAdapter.setEmptyView(getEmptyView());
            } else {//没有更多数据
                mBaseQuickAdapter.notifyDataChangedAfterLoadMore(false);
                View view = LayoutInflater.from(mContext).inflate(R.layout.view_ecs_load_more_empty, getParentView(), false);
                mBaseQuickAdapter.addFooterView(view);
            }
        } else {
            if (currentPage == 1) {
                list.clear();
                mBaseQuickAdapter.notifyDataChangedAfterLoadMore(resultList, true);
            } else {
                if (resultList.size() > 0) {
                    mBaseQuickAdapter.notifyDataChangedAfterLoadMore(resultList, true);
                }
            }
        }
        showContentView();
    }


    @Override
    public String getEmptyText() {
        // This text is returned for the empty state that showSuccessView sets through getEmptyView
        // on an empty first page.
        return "暂无发起的团购";
    }

}
