/*
 * Lists the current user's bids as a paged list and reloads the list when a UserBidRefreshEvent is
 * posted. getUrl and getPostData describe a page request filtered by the user's guid, cuser_type
 * "1" and status "2". onSuccess parses the reply, and showSuccessView either adds rows to the
 * adapter or shows an empty view or a "no more" footer. The row buttons open the bid detail or the
 * offer-selection screen through startWithParent. The fragment registers with EventBus in initView
 * and unregisters in onDestroy.
 */
package com.zaltano.echeshi.bid.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseListFragment;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.bid.adapter.BidAdapter;
import com.zaltano.echeshi.bid.model.BidList;
import com.zaltano.echeshi.bid.model.UserBidRefreshEvent;
import com.zaltano.echeshi.common.view.EcsRefreshView;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 竞价列表
 */

public class ConsumerBiddingFragment extends BaseListFragment {

    /**
     * This list backs the adapter, and the child-click listener reads rows from it by position.
     */
    private List<BidList.ListBean> list = new ArrayList<>();

    /*竞价列表显示*/
    @Bind(R.id.rv_orders)
    RecyclerView mRvItem;
    /*刷新*/
    @Bind(R.id.layout_refresh)
    EcsRefreshView mLayoutRefresh;

    @Override
    public String getTitle() {
        // This screen supplies no title of its own.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_own_bidding;
    }

    @Override
    public String getUrl() {
        return "http://api.example/home/bid/listBid";
    }

    @Override
    public String getPostData(int currentPage, int pageSize) {
        JSONObject jsonObject = new JSONObject();
        try {
            //当前页数
            jsonObject.put("curr_page", currentPage);
            //页面大小
            jsonObject.put("page_number", pageSize);
            //cuser_guid
            jsonObject.put("cuser_guid", EcsApp.user.getInfo().getCuser_guid());
            //cuser_type
            jsonObject.put("cuser_type", "1");
            //状态
            jsonObject.put("status", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(jsonObject);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The adapter is created before the base setup runs, and event registration happens only
        // after both.
        initAdapter();
        super.initView(view, savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        mBaseQuickAdapter = new BidAdapter(R.layout.view_item_own_bidding, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRvItem.setAdapter(mBaseQuickAdapter);
        mRvItem.setLayoutManager(linearLayoutManager);
        // The divider is 20 units thick, with no colour set.
        mRvItem.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).size(20).build());

        mBaseQuickAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_detail:
                        // Both buttons read the tapped row by position. The offer button also
                        // passes the row's remaining time to ConsumerBidSelectFragment.
                        startWithParent(DismantlingDetailFragment.newInstance(list.get(position).getBid_guid()));
                        break;
                    case R.id.btn_offer:
                        startWithParent(ConsumerBidSelectFragment.newInstance(list.get(position).getBid_guid(), list.get(position).getSurplus_time()));
                        break;
                }
            }
        });
    }

    @Override
    public void cancelRequest() {
        super.cancelRequest();
    }


    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        try {
            // Same outcomes as before: a null model, a status other than 200, or a parse exception
            // shows the error view.
            BaseModel<BidList> baseModel = GsonUtils.fromJson(result, new TypeToken<BaseModel<BidList>>() {
            });
            if (baseModel == null) {
                showErrorView();
            } else {
                if (baseModel.status == 200) {
                    showSuccessView(baseModel.result.getList());
                } else {
                    showErrorView();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showErrorView();
        }
    }

    /**
     * Unlike the selected-bid screen, no entries are filtered out here; the first page replaces
     * the list and later pages are appended.
     */
    private void showSuccessView(List<BidList.ListBean> resultList) {
        if (resultList.size() == 0) {
            if (currentPage == 1) {
                list.clear();
                mBaseQuickAdapter.notifyDataChangedAfterLoadMore(resultList, false);
                mBaseQuickAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.view_empty_user_biding, getParentView(), false));
            } else {
                mBaseQuickAdapter.notifyDataChangedAfterLoadMore(false);
                mBaseQuickAdapter.addFooterView(LayoutInflater.from(mContext).inflate(R.layout.view_ecs_load_more_empty, getParentView(), false));
            }
        } else if (currentPage == 1) {
            list.clear();
            mBaseQuickAdapter.notifyDataChangedAfterLoadMore(resultList, true);
        } else if (resultList.size() > 0) {
            mBaseQuickAdapter.notifyDataChangedAfterLoadMore(resultList, true);
        }
        showContentView();
    }

    /**
     * 收到刷新事件后刷新列表
     */
    public void onEventMainThread(UserBidRefreshEvent refreshEvent) {
        if (mLayoutRefresh != null) {
            mLayoutRefresh.autoRefresh();
        }
    }

    public static ConsumerBiddingFragment newInstance() {
        Bundle args = new Bundle();
        ConsumerBiddingFragment fragment = new ConsumerBiddingFragment();
        // The arguments bundle is empty; the request data comes from EcsApp.user instead.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops refresh events from reaching the fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public ViewGroup getParentView() {
        // The empty view and the footer are inflated against this parent.
        return (ViewGroup) mRvItem.getParent();
    }
}
