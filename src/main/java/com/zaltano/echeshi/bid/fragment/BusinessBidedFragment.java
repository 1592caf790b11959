/*
 * Lists the bids the business has already joined, paged from a different endpoint with the same
 * day-range menu as BusinessBiddingFragment. The offer button reuses the bid edit dialog without a
 * submit button: it shows the row's saved price, remark and store name, and makes no network call.
 * The fragment registers with EventBus in initView and unregisters in onDestroy. In between, each
 * BidRefreshEvent, such as the one BusinessBiddingFragment posts after a successful offer, reloads
 * the list.
 */
package com.zaltano.echeshi.bid.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseListFragment;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.bid.adapter.BidAdapter;
import com.zaltano.echeshi.bid.model.BidList;
import com.zaltano.echeshi.bid.model.BidRefreshEvent;
import com.zaltano.echeshi.business.order.adapter.BusinessStoreAdapter;
import com.zaltano.echeshi.business.order.model.StoreService;
import com.zaltano.echeshi.common.view.EcsRefreshView;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.DataUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已参与的拆车任务(商户)
 */

public class BusinessBidedFragment extends BaseListFragment {
    @Bind(R.id.rv_item)
    RecyclerView mRvItem;
    @Bind(R.id.layout_refresh)
    EcsRefreshView mLayoutRefresh;
    /**
     * Shared with BidAdapter; child clicks read rows from it by position, and page-one results
     * clear it.
     */
    private List<BidList.ListBean> list = new ArrayList<>();
    private AlertDialog alertDialog;
    private BidList.ListBean selectBean;

    /**
     * Nothing in this class assigns it again, so every request sends an empty status.
     */
    private String status = "";
    /**
     * Starts as an empty string, the same value the "全部" menu item sets.
     */
    private String timeValue = "";


    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_participate;
    }

    @Override
    public String getUrl() {
        return "http://api.example/home/bid/listBusinessJoinBid";
    }

    @Override
    public String getPostData(int currentPage, int pageSize) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("curr_page", currentPage);
            jsonObject.put("page_number", pageSize);
            jsonObject.put("cuser_guid", EcsApp.user.getInfo().getCuser_guid());
            jsonObject.put("time_type", "day");
            jsonObject.put("time_value", timeValue);
            jsonObject.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(jsonObject);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        initAdapter();
        super.initView(view, savedInstanceState);
        // The check keeps a repeated initView from registering the same object twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(Menu.NONE, 1, 0, "全部").setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, 2, 0, "一周内").setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, 3, 0, "一月内").setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, 4, 0, "半年内").setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, 5, 0, "一年内").setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                timeValue = "";
                break;
            case 2:
                timeValue = "7";
                break;
            case 3:
                timeValue = "30";
                break;
            case 4:
                timeValue = "180";
                break;
            case 5:
                timeValue = "365";
                break;
        }
        currentPage = 1;
        mLayoutRefresh.autoRefresh();
        return super.onOptionsItemSelected(item);
    }

    private void initAdapter() {

        // A different item layout from the bidding list, on the same BidAdapter.
        mBaseQuickAdapter = new BidAdapter(R.layout.view_item_participate, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRvItem.setAdapter(mBaseQuickAdapter);
        mRvItem.setLayoutManager(linearLayoutManager);
        mRvItem.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getActivity()).size(20).
                        build());

        mBaseQuickAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                selectBean = list.get(i);
                switch (view.getId()) {
                    case R.id.btn_detail:
                        startWithParent(DismantlingDetailFragment.newInstance(
                                list.get(i).getBid_guid()));
                        break;
                    // Shows the offer already made for this row; no presenter is involved.
                    case R.id.btn_offer:
                        //显示报价详情
                        showOfferDialog();
                        break;
                }
            }
        });
    }

    /**
     * Does nothing when no row has been selected. Otherwise the dialog's fields come from
     * selectBean, so the tap that set it must come first.
     */
    private void showOfferDialog() {
        if (selectBean != null) {
            View view = View.inflate(getContext(), R.layout.view_dialog_bid_edit, null);
            EditText mPrice = (EditText) view.findViewById(R.id.et_price);
            EditText mRemark = (EditText) view.findViewById(R.id.et_remark);
            Spinner mStore = (Spinner) view.findViewById(R.id.sp_store);

            // One-entry list holding just the row's store name, so the spinner shows the store the
            // offer was made from; no store guid is needed because nothing is submitted.
            List<StoreService> result = new ArrayList<>();
            StoreService storeService = new StoreService();
            storeService.setStore_name(selectBean.getStore_name());
            result.add(storeService);

            BusinessStoreAdapter businessStoreAdapter = new BusinessStoreAdapter(result, getContext(), R.color.colorBlack);
            mStore.setAdapter(businessStoreAdapter);

            alertDialog = new AlertDialog.Builder(getContext())
                    .setView(view).create();
            alertDialog.show();
            //获取显示指标
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay()
                    .getMetrics(dm);
            int w = dm.widthPixels; //宽度
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            //设置dialog 大小
            alertDialog.getWindow().setLayout(w,
                    alertDialog.getWindow().getAttributes().height);

            // Submit is hidden, so the fields can be edited but nothing reads them back.
            view.findViewById(R.id.btn_submit).setVisibility(View.GONE);

            mRemark.setText(selectBean.getBid_striving_desc());

            // The stored price is parsed as a double and formatted with DataUtils.moneyText, and
            // the first character of that text is dropped before it is shown. A null or
            // non-numeric price throws here.
            String price = DataUtils.moneyText(Double.parseDouble(selectBean.getBid_striving_price()));
            mPrice.setText(price.substring(1, price.length()));

            view.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
        }
    }

    @Override
    public ViewGroup getParentView() {
        return (ViewGroup) mRvItem.getParent();
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);

        try {
            BaseModel<BidList> baseModel
                    = GsonUtils.fromJson(result,
                    new TypeToken<BaseModel<BidList>>() {
                    });

            if (baseModel == null) {
                showErrorView();
            } else if (baseModel.status == 200) {
                showSuccessView(baseModel.result.getList());
            } else {
                showErrorView();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showErrorView();
        }
    }

    /**
     * Same four-way handling as the bidding list, but with its own empty-view layout on an empty
     * first page.
     */
    private void showSuccessView(List<BidList.ListBean> resultList) {

        if (resultList.size() == 0) {
            if (currentPage == 1) {
                list.clear();
                mBaseQuickAdapter
                        .notifyDataChangedAfterLoadMore(resultList, false);
                mBaseQuickAdapter.setEmptyView(LayoutInflater.from(mContext)
                        .inflate(R.layout.view_empty_business_bid, getParentView(), false));
            } else {
                mBaseQuickAdapter.notifyDataChangedAfterLoadMore(false);
                mBaseQuickAdapter.addFooterView(LayoutInflater.from(mContext)
                        .inflate(R.layout.view_ecs_load_more_empty, getParentView(), false));
            }
        } else {
            if (currentPage == 1) {
                list.clear();
                mBaseQuickAdapter
                        .notifyDataChangedAfterLoadMore(resultList, true);
            } else {
                if (resultList.size() > 0) {
                    mBaseQuickAdapter
                            .notifyDataChangedAfterLoadMore(resultList, true);
                }
            }
        }

        showContentView();
    }

    @Override
    public void cancelRequest() {
        super.cancelRequest();
    }

    /**
     * Called by EventBus on the main thread while the fragment stays registered. That lasts until
     * onDestroy, so the view may already be unbound and mLayoutRefresh null.
     */
    public void onEventMainThread(BidRefreshEvent event) {
        if (mLayoutRefresh != null) {
            mLayoutRefresh.autoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public static BusinessBidedFragment newInstance() {
        Bundle args = new Bundle();

        BusinessBidedFragment fragment = new BusinessBidedFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
