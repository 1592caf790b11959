/*
 * Shows one paged list of points-exchange orders, filtered by the order type and status given to
 * newInstance, and sends taps on rows and row buttons to detail, payment, comment and store-choice
 * screens. The base list fragment requests a page with getUrl and getPostData, then calls
 * onSuccess or onError; successful pages pass through showSuccessView into the adapter. The list
 * field holds the rows that the click handlers index by position. The inherited fields curPosition
 * and orderId carry the chosen order into the alert actions.
 */
package com.zaltano.echeshi.profile.integral.fragment;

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

public class IntegralOrderListFragment extends BaseListOrderFragment {

    @Bind(R.id.rv_orders)
    RecyclerView mRvOrders;

    /**
     * Backs GoodsOrderAdapter; the click handlers look rows up here by adapter position, so it
     * must hold the same rows the adapter shows.
     */
    private List<GoodsOrderList.ListBean> list = new ArrayList<GoodsOrderList.ListBean>();
    private String orderStatus;
    private String orderType;

    public static IntegralOrderListFragment newInstance(String orderType,String orderStatus) {
        Bundle args = new Bundle();
        args.putString("orderType", orderType);
        args.putString("orderStatus", orderStatus);
        IntegralOrderListFragment fragment = new IntegralOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If no arguments were set, both values stay null; JSONObject.put with a null value drops
        // the key, so they are then left out of the request.
        if (getArguments() != null) {
            orderStatus = getArguments().getString("orderStatus");
            orderType = getArguments().getString("orderType");
        }
    }

    @Override
    public String getUrl() {
        return "http://api.example/home/order/listOrder";
    }

    @Override
    public String getPostData(int currentPage, int pageSize) {
        // Builds one page request. For example, page 2 of size 10 on the completed tab gives
        // curr_page 2, page_number 10, status "4,3" and operative_type "5", plus the logged-in
        // user's guid, and the object is then encoded with CipherUtils.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("curr_page", currentPage);
            jsonObject.put("page_number", pageSize);
            jsonObject.put("cuser_guid", EcsApp.user.getInfo().getCuser_guid());
            jsonObject.put("status", orderStatus);
            jsonObject.put("operative_type", orderType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(jsonObject);
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_order_list;
    }

    @Override
    public void initView(View contentView, Bundle savedInstanceState) {
        // The adapter is created before super.initView, so mBaseQuickAdapter is already set when
        // the base class runs its own view setup.
        initAdapter();
        super.initView(contentView, savedInstanceState);
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mBaseQuickAdapter = new GoodsOrderAdapter(list);
        mRvOrders.setAdapter(mBaseQuickAdapter);
        mRvOrders.setLayoutManager(linearLayoutManager);

        mBaseQuickAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The alert actions take no order argument, so the tapped row's position and guid
                // are stored in the inherited fields first.
                curPosition = position;
                final GoodsOrderList.ListBean listBean = list.get(position);

                orderId = listBean.getOrder_guid();
                // 按钮类型取自子视图的 tag
                switch ((Integer) view.getTag()) {
                    // The child view's Integer tag picks the action; tags not listed here do
                    // nothing.
                    case 202:
                        showDelAlert();
                        break;
                    case 258:
                        showCancelAlert();
                        break;
                    case 854:
                        // 跳转到评论的界面
                        exeCommentAction(genGoodsOrder(listBean));
                        break;
                    case 113:
                        exePayAction(listBean.getOrder_code(),listBean.getOrder_amount());
                        break;
                    case 123:
                        showReOfferAlert();
                        break;
                    case 212:
                        //选择门店
                        chooseStore(listBean.getOrder_guid());
                        break;
                    case 214:
                        startWithParent(OrderBusinessAddInfoFragment.newInstance(orderId,"2"));
                        break;
                    default:
                        break;
                }
            }
        });
        mBaseQuickAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                handleService(position);
            }
        });
        // Separates rows with a 15-pixel light grey divider.
        mRvOrders.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .size(15)
                .color(Color.parseColor("#eeeeee"))
                .build());
    }

    /**
     * Opens the goods list under the same platform business id that handleService treats as the
     * accident case, and passes the order guid along with it.
     */
    private void chooseStore(String orderId) {
        startWithParent(GoodsListFragment.newInstance("504d1a6c-0353-39ab-684e-ffe3bfeb6f4d","",orderId));
    }

    /**
     * Routes a row tap by the order's platform business guid: one id goes through handleAccident,
     * another opens the insurance detail, and every other id opens the goods order detail.
     */
    private void handleService(int position) {
        final GoodsOrderList.ListBean listBean = list.get(position);
        if (listBean.getOrder_platform_business_guid().equals("504d1a6c-0353-39ab-684e-ffe3bfeb6f4d")){
            handleAccident(listBean);
        }else if (listBean.getOrder_platform_business_guid().equals("d3fb0638-4e63-3a7e-0b9a-ea85efb5f923")){
            startWithParent(InsuranceDetailFragment.newInstance(listBean.getOrder_guid()));
        }else{
            startWithParent(GoodsOrderDetailFragment.newInstance(listBean.getOrder_guid()));
        }

    }

    /**
     * Gson leaves untyped extend info as a LinkedTreeMap. An empty map opens goods detail;
     * otherwise the map is turned back into JSON so accident_type can be read. For example,
     * {"accident_type":"1"} opens accident detail, while any other type on an order whose status
     * is "1" shows a dialog whose button leads to chooseStore.
     */
    private void handleAccident(final GoodsOrderList.ListBean listBean) {
        LinkedTreeMap order_extend_info = (LinkedTreeMap) listBean.getOrder_extend_info();
        String accidet_type;
        if (order_extend_info != null) {
            if (order_extend_info.keySet().size() == 0) {
                //如果为空，则进商品详情页
                startWithParent(GoodsOrderDetailFragment.newInstance(listBean.getOrder_guid()));
            } else {
                String arrtibue = GsonUtils.toJson(listBean.getOrder_extend_info());
                try {
                    JSONObject accidentObj = new JSONObject(arrtibue);
                    accidet_type = accidentObj.getString("accident_type");
                    if (TextUtils.equals("1", accidet_type)) {
                        startWithParent(AccidentOrderDetailFragment.newInstance(listBean.getOrder_guid()));
                    } else if(listBean.getOrder_status().equals("1")){
                        AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                                .setMessage("当前订单为“立即委托”，未选定服务前暂无详情~")
                                .setPositiveButton("选择服务", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        //选择门店
                                        chooseStore(listBean.getOrder_guid());
                                    }
                                }).create();
                        alertDialog.show();
                    }
                } catch (JSONException e) {
                    // getString throws when accident_type is missing, so such orders fall back to
                    // goods detail.
                    startWithParent(GoodsOrderDetailFragment.newInstance(listBean.getOrder_guid()));
                }
            }
        }
    }

    /**
     * Copies a list row into a GoodsOrder by serialising it and parsing the JSON back, so fields
     * carry over wherever their JSON names match; returns null if parsing throws.
     */
    public GoodsOrder genGoodsOrder(GoodsOrderList.ListBean listBean) {
        String s = GsonUtils.toJson(listBean);
        GoodsOrder order = null;
        try {
            order = GsonUtils.fromJson(s, new TypeToken<GoodsOrder>() {
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return order;
    }

    /**
     * Merges one page of results. An empty first page clears the rows and shows the empty view,
     * and an empty later page stops load-more and adds the no-more footer. A non-empty first page
     * replaces the rows, and a non-empty later page appends to them.
     */
    private void showSuccessView(List<GoodsOrderList.ListBean> resultList) {
        // Drops results that arrive after the fragment is finishing, before any view is touched.
        if (isFinish())
            return;

        if (resultList.size() == 0) {
            if (currentPage == 1) {
                list.clear();
                mBaseQuickAdapter.notifyDataChangedAfterLoadMore(resultList, false);
                mBaseQuickAdapter.setEmptyView(getEmptyView());

            } else {    // 没有更多数据了
                mBaseQuickAdapter.notifyDataChangedAfterLoadMore(false);
                // The list's parent is passed only to supply layout params, since attachToRoot is
                // false.
                mBaseQuickAdapter.addFooterView(LayoutInflater.from(mContext).inflate(R.layout.view_ecs_load_more_empty, getParentView(), false));
            }

        } else {
            if (currentPage == 1) {     // 刷新
                list.clear();
                mBaseQuickAdapter.notifyDataChangedAfterLoadMore(resultList, true);
            } else {                    // 加载更多
                if (resultList.size() > 0) {
                    mBaseQuickAdapter.notifyDataChangedAfterLoadMore(resultList, true);
                }

            }
        }
        showContentView();
    }

    @Override
    public ViewGroup getParentView() {
        // The RecyclerView's parent, used above as the footer's inflation parent.
        return (ViewGroup) mRvOrders.getParent();
    }

    /**
     * 请求服务器成功回调
     *
     * @param result
     */
    @Override
    public void onSuccess(String result) {
        // Only status 200 with a parsed body fills the list; a null model, any other status or a
        // parse failure shows the error view.
        super.onSuccess(result);
        try {
            BaseModel<GoodsOrderList> baseModel = GsonUtils.fromJson(result, new TypeToken<BaseModel<GoodsOrderList>>() {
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
     * 请求服务器失败回调
     *
     * @param ex
     */
    @Override
    public void onError(Exception ex) {
        // Any request failure shows the error view after the base handling.
        super.onError(ex);
        showErrorView();
    }

}
