/*
 * Shows a paged list of the signed-in user's bids for one fixed status. getPostData builds the
 * encrypted request body for a given page. onSuccess parses the reply and passes the rows to
 * showSuccessView, which clears the shared list on page 1 and otherwise appends through the
 * adapter. Row buttons open a detail, a selected-bid or an order-progress screen for the bid at
 * the clicked position. The fragment registers with EventBus in initView and unregisters in
 * onDestroy; while registered, a UserBidRefreshEvent triggers an automatic refresh of the list.
 */
package com.zaltano.echeshi.bid.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.zaltano.echeshi.goods.fragment.GoodsOrderProcessFragment;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @功能:我的已选中拆解单
 */
public class ConsumerBidedFragment extends BaseListFragment {

    /**
     * The click listener reads this list by adapter position, and showSuccessView clears it before
     * page 1 results are shown.
     */
    private List<BidList.ListBean> list = new ArrayList<>();
    @Bind(R.id.rv_orders)
    RecyclerView mRvItem;
    @Bind(R.id.layout_refresh)
    EcsRefreshView mLayoutRefresh;

    @Override
    public String getTitle() {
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
            jsonObject.put("curr_page", currentPage);
            jsonObject.put("page_number", pageSize);
            // EcsApp.user and its info must already be set when a page is requested.
            jsonObject.put("cuser_guid", EcsApp.user.getInfo().getCuser_guid());
            // The type and status values are fixed, so every page asks for the same filter.
            jsonObject.put("cuser_type", "1");
            jsonObject.put("status", "3");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(jsonObject);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        // The adapter is created before super.initView runs, so mBaseQuickAdapter is already set
        // during the base setup.
        initAdapter();
        super.initView(view, savedInstanceState);

        // This registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }


    private void initAdapter() {

        mBaseQuickAdapter = new BidAdapter(R.layout.view_item_own_choose_bid, list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

        mRvItem.setAdapter(mBaseQuickAdapter);
        mRvItem.setLayoutManager(linearLayoutManager);
        // Adds a divider of size 20 between rows.
        mRvItem.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getActivity()).size(20).build());
        mBaseQuickAdapter.setOnRecyclerViewItemChildClickListener(
                new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view,
                            int i) {
                        // The position i indexes list, so list must stay in step with the adapter
                        // rows.
                        switch (view.getId()) {
                            case R.id.btn_detail:
                                //竞价详情
                                startWithParent(DismantlingDetailFragment.newInstance(list.get(i)
                                        .getBid_guid()));
                                break;
                            //报价中
                            case R.id.btn_offer:
                                //代表我已经选择了报价人进行报价，
                                startWithParent(ConsumerBidSelectedFragment.newInstance(list.get(i)
                                        .getBid_guid()));
                                break;
                            case R.id.btn_repair_detail:
                                //已发起维修
                                if (!TextUtils.isEmpty(list.get(i).getBid_order())) {
                                    startWithParent(
                                            GoodsOrderProcessFragment.newInstance(
                                                    list.get(
                                                            i).getBid_order(), "1"));
                                }
                                break;
                            default:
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
            BaseModel<BidList> baseModel = GsonUtils.fromJson(result,
                    new TypeToken<BaseModel<BidList>>() {
                    });
            // A reply that does not parse to a model shows the error view.
            if (baseModel == null) {
                showErrorView();
            } else {
                // Only status 200 counts as success, and the rows come from result.getList().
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
     * There are four cases. On page 1 with zero rows, the list is cleared and the empty layout is
     * shown. On page 3 with zero rows, load-more is stopped and an end footer is added. On page 1
     * with rows, the list is cleared and the rows are loaded with more allowed. On a later page
     * with rows, the rows are appended.
     */
    private void showSuccessView(List<BidList.ListBean> resultList) {
        if (resultList.size() == 0) {
            if (currentPage == 1) {
                list.clear();
                mBaseQuickAdapter.notifyDataChangedAfterLoadMore(resultList, false);
                mBaseQuickAdapter.setEmptyView(
                        LayoutInflater.from(mContext)
                                .inflate(R.layout.view_empty_user_bid, getParentView(), false));
            } else {
                mBaseQuickAdapter.notifyDataChangedAfterLoadMore(false);
                mBaseQuickAdapter.addFooterView(
                        LayoutInflater.from(mContext)
                                .inflate(R.layout.view_ecs_load_more_empty, getParentView(), false));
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
        // The content view is shown in every case, including an empty first page.
        showContentView();
    }

    /**
     * Takes no parameters, so the arguments bundle is empty.
     */
    public static ConsumerBidedFragment newInstance() {

        Bundle args = new Bundle();

        ConsumerBidedFragment fragment = new ConsumerBidedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * EventBus calls this on the main thread. The null check skips the refresh when the views are
     * not bound.
     */
    public void onEventMainThread(UserBidRefreshEvent refreshEvent) {
        if (mLayoutRefresh != null) {
            mLayoutRefresh.autoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public ViewGroup getParentView() {
        // The RecyclerView's parent is used as the inflation parent for the empty view and the
        // footer.
        return (ViewGroup) mRvItem.getParent();
    }
}
