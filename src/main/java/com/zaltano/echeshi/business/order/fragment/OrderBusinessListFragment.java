/*
 * Shows a paged, pull-to-refresh list of business orders for one order status and opens a detail
 * or add-info screen for a tapped order. getUrl and getPostData describe the request for each
 * page, and onSuccess or onError take the reply, which reaches the adapter through
 * showSuccessView. newInstance puts the status in the arguments and onCreate reads it back.
 * EventBus refresh events set the service, store and keyword filters and then trigger a refresh.
 * The filters live in fields, so every later page request reuses them until another event changes
 * them.
 */
package com.zaltano.echeshi.business.order.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.zaltano.echeshi.business.order.adapter.BusinessOrderAdapter;
import com.zaltano.echeshi.business.order.model.BuninessListRefreshEvent;
import com.zaltano.echeshi.order.goods.model.GoodsOrderList;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderBusinessListFragment extends BaseListFragment {


    /**
     * Filled by the generated view binder, so it is null before binding and after unbind.
     */
    @Bind(R.id.rv_orders)
    RecyclerView mRvOrders;
    /**
     * Handed to the adapter in initAdapter; both click handlers look up orders in it by adapter
     * position.
     */
    private List<GoodsOrderList.ListBean> list = new ArrayList<>();
    /**
     * Sent as "status"; set only once, from the fragment arguments.
     */
    private String orderStatus;
    /**
     * These three filters stay null until the first refresh event arrives.
     */
    private String serviceId;
    private String storeId;
    private String keyword;

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_business_list;
    }

    @Override
    public String getUrl() {
        return "http://shop.example/home/order/listOrderByBusiness";
    }

    @Override
    public String getPostData(int currentPage, int pageSize) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("curr_page", currentPage);
            jsonObject.put("page_number", pageSize);
            jsonObject.put("cuser_guid", EcsApp.user.getInfo().getCuser_guid());
            // Android's JSONObject.put removes the key when the value is null, so filters that are
            // not yet set are left out of the body instead of being sent as null.
            jsonObject.put("status", orderStatus);
            jsonObject.put("store_guid", storeId);
            jsonObject.put("business_guid", serviceId);
            jsonObject.put("keyword", keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(jsonObject);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built without newInstance, and orderStatus then
        // stays null.
        if (getArguments() != null) {
            orderStatus = getArguments().getString("orderStatus");
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The adapter is created before super.initView, so mBaseQuickAdapter is already set when
        // the base class's setup runs.
        initAdapter();
        super.initView(view, savedInstanceState);
        // Registering the same subscriber twice with EventBus fails, hence the check; onDestroy
        // does the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * EventBus calls this on the main thread because of its method name, so it can touch views
     * directly. The filters are stored before autoRefresh so the request built for that refresh
     * already carries them.
     */
    public void onEventMainThread(BuninessListRefreshEvent buninessListRefreshEvent) {
        serviceId = buninessListRefreshEvent.getServiceId();
        storeId = buninessListRefreshEvent.getOrderId();
        keyword = buninessListRefreshEvent.getKeyWord();
        mLayoutRefresh.autoRefresh();
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mBaseQuickAdapter = new BusinessOrderAdapter(list);
        mRvOrders.setAdapter(mBaseQuickAdapter);
        mRvOrders.setLayoutManager(linearLayoutManager);
        // A row tap passes the adapter position to handleService.
        mBaseQuickAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                handleService(i);
            }
        });
        // Adds a horizontal divider of size 20 between rows.
        mRvOrders.addItemDecoration(new HorizontalDividerItemDecoration.Builder
                (getActivity()).size(20).build());
        mBaseQuickAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Each clickable child view's tag must be an Integer; a missing tag or a tag of
                // another type throws here. Any tag other than 213 does nothing.
                int tag = (int) view.getTag();
                GoodsOrderList.ListBean listBean = list.get(i);
                switch (tag) {
                    case 213:
                        //补充资料
                        startWithParent(OrderBusinessAddInfoFragment.newInstance(listBean.getOrder_guid(), "1"));
                        break;
                }
            }
        });
    }

    /**
     * 服务订单处理(跳转至服务订单详情页)
     */
    private void handleService(int position) {
        GoodsOrderList.ListBean listBean = list.get(position);
        //事故车评估
        if (listBean.getOrder_platform_business_guid().equals("504d1a6c-0353-39ab-684e-ffe3bfeb6f4d")) {
            startWithParent(OrderBusinessAccidentFragment.newInstance(listBean.getOrder_guid()));
        } else if (listBean.getOrder_platform_business_guid().equals("d3fb0638-4e63-3a7e-0b9a-ea85efb5f923"))   //保险业务
        {
            startWithParent(OrderBusinessInsuranceFragment.newInstance(listBean.getOrder_guid()));
        } else {
            startWithParent(OrderBusinessCommonFragment.newInstance(listBean.getOrder_guid()));
        }
    }

    /**
     * The status goes through the arguments Bundle so that it is still there when the system
     * recreates the fragment.
     */
    public static OrderBusinessListFragment newInstance(String orderStatus) {
        Bundle args = new Bundle();
        args.putString("orderStatus", orderStatus);
        OrderBusinessListFragment fragment = new OrderBusinessListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ViewGroup getParentView() {
        // Used as the parent when inflating the empty view and the footer with attachToRoot false,
        // so those views get layout params from the RecyclerView's container.
        return (ViewGroup) mRvOrders.getParent();
    }


    /**
     * 显示加载成功视图
     *
     * @param resultList 加载的数据
     */
    private void showSuccessView(List<GoodsOrderList.ListBean> resultList) {
        // Four cases: page 1 with 0 rows clears the list, ends load-more and sets the empty view;
        // page 3 with 0 rows ends load-more and adds the end-of-list footer; page 1 with 10 rows
        // clears the list and appends them with load-more on; page 2 with 10 rows only appends.
        if (resultList.size() == 0) {
            if (currentPage == 1) { //如果是第一页
                list.clear();
                // The false flag tells the adapter that no more pages follow.
                mBaseQuickAdapter.notifyDataChangedAfterLoadMore(resultList, false);
                mBaseQuickAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.view_empty_business_order,
                        getParentView(), false));
            } else {    //如果已经加载出数据
                mBaseQuickAdapter.notifyDataChangedAfterLoadMore(false);
                mBaseQuickAdapter.addFooterView(LayoutInflater.from(mContext).inflate(R.layout.view_ecs_load_more_empty, getParentView(), false));
            }
        } else {
            if (currentPage == 1) {
                list.clear();
                mBaseQuickAdapter.notifyDataChangedAfterLoadMore(resultList, true);
            } else if (resultList.size() > 0) {
                mBaseQuickAdapter.notifyDataChangedAfterLoadMore(resultList, true);
            }
        }
        // Runs in every case, so the content view also appears when the list is empty.
        showContentView();
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        try {
            // The anonymous TypeToken subclass keeps the generic type, so Gson parses result into
            // BaseModel<GoodsOrderList> instead of a raw map.
            BaseModel<GoodsOrderList> baseModel = GsonUtils.fromJson(result, new TypeToken<BaseModel<GoodsOrderList>>() {
            });
            // A null parse result and any status other than 200 both show the error view; only 200
            // fills the list.
            if (baseModel == null) {
                showErrorView();
            } else if (baseModel.status == 200) {
                showSuccessView(baseModel.result.getList());
                // keyword is kept after a successful load, so later pages and refreshes send the
                // same keyword until a new event changes it.
            } else {
                showErrorView();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            showErrorView();
        }

    }

    @Override
    public void onError(Exception exception) {
        super.onError(exception);
        showErrorView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView so the destroyed fragment gets no more refresh
        // events.
        EventBus.getDefault().unregister(this);
    }
}
