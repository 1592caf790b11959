/*
 * Shows the stores that offered a price on one bid. On the first page, the first store returned
 * goes into a header panel and the rest fill a paged list. getUrl and getPostData describe the
 * request for a page, and onSuccess parses the reply and passes the entries to showSuccessView.
 * showSuccessView takes out the header entry and any entry whose striving status is "1" before the
 * rows reach the adapter. Header clicks go through onClick using firstBean, row clicks go through
 * the adapter's child-click listener using the tapped row, and both lead to nav and connServer.
 * bidId must arrive through newInstance's arguments before any request is built.
 */
package com.zaltano.echeshi.bid.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseListFragment;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.bid.adapter.BidChooseBusinessAdapter;
import com.zaltano.echeshi.bid.model.BidBusinessList;
import com.zaltano.echeshi.common.view.EcsRefreshView;
import com.zaltano.echeshi.common.view.FolderTextView;
import com.zaltano.echeshi.goods.fragment.GoodsOrderProcessFragment;
import com.zaltano.echeshi.profile.message.model.RongImTargetWrapper;
import com.zaltano.echeshi.store.fragment.StoreMapPointFragment;
import com.zaltano.echeshi.store.model.Store;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.DataUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.zaltano.echeshi.utils.ImageUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户审核竞价信息界面
 */

public class ConsumerBidSelectedFragment extends BaseListFragment {

    /*竞价数据*/
    private List<BidBusinessList.ListBean> list = new ArrayList<>();
    /*当前点击的*/
    private BidBusinessList.ListBean selectBean;

    /*订单列表*/
    @Bind(R.id.rv_orders)
    RecyclerView mRvOrders;
    /*刷新*/
    @Bind(R.id.layout_refresh)
    EcsRefreshView mLayoutRefresh;
    /*商户名字*/
    @Bind(R.id.tv_store_name)
    TextView mTvStoreName;
    /*竞价金额*/
    @Bind(R.id.tv_store_offer)
    TextView mTvStoreOffer;
    /*商户电话*/
    @Bind(R.id.tv_store_phone)
    TextView mTvStorePhone;
    /*商户地址*/
    @Bind(R.id.tv_store_address)
    TextView mTvStoreAddress;
    /*商户的图*/
    @Bind(R.id.iv_store_image)
    ImageView mIvStoreImage;
    /*距离*/
    @Bind(R.id.tv_store_distance)
    TextView mTvStoreDistance;
    /*导航按钮*/
    @Bind(R.id.layout_nav)
    LinearLayout mLayoutNav;
    /**
     * Header button; onClick uses it to open the detail screen for firstBean's bid.
     */
    @Bind(R.id.btn_option)
    Button mBtnOption;
    /*备注*/
    @Bind(R.id.tv_remark)
    FolderTextView mTvRemark;
    /*备注区域*/
    @Bind(R.id.layout_remark)
    LinearLayout mLayoutRemark;

    /*bid数据*/
    private String bidId;

    /*第一个不用再列表中显示*/
    private BidBusinessList.ListBean firstBean;

    @Override
    public String getTitle() {
        return "报价商户";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bid_choosed_business;
    }

    @Override
    public String getUrl() {
        return "http://api.example/home/bid/listBidStore";
    }

    /**
     * currentPage and pageSize are written as curr_page and page_number, so page 1 of size 10
     * sends curr_page=1, page_number=10.
     */
    @Override
    public String getPostData(int currentPage, int pageSize) {
        JSONObject jsonObject = new JSONObject();
        try {
            //当前页数
            jsonObject.put("curr_page", currentPage);
            //页面大小
            jsonObject.put("page_number", pageSize);

            // bidId comes from the arguments read in onCreate; if it is null, org.json leaves the
            // key out.
            jsonObject.put("bid_guid", bidId);
            //获取用户的坐标
            if (EcsApp.user != null && EcsApp.user.getInfo() != null) {
                    jsonObject.put("user_lat", EcsApp.bdLocation.getLatitude());
                    jsonObject.put("user_lng", EcsApp.bdLocation.getLongitude());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole JSON body is passed through CipherUtils.encode, and that string becomes the
        // post data.
        return CipherUtils.encode(jsonObject);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The adapter is created before super.initView runs, so mBaseQuickAdapter is already set
        // when the base setup executes.
        initAdapter();
        super.initView(view, savedInstanceState);
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        // The adapter is built over the same list field that the click listener indexes with
        // list.get(position).
        mBaseQuickAdapter = new BidChooseBusinessAdapter(R.layout.view_item_bid_choosed_business, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRvOrders.setAdapter(mBaseQuickAdapter);
        mRvOrders.setLayoutManager(linearLayoutManager);

        mBaseQuickAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes list directly, so the tapped row is saved in selectBean before
                // the switch dispatches on the child id.
                selectBean = list.get(position);
                switch (view.getId()) {
                    case R.id.layout_nav:
                        nav(selectBean);
                        break;
                    case R.id.btn_option:
                        // Only rows with a non-empty bid guid open the order-process screen, which
                        // receives the row's bid order and the fixed value "1".
                        if (!TextUtils.isEmpty(selectBean.getBid_guid())) {
                            start(GoodsOrderProcessFragment.newInstance(selectBean.getBid_order(), "1"));
                        }
                        break;
                    case R.id.tv_conn_server:
                        connServer(selectBean);
                        break;
                }
            }
        });
        //添加分隔器
        mRvOrders.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).size(20).color(Color.parseColor("#eeeeee")).build());
    }


    @Override
    public void cancelRequest() {
        super.cancelRequest();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, bidId stays null.
        if (getArguments() != null) {
            bidId = getArguments().getString("bidId");
        }
    }

    public static ConsumerBidSelectedFragment newInstance(String bidId) {
        Bundle args = new Bundle();
        // The key "bidId" must match the one onCreate reads.
        args.putString("bidId", bidId);
        ConsumerBidSelectedFragment fragment = new ConsumerBidSelectedFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        try {
            // A null model, a status other than 200, or a JSONException all end in the error view;
            // only status 200 reaches showSuccessView.
            BaseModel<BidBusinessList> baseModel = GsonUtils.fromJson(result, new TypeToken<BaseModel<BidBusinessList>>() {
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
     * An empty first page clears the list and shows the empty view. An empty later page stops
     * load-more and adds a "no more" footer. A non-empty first page gives its first entry to the
     * header, then drops entries with status "1". For example, [A, B(status 1), C] becomes
     * firstBean=A with rows [C]. Later pages are only filtered.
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
        } else if (currentPage == 1) {
            list.clear();
            //设置顶部
            firstBean = resultList.get(0);
            // The first entry is removed from resultList itself, so it is never shown as a row.
            resultList.remove(0);
            //移除状态为1的
            for (int i = 0; i < resultList.size(); i++) {
                BidBusinessList.ListBean listBean = resultList.get(i);
                if (listBean.getBid_striving_status().equals("1")) {
                    resultList.remove(i);
                    i--;
                }
            }
            mBaseQuickAdapter.notifyDataChangedAfterLoadMore(resultList, true);
        } else if (resultList.size() > 0) {
            //移除状态为1的
            for (int i = resultList.size() - 1; i >= 0; i--) {
                if (resultList.get(i).getBid_striving_status().equals("1")) {
                    resultList.remove(i);
                }
            }
            mBaseQuickAdapter.notifyDataChangedAfterLoadMore(resultList, true);
        }
        // The header is repainted from firstBean after every successful page, including the later
        // ones.
        showTopBean();
        showContentView();
    }

    /**
     * 设置顶部的详情
     */
    private void showTopBean() {
        // Until a first page with entries has arrived, the header keeps its layout defaults.
        if (firstBean != null) {
            mLayoutRemark.setVisibility(View.GONE);
            mTvStoreName.setText(firstBean.getStore_name());
            // Province, city, area and street are joined with no separator.
            mTvStoreAddress.setText(firstBean.getStore_physical_province() + firstBean.getStore_physical_city() + firstBean.getStore_physical_area() + firstBean.getStore_physical_addr());
            mTvStorePhone.setText(firstBean.getStore_physical_linktel());
            ImageUtils.loadImage(getContext(), firstBean.getMedia_file(), mIvStoreImage);
            // The distance goes through String.valueOf, is parsed as a double and divided by 1000;
            // for example, 2500 becomes "2.5km".
            double distance = Double.parseDouble(String.valueOf(firstBean.getDistance())) / 1000;
            mTvStoreDistance.setText(distance + "km");
            // The price string is parsed to a double and formatted by DataUtils.moneyText, so a
            // non-numeric price throws here.
            mTvStoreOffer.setText(DataUtils.moneyText(Double.parseDouble(firstBean.getBid_striving_price())));
        }
    }


    @Override
    public ViewGroup getParentView() {
        // The empty view and the footer are inflated against the recycler view's parent.
        return (ViewGroup) mRvOrders.getParent();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound only after the base class has inflated the root, and onDestroyView
        // unbinds them.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 导航到指定位置
     */
    private void nav(BidBusinessList.ListBean firstBean) {
        Store store = new Store();
        store.setStore_physical_baidu_coordinate(firstBean.getStore_physical_baidu_coordinate());
        store.setStore_physical_area(firstBean.getStore_physical_area());
        store.setStore_physical_addr(firstBean.getStore_physical_addr());
        start(StoreMapPointFragment.newInstance(store));
    }

    /**
     * Header clicks are ignored until firstBean is set. In the header, btn_option opens
     * DismantlingDetailFragment, while the row button with the same id opens
     * GoodsOrderProcessFragment.
     */
    @OnClick({R.id.layout_nav, R.id.btn_option, R.id.tv_conn_server})
    public void onClick(View view) {
        if (firstBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_nav:
                nav(firstBean);
                break;
            case R.id.btn_option:
                start(DismantlingDetailFragment.newInstance(firstBean.getBid_guid()));
                break;
            case R.id.tv_conn_server:
                connServer(firstBean);
                break;
        }
    }

    /**
     * 联系商户
     */
    private void connServer(BidBusinessList.ListBean firstBean) {
        RongImTargetWrapper wrapper = new RongImTargetWrapper();
        wrapper.title = firstBean.getStore_name();
        wrapper.target = firstBean.getBid_striving_store();
        showCallServerDialog(wrapper);
    }
}
