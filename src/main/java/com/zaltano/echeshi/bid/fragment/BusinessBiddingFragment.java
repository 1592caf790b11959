/*
 * Lists the bids the signed-in business can still quote on, one page at a time, through
 * BaseListFragment: getPostData builds each encoded request body and onSuccess parses the reply
 * into the adapter. The options menu sets a day-range filter and restarts from page one. Tapping
 * an item's offer button remembers that row in selectBean and asks BidPresenterImpl for the user's
 * StoreService entries. On a non-empty reply a dialog collects price, store and remark, and
 * submitting sends the offer through the presenter. A successful offer refreshes this list and
 * posts a BidRefreshEvent on EventBus, which BusinessBidedFragment listens for.
 */
package com.zaltano.echeshi.bid.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.zaltano.echeshi.bid.model.ChooseResult;
import com.zaltano.echeshi.bid.presenter.BidContract;
import com.zaltano.echeshi.bid.presenter.BidPresenterImpl;
import com.zaltano.echeshi.business.order.adapter.BusinessStoreAdapter;
import com.zaltano.echeshi.business.order.model.StoreService;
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
 * 待竞价
 */

public class BusinessBiddingFragment extends BaseListFragment implements BidContract.BidView {

    /**
     * Set by BusinessBiddingFragment$$ViewBinder from R.id.rv_item and set back to null on unbind.
     */
    @Bind(R.id.rv_item)
    RecyclerView mRvItem;

    @Bind(R.id.layout_refresh)
    EcsRefreshView mLayoutRefresh;

    /**
     * The same list object is handed to BidAdapter in initAdapter, and child clicks read rows from
     * it by adapter position.
     */
    private List<BidList.ListBean> list = new ArrayList<>();

    private BidPresenterImpl mBidPresenter;

    private AlertDialog alertDialog;

    /**
     * Row whose button was tapped last; the submit handler reads its bid guid, and does nothing
     * while it is null.
     */
    private BidList.ListBean selectBean;

    /**
     * Day count sent as time_value. It stays null until a menu item is chosen; "全部" sets it to an
     * empty string.
     */
    private String timeValue;


    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bidding;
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
            // Needs EcsApp.user with its info loaded; a null at either step throws here.
            jsonObject.put("cuser_guid", EcsApp.user.getInfo().getCuser_guid());
            // Fixed codes here, whereas BusinessBidedFragment sends no cuser_type and its own
            // status field.
            jsonObject.put("cuser_type", "2");
            jsonObject.put("time_type", "day");
            jsonObject.put("time_value", timeValue);
            jsonObject.put("status", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(jsonObject);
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
        // Maps id 2 to "7", 3 to "30", 4 to "180" and 5 to "365" days, and 1 to an empty string.
        // Any other id leaves timeValue as it was, but the page reset and refresh below still run.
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
        // Back to page one so that showSuccessView clears the old rows instead of appending to
        // them.
        currentPage = 1;
        mLayoutRefresh.autoRefresh();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        initAdapter();
        super.initView(view, savedInstanceState);
        // The presenter exists only after this line; offer clicks and cancelRequest depend on it.
        mBidPresenter = new BidPresenterImpl(this);
    }

    private void initAdapter() {
        mBaseQuickAdapter = new BidAdapter(R.layout.view_item_biding, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRvItem.setAdapter(mBaseQuickAdapter);
        mRvItem.setLayoutManager(linearLayoutManager);
        // Divider of size 20 between rows.
        mRvItem.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getActivity()).size(20).
                        build());

        mBaseQuickAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Recorded for every child click, before the button is told apart, so the offer
                // dialog acts on this row.
                selectBean = list.get(i);
                switch (view.getId()) {
                    case R.id.btn_detail:
                        startWithParent(DismantlingDetailFragment.newInstance(
                                list.get(i).getBid_guid()));
                        break;
                    // A wait dialog covers the store request; requestBidSuccess and requestBidFail
                    // both hide it.
                    case R.id.btn_offer:
                        //报价
                        showWaitDialog("获取数据中");
                        mBidPresenter.requestBidBusiness();
                        break;
                }
            }
        });
    }

    /**
     * Fills the spinner with the given stores and shows the dialog. It then makes the window
     * background transparent and stretches its width to the display width, keeping the window's
     * current height. Spinner positions match indexes in result because the adapter gets that same
     * list.
     */
    private void showOfferDialog(final List<StoreService> result) {
        View view = View.inflate(getContext(), R.layout.view_dialog_bid_edit, null);
        EditText mPrice = (EditText) view.findViewById(R.id.et_price);
        EditText mRemark = (EditText) view.findViewById(R.id.et_remark);
        Spinner mStore = (Spinner) view.findViewById(R.id.sp_store);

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
        // ColorDrawable(0) is fully transparent, so only the inflated layout is drawn.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        //设置dialog 大小
        alertDialog.getWindow().setLayout(w,
                alertDialog.getWindow().getAttributes().height);

        view.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(mPrice.getText().toString())) {
                    showToast("请输入报价");
                } else {
                    // With no selected row, the tap does nothing and the dialog stays open.
                    if (selectBean != null) {
                        // Multiplies the entered amount by 100 before sending it: "12.5" becomes
                        // 1250.0 and is sent as "1250.0". Text Double.parseDouble cannot read
                        // throws NumberFormatException here.
                        String price = String.valueOf(Double.parseDouble(mPrice.getText().toString()) * 100);
                        String storeId = result.get(mStore.getSelectedItemPosition()).getStore_guid();
                        showWaitDialog("提交中");
                        // The outcome arrives in requestOfferSuccess or requestOfferFail, which
                        // both hide the "提交中" wait dialog.
                        mBidPresenter.requestOffer(price, storeId, selectBean.getBid_guid(), mRemark.getText().toString());
                    }
                }
            }
        });

        view.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    @Override
    public void cancelRequest() {
        super.cancelRequest();
        if (mBidPresenter != null) {
            mBidPresenter.cancelAllRequest();
        }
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
     * With an empty result on page one it clears the rows, stops further loading and sets the
     * empty view. On a later page an empty result stops loading and adds the "no more" footer.
     * Rows on page one replace the old ones; rows on a later page are passed on with loading still
     * enabled. showContentView runs in all four cases.
     */
    private void showSuccessView(List<BidList.ListBean> resultList) {

        if (resultList.size() == 0) {
            if (currentPage == 1) {
                list.clear();
                mBaseQuickAdapter
                        .notifyDataChangedAfterLoadMore(resultList, false);
                mBaseQuickAdapter.setEmptyView(LayoutInflater.from(mContext)
                        .inflate(R.layout.view_empty_business_biding, getParentView(), false));
            } else {
                // Loading stops here; the footer is added each time an empty later page arrives.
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

    public static BusinessBiddingFragment newInstance() {
        Bundle args = new Bundle();

        BusinessBiddingFragment fragment = new BusinessBiddingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ViewGroup getParentView() {
        // The RecyclerView's parent serves as the inflation parent for the empty and footer views,
        // which are inflated without being attached to it.
        return (ViewGroup) mRvItem.getParent();
    }

    @Override
    public void requestBidSuccess(List<StoreService> result) {
        hideWaitDialog();
        if (result == null || result.size() == 0) {
            showToast("您当前没有竞价资格，请确定您已成为商户且拥有维修门店。");
        } else {
            showOfferDialog(result);
        }
    }

    @Override
    public void requestBidFail(String msg) {
        hideWaitDialog();
        showToast(msg);
    }

    @Override
    public void requestOfferSuccess() {
        hideWaitDialog();
        showToast("报价成功");
        mLayoutRefresh.autoRefresh();    //重刷数据
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        EventBus.getDefault().post(new BidRefreshEvent());
    }

    @Override
    public void requestOfferFail(String msg) {
        hideWaitDialog();
        showToast(msg);
    }

    @Override
    public void requestChooseBusinessSuccess(ChooseResult chooseResult) {

    }

    @Override
    public void requestChooseBusinessFail(String msg) {

    }
}
