/*
 * Shows the stores that have quoted on one bid and lets the user pick one. Pages of quotes are
 * fetched through the list base class using the bid id, and each reply is parsed in onSuccess. On
 * the first page the top quote is pulled out into a header card with a countdown, and the
 * remaining quotes fill the list. Picking a quote from a row's button asks for confirmation and
 * sends the choice through the presenter. On success it broadcasts a refresh event and offers to
 * open payment. Navigation and contacting the store work both from the header and from each row.
 */
package com.zaltano.echeshi.bid.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseListFragment;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.bid.adapter.BidChooseBusinessAdapter;
import com.zaltano.echeshi.bid.model.BidBusinessList;
import com.zaltano.echeshi.bid.model.ChooseResult;
import com.zaltano.echeshi.bid.model.UserBidRefreshEvent;
import com.zaltano.echeshi.bid.presenter.BidContract;
import com.zaltano.echeshi.bid.presenter.BidPresenterImpl;
import com.zaltano.echeshi.business.order.model.StoreService;
import com.zaltano.echeshi.common.view.EcsRefreshView;
import com.zaltano.echeshi.common.view.FolderTextView;
import com.zaltano.echeshi.pay.PayActivity;
import com.zaltano.echeshi.profile.message.model.RongImTargetWrapper;
import com.zaltano.echeshi.store.fragment.StoreMapPointFragment;
import com.zaltano.echeshi.store.model.Store;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.DataUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.zaltano.echeshi.utils.ImageUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsumerBidSelectFragment extends BaseListFragment implements BidContract.BidView {
    @Bind(R.id.rv_orders)
    RecyclerView mRvOrders;
    @Bind(R.id.layout_refresh)
    EcsRefreshView mLayoutRefresh;
    @Bind(R.id.tv_store_name)
    TextView mTvStoreName;
    @Bind(R.id.tv_store_offer)
    TextView mTvStoreOffer;
    @Bind(R.id.tv_store_phone)
    TextView mTvStorePhone;
    @Bind(R.id.tv_store_address)
    TextView mTvStoreAddress;
    @Bind(R.id.iv_store_image)
    ImageView mIvStoreImage;
    @Bind(R.id.view_count_down)
    CountdownView mViewCountDown;
    @Bind(R.id.tv_store_distance)
    TextView mTvStoreDistance;
    @Bind(R.id.layout_nav)
    LinearLayout mLayoutNav;
    @Bind(R.id.btn_option)
    Button mBtnOption;
    @Bind(R.id.tv_remark)
    FolderTextView mTvRemark;
    @Bind(R.id.layout_remark)
    LinearLayout mLayoutRemark;

    /**
     * Bid id and remaining time in seconds, read from the arguments in onCreate.
     */
    private String bidId;
    private String time;

    /**
     * Handed to the adapter at creation; row clicks look up quotes in it by position.
     */
    private List<BidBusinessList.ListBean> list = new ArrayList<>();

    /**
     * Set once the countdown has been started, so later page loads don't restart it.
     */
    private boolean isStart;
    private BidPresenterImpl mBidPresenter;
    /**
     * Quote of the row last tapped; the confirm dialog reads it when the user accepts.
     */
    private BidBusinessList.ListBean selectBean;
    /**
     * Top quote of the first page, shown in the header instead of the list; null until a non-empty
     * first page arrives.
     */
    private BidBusinessList.ListBean firstBean;

    @Override
    public String getTitle() {
        return "报价商户";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bid_choose_business;
    }

    @Override
    public String getUrl() {
        return "http://bid-service.example/home/bid/listBidStore";
    }

    /**
     * Page, page size and bid id are always sent. Latitude and longitude from the app's location
     * are added only when a logged-in user with info exists. On JSONException the partly filled
     * object is still encoded and returned.
     */
    @Override
    public String getPostData(int currentPage, int pageSize) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("curr_page", currentPage);
            jsonObject.put("page_number", pageSize);
            jsonObject.put("bid_guid", bidId);
            if (EcsApp.user != null && EcsApp.user.getInfo() != null) {
                jsonObject.put("user_lat", EcsApp.bdLocation.getLatitude());
                jsonObject.put("user_lng", EcsApp.bdLocation.getLongitude());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(jsonObject);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        initAdapter();
        super.initView(view, savedInstanceState);

        mBidPresenter = new BidPresenterImpl(this);
    }

    private void initAdapter() {
        mBaseQuickAdapter = new BidChooseBusinessAdapter(R.layout.view_item_bid_choose_business, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRvOrders.setAdapter(mBaseQuickAdapter);
        mRvOrders.setLayoutManager(linearLayoutManager);

        // Row children share ids with the header views. Here the option button opens the confirm
        // dialog for that row, while the header's option button opens a detail page.
        mBaseQuickAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row is remembered first so the dialog's confirm handler can still use
                // it later.
                selectBean = list.get(position);
                switch (view.getId()) {
                    case R.id.layout_nav:
                        nav(selectBean);
                        break;
                    case R.id.btn_option:
                        showChooseDialog();
                        break;
                    case R.id.tv_conn_server:
                        connServer(selectBean);
                        break;
                }
            }
        });
        mRvOrders.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).size(20).color(Color.parseColor("#eeeeee")).build());
    }

    private void showChooseDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setMessage("是否选择该商家的报价")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        showWaitDialog("数据提交中");
                        // The wait dialog is closed in either presenter callback,
                        // requestChooseBusinessSuccess or requestChooseBusinessFail.
                        mBidPresenter.requestChooseBusiness(selectBean.getBid_guid(), selectBean.getBid_striving_guid());
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                }).create();
        alertDialog.show();
    }

    @Override
    public void cancelRequest() {
        super.cancelRequest();

        // The presenter only exists once initView has run, so it may still be null here.
        if (mBidPresenter != null) {
            mBidPresenter.cancelAllRequest();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            bidId = getArguments().getString("bidId");
            time = getArguments().getString("time");
        }
    }

    public static ConsumerBidSelectFragment newInstance(String id, String time) {
        Bundle args = new Bundle();
        args.putString("bidId", id);
        args.putString("time", time);
        ConsumerBidSelectFragment fragment = new ConsumerBidSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);

        try {
            BaseModel<BidBusinessList> baseModel = GsonUtils.fromJson(result, new TypeToken<BaseModel<BidBusinessList>>() {
            });

            // A null parse result or any status other than 200 shows the error view; a
            // JSONException from parsing does the same.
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
     * The first page replaces the rows while later pages append. Example: a first page of stores
     * A, B, C puts A in the header and shows B and C as rows. An empty first page clears the rows
     * and shows the empty view. An empty later page ends loading more and adds the no-more footer.
     */
    private void showSuccessView(List<BidBusinessList.ListBean> resultList) {
        if (resultList.size() == 0) {
            if (currentPage == 1) {
                list.clear();
                mBaseQuickAdapter.notifyDataChangedAfterLoadMore(resultList, false);
                mBaseQuickAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.view_empty_business_order, getParentView(), false));
            } else {
                mBaseQuickAdapter.notifyDataChangedAfterLoadMore(false);
                mBaseQuickAdapter.addFooterView(LayoutInflater.from(mContext).inflate(R.layout.view_ecs_load_more_empty, getParentView(), false));
            }
        } else {
            if (currentPage == 1) {
                list.clear();
                // Removing the top quote here keeps it out of the rows, since it is shown in the
                // header card.
                firstBean = resultList.get(0);
                resultList.remove(0);
                mBaseQuickAdapter.notifyDataChangedAfterLoadMore(resultList, true);
            } else {
                if (resultList.size() > 0) {
                    mBaseQuickAdapter.notifyDataChangedAfterLoadMore(resultList, true);
                }
            }
        }

        // Runs after every page; later pages leave firstBean unchanged, so the header is just
        // filled again with the same quote.
        showTopBean();

        showContentView();
    }

    private void showTopBean() {
        if (firstBean != null) {
            mLayoutRemark.setVisibility(View.GONE);

            mTvStoreName.setText(firstBean.getStore_name());
            mTvStoreAddress.setText(firstBean.getStore_physical_province() + firstBean.getStore_physical_city() + firstBean.getStore_physical_area() + firstBean.getStore_physical_addr());
            mTvStorePhone.setText(firstBean.getStore_physical_linktel());
            ImageUtils.loadImage(getContext(), firstBean.getMedia_file(), mIvStoreImage);
            // time is whole seconds as a decimal string, e.g. "3600" gives 3,600,000 ms; a null or
            // non-numeric value throws NumberFormatException.
            if (!isStart) {
                mViewCountDown.start(Long.valueOf(time) * 1000);
                isStart = true;
            }
            // The distance goes through its string form so any numeric type parses. It is then
            // divided by 1000 and labeled km, e.g. 2500 becomes "2.5km".
            double distance = Double.parseDouble(String.valueOf(firstBean.getDistance())) / 1000;
            mTvStoreDistance.setText(distance + "km");
            // The price string must parse as a double before DataUtils formats it.
            mTvStoreOffer.setText(DataUtils.moneyText(Double.parseDouble(firstBean.getBid_striving_price())));
        }
    }

    private void nav(BidBusinessList.ListBean listBean) {
        // Only the coordinate, area and street address are copied into the new Store passed to the
        // map page.
        Store store = new Store();
        store.setStore_physical_baidu_coordinate(listBean.getStore_physical_baidu_coordinate());
        store.setStore_physical_area(listBean.getStore_physical_area());
        store.setStore_physical_addr(listBean.getStore_physical_addr());
        start(StoreMapPointFragment.newInstance(store));
    }

    @Override
    public ViewGroup getParentView() {
        // Parent of the list, used as the layout parent when inflating the empty view and the
        // no-more footer.
        return (ViewGroup) mRvOrders.getParent();
    }

    @Override
    public void requestBidSuccess(List<StoreService> result) {

    }

    @Override
    public void requestBidFail(String msg) {

    }

    @Override
    public void requestOfferSuccess() {

    }

    @Override
    public void requestOfferFail(String msg) {

    }

    @Override
    public void requestChooseBusinessSuccess(final ChooseResult chooseResult) {
        hideWaitDialog();
        // Posted before the payment prompt, so any UserBidRefreshEvent subscribers refresh
        // whatever the user then picks.
        EventBus.getDefault().post(new UserBidRefreshEvent());

        AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setMessage("选择商家成功，现在是否立即支付")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .setPositiveButton("去支付", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The order code, amount and id returned by the choose call become the
                        // payment screen's extras.
                        Intent intent = new Intent(getContext(), PayActivity.class);
                        intent.putExtra("code", chooseResult.getOrder_code());
                        intent.putExtra("price", chooseResult.getOrder_amount());
                        intent.putExtra("orderId", chooseResult.getOrder_guid());
                        startActivity(intent);
                    }
                }).create();
        alertDialog.show();

    }

    @Override
    public void requestChooseBusinessFail(String msg) {
        hideWaitDialog();
        // The presenter's message is shown as is.
        showToast(msg);
    }

    @OnClick({R.id.layout_nav, R.id.btn_option, R.id.tv_conn_server})
    public void onClick(View view) {
        // Header actions do nothing until a first page has supplied the top quote.
        if (firstBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_nav:
                nav(firstBean);
                break;
            case R.id.btn_option:
                // Unlike a row's option button, the header's opens the detail page for the bid
                // instead of choosing.
                start(DismantlingDetailFragment.newInstance(firstBean.getBid_guid()));
                break;
            case R.id.tv_conn_server:
                connServer(firstBean);
                break;
        }
    }

    private void connServer(BidBusinessList.ListBean bean) {
        RongImTargetWrapper wrapper = new RongImTargetWrapper();
        wrapper.title = bean.getStore_name();
        // The wrapper's target is the quote's bid_striving_store value and its title the store
        // name; the dialog itself is shown by the inherited showCallServerDialog.
        wrapper.target = bean.getBid_striving_store();
        showCallServerDialog(wrapper);
    }
}
