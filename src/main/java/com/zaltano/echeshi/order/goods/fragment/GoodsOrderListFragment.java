/*
 * Loads one status tab of the user's goods orders page by page and handles taps on them. The base
 * list fragment asks getUrl and getPostData for each page. The response returns through onSuccess
 * or onError, which parse it and then replace or extend the list that GoodsOrderAdapter shows.
 * Taps on buttons inside a row are told apart by the view's tag and routed to cancel, pay,
 * re-offer, store choice, add-info, comment or delete actions. A tap on the row itself opens a
 * detail screen chosen by the order's business id and extend info.
 */
package com.zaltano.echeshi.order.goods.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.accident.fragment.AccidentOrderDetailFragment;
import com.zaltano.echeshi.base.fragment.BaseListOrderFragment;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.business.order.fragment.OrderBusinessAddInfoFragment;
import com.zaltano.echeshi.goods.fragment.GoodsListFragment;
import com.zaltano.echeshi.goods.fragment.GoodsOrderDetailFragment;
import com.zaltano.echeshi.goods.model.GoodsOrder;
import com.zaltano.echeshi.insurance.fragment.InsuranceDetailFragment;
import com.zaltano.echeshi.order.goods.adapter.GoodsOrderAdapter;
import com.zaltano.echeshi.order.goods.model.GoodsOrderList;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品的订单列表的fragment
 */
public class GoodsOrderListFragment extends BaseListOrderFragment {

    @Bind(R.id.rv_orders)
    RecyclerView mRvOrders;

    /**
     * Business id, sent as business_guid.
     */
    private String orderType;
    /**
     * Status filter, sent as given: an empty string for all, or a comma list such as "4,3".
     */
    private String orderStatus;
    /**
     * Handed to GoodsOrderAdapter when it is created. The click handlers index into it by adapter
     * position, and showSuccessView clears it on page 1.
     */
    private List<GoodsOrderList.ListBean> list = new ArrayList<>();


    /**
     * Both values go into the argument Bundle, so they survive fragment re-creation; onCreate
     * reads them back.
     */
    public static GoodsOrderListFragment newInstance(String orderType, String orderStatus) {
        Bundle args = new Bundle();
        args.putString("orderType", orderType);
        args.putString("orderStatus", orderStatus);
        GoodsOrderListFragment fragment = new GoodsOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {

            orderStatus = getArguments().getString("orderStatus");
            orderType = getArguments().getString("orderType");
        }
    }

    @Override
    public String getUrl() {
        return "http://shop.example/home/order/listOrder";
    }

    /**
     * Builds the request body for one page. For example, page 2 with size 10 sends curr_page 2 and
     * page_number 10, plus the user id, status and business id, and returns the CipherUtils
     * encoding of that object. EcsApp.user and its info must be non-null here, and a JSONException
     * is only printed.
     */
    @Override
    public String getPostData(int currentPage, int pageSize) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("curr_page", currentPage);
            jsonObject.put("page_number", pageSize);
            jsonObject.put("cuser_guid", EcsApp.user.getInfo().getCuser_guid());
            jsonObject.put("status", orderStatus);
            jsonObject.put("business_guid", orderType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(jsonObject);
    }

    @Override
    public String getTitle() {
        // Returns null; inside the category fragments the tab label comes from setTabTitle
        // instead.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_order_list;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Order matters: mBaseQuickAdapter is assigned before the base initView is called, so
        // whatever the base setup does with it sees this adapter.
        initAdapter();
        super.initView(view, savedInstanceState);
    }

    private void initAdapter() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // Assigns the inherited adapter field, so this class and its base share one adapter
        // instance.
        mBaseQuickAdapter = new GoodsOrderAdapter(list);
        mRvOrders.setAdapter(mBaseQuickAdapter);
        mRvOrders.setLayoutManager(linearLayoutManager);
        // 订单按钮的点击事件
        mBaseQuickAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

                // curPosition and orderId are set first because showCancelAlert, showReOfferAlert
                // and showDelAlert take no arguments and can only learn the tapped order from
                // these fields.
                curPosition = i;
                final GoodsOrderList.ListBean listBean = list.get(i);
                orderId = listBean.getOrder_guid();
                // The tag must be a non-null Integer, or the cast throws. Tags not listed here do
                // nothing. The pay case and the store case read the order code, amount or guid
                // straight from the row.
                switch ((int) view.getTag()) {

                    // 点击取消按钮
                    case 258:
                        showCancelAlert();
                        break;
                    case 113:

                        exePayAction(listBean.getOrder_code(), listBean.getOrder_amount());
                        break;

                    case 123:

                        showReOfferAlert();
                        break;

                    case 212:
                        chooseStore(listBean.getOrder_guid());

                        break;

                    case 214:

                        startWithParent(OrderBusinessAddInfoFragment.newInstance(orderId, "2"));
                        break;

                    case 854:
                        // The comment action takes a GoodsOrder, so the row is converted first;
                        // genGoodsOrder hands it null if parsing fails.
                        exeCommentAction(genGoodsOrder(listBean));
                        break;

                    case 202:
                        showDelAlert();
                        break;
                }
            }
        });

        // 跳转订单详情
        mBaseQuickAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {

            @Override
            public void onItemClick(View view, int i) {

                // Row tap: which detail screen opens depends on the row's business id (see
                // handleService).
                handleService(i);
            }
        });

        // 添加item分割线
        mRvOrders.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .size(15)
                .color(Color.parseColor("#eeeeee")).build());
    }

    /**
     * 重新选择商铺
     *
     * @param orderId 订单ID
     */
    private void chooseStore(String orderId) {
        // Opens the goods list for the same fixed business id that handleService checks first,
        // passing this order's id as the third argument.
        startWithParent(GoodsListFragment.newInstance("504d1a6c-0353-39ab-684e-ffe3bfeb6f4d", "", orderId));

    }

    /**
     * 根据businessid和orderid进行对应跳转操作
     *
     * @param position 订单列表的索引
     */
    private void handleService(int position) {

        // Three-way dispatch on the row's business id. The first fixed id goes to handleAccident,
        // the second to InsuranceDetailFragment, and any other id to GoodsOrderDetailFragment. The
        // id must be non-null because equals is called on it.
        GoodsOrderList.ListBean listBean = list.get(position);

        // 如果为救援时,根据扩展信息进行处理
        if (listBean.getOrder_platform_business_guid().equals("504d1a6c-0353-39ab-684e-ffe3bfeb6f4d")) {

            handleAccident(listBean);

        } else if (listBean.getOrder_platform_business_guid().equals("d3fb0638-4e63-3a7e-0b9a-ea85efb5f923")) {
            startWithParent(InsuranceDetailFragment.newInstance(listBean.getOrder_guid()));
        } else {

            startWithParent(GoodsOrderDetailFragment.newInstance(listBean.getOrder_guid()));
        }
    }

    /**
     * 对于救援的逻辑处理
     *
     * @param listBean 订单对象
     */
    private void handleAccident(final GoodsOrderList.ListBean listBean) {

        // The extend info is cast to a Gson LinkedTreeMap with String values. When it is null, the
        // tap does nothing at all.
        LinkedTreeMap<String, String> orderInfo = (LinkedTreeMap<String, String>) listBean.getOrder_extend_info();
        if (orderInfo != null) {

            // 1.若扩展信息为空,直接跳转到商品的订单详情
            if (orderInfo.keySet().size() == 0) {

                startWithParent(GoodsOrderDetailFragment.newInstance(listBean.getOrder_guid()));

            } else {

                // 2.根据救援类型来判断跳转哪个订单详情
                String jsonGson = GsonUtils.toJson(listBean.getOrder_extend_info());
                // The map was turned back into JSON above so JSONObject can read accident_type. A
                // missing key makes getString throw JSONException, which falls through to the
                // plain goods detail.
                try {

                    JSONObject jsonObject = new JSONObject(jsonGson);
                    String accident_type = jsonObject.getString("accident_type");// 救援类型
                    // Only the exact string "1" opens the accident detail. Any other type goes to
                    // the else branch, where status "1" shows a dialog and every other status does
                    // nothing.
                    if (TextUtils.equals("1", accident_type)) {// 跳转到救援的订单详情
                        startWithParent(AccidentOrderDetailFragment.newInstance(listBean.getOrder_guid()));
                    } else {

                        // 针对立即委托,暂无详情告知
                        if (listBean.getOrder_status().equals("1")) {
                            // 提示选定服务后方可查看详情
                            AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                                    .setMessage("当前订单为“立即委托”，未选定服务前暂无详情~")
                                    .setPositiveButton("选择服务", new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            // The dialog's button reuses chooseStore with this
                                            // order's guid.
                                            chooseStore(listBean.getOrder_guid());
                                        }
                                    }).create();
                            alertDialog.show();
                        }

                    }

                } catch (JSONException e) {
                    // 出现异常情况,默认跳转到商品的订单详情
                    startWithParent(GoodsOrderDetailFragment.newInstance(listBean.getOrder_guid()));
                }
            }
        }
    }

    /**
     * 将ListBean转为GoodsOrder
     */
    public GoodsOrder genGoodsOrder(GoodsOrderList.ListBean listBean) {

        // Converts by a JSON round trip: Gson fills the GoodsOrder fields whose JSON names match
        // the row's fields and ignores the rest. On a JSONException the method returns null.
        String json = GsonUtils.toJson(listBean);
        GoodsOrder goodsOrder = null;
        try {
            goodsOrder = GsonUtils.fromJson(json, new TypeToken<GoodsOrder>() {});
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return goodsOrder;
    }

    /**
     * 成功请求数据后进行显示
     *
     * @param resultList 数据集合
     */
    private void showSuccessView(List<GoodsOrderList.ListBean> resultList) {

        // There are four cases by page number and result size. An empty page 1 clears the list and
        // shows the empty view. An empty later page stops load-more and adds an end footer. A
        // non-empty page 1 replaces the list, and a non-empty later page appends. Every case ends
        // by showing the content view.
        if (resultList.size() == 0) {

            if (currentPage == 1) {// 针对第一页请求回来数据为空的时候
                // Clears the shared list before the adapter's load-more notify adds resultList, so
                // a refresh on page 1 replaces the rows instead of appending to them.
                list.clear();
                mBaseQuickAdapter.notifyDataChangedAfterLoadMore(resultList, false);
                mBaseQuickAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.view_empty_order, getParentView(), false));
            } else {
                // 如果已经到了末尾处理
                mBaseQuickAdapter.notifyDataChangedAfterLoadMore(false);
                View view = LayoutInflater.from(mContext).inflate(R.layout.view_ecs_load_more_empty, getParentView(), false);
                mBaseQuickAdapter.addFooterView(view);
            }

        } else {
            if (currentPage == 1) {// 针对第一页请求回来数据不为空的时候
                list.clear();
                mBaseQuickAdapter.notifyDataChangedAfterLoadMore(resultList, true);
            } else if (resultList.size() > 0) {
                // Later pages add their rows after those already shown.
                mBaseQuickAdapter.notifyDataChangedAfterLoadMore(resultList, true);
            }
        }
        showContentView();
    }

    @Override
    public ViewGroup getParentView() {
        // The empty view and the footer are inflated against the RecyclerView's parent, so this
        // needs the view to be bound.
        return (ViewGroup) mRvOrders.getParent();
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);

        try {
            // Only a parsed response with status 200 reaches showSuccessView with
            // result.getList(). A null parse result, any other status, or a JSONException all show
            // the error view.
            BaseModel<GoodsOrderList> baseModel = GsonUtils.fromJson(result, new TypeToken<BaseModel<GoodsOrderList>>() {});
            if (baseModel == null) {
                showErrorView();
                return;
            }

            if (baseModel.status == 200) {
                showSuccessView(baseModel.result.getList());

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
        // Runs the base error handling first, then shows the error view.
        super.onError(exception);

        showErrorView();
    }
}
