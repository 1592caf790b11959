/*
 * Shows a paged list of the user's orders, filtered by one status value, and routes taps on rows
 * and on their buttons. newInstance stores the status, and whether it is a group-buying status, in
 * the arguments, and onCreate reads them back. getPostData sends them with paging and the user id
 * to the list endpoint. onSuccess parses the reply and merges each page into the shared list the
 * adapter displays. A row tap picks a detail screen from the order's platform business guid. A
 * button tap dispatches on the int tag of the tapped view.
 */
package com.zaltano.echeshi.group.fragment;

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
import com.zaltano.echeshi.group.adapter.GroupOrderAdapter;
import com.zaltano.echeshi.insurance.fragment.InsuranceDetailFragment;
import com.zaltano.echeshi.order.goods.model.GoodsOrderList;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupOrderListFragment extends BaseListOrderFragment {
    /**
     * The same list instance is handed to GroupOrderAdapter in initAdapter. showSuccessView clears
     * it on page 1, and both click listeners index it by adapter position.
     */
    private List<GoodsOrderList.ListBean> list = new ArrayList<>();
    @Bind(R.id.rv_orders)
    RecyclerView mRvOrders;
    private String orderStatus;
    private boolean isGroupStatus;

    /**
     * The argument keys written here must match the ones onCreate reads, so change both together.
     */
    public static GroupOrderListFragment newInstance(String orderStatus, boolean isGroupStatus) {
        Bundle args = new Bundle();
        args.putString("orderStatus", orderStatus);
        args.putBoolean("isGroupStatus", isGroupStatus);
        GroupOrderListFragment fragment = new GroupOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, orderStatus stays null and isGroupStatus stays false. getPostData
        // then sends no status key at all, since JSONObject.put with a null value removes the
        // mapping.
        if (getArguments() != null) {
            orderStatus = getArguments().getString("orderStatus");
            isGroupStatus = getArguments().getBoolean("isGroupStatus");
        }
    }

    @Override
    public String getUrl() {
        return "http://ecs.example/home/order/listOrder";
    }

    @Override
    public String getPostData(int currentPage, int pageSize) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("curr_page", currentPage);
            jsonObject.put("page_number", pageSize);
            jsonObject.put("cuser_guid", EcsApp.user.getInfo().getCuser_guid());
            // A group-buying status goes under gb_status and any other status under status, so
            // exactly one of the two keys is sent.
            if (isGroupStatus) {
                jsonObject.put("gb_status", orderStatus);
            } else {
                jsonObject.put("status", orderStatus);
            }
            jsonObject.put("operative_type", "2");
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
    public void initView(View view, Bundle savedInstanceState) {
        // initAdapter runs before the base initView, so mBaseQuickAdapter and the RecyclerView's
        // adapter are already set when the base code runs.
        initAdapter();
        super.initView(view, savedInstanceState);
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mBaseQuickAdapter = new GroupOrderAdapter(list);
        mRvOrders.setAdapter(mBaseQuickAdapter);
        mRvOrders.setLayoutManager(linearLayoutManager);
        mBaseQuickAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter
                .OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // curPosition and orderId are inherited fields, set before the switch so that the
                // action chosen below applies to the tapped row.
                curPosition = i;
                GoodsOrderList.ListBean listBean = list.get(i);
                orderId = listBean.getOrder_guid();
                // the view tag carries the action code of the clicked button
                switch ((int) view.getTag()) {
                    // A tag that matches no case does nothing. The cancel, delete and re-offer
                    // alerts take no arguments, so the fields set above are the only order data
                    // given to them here.
                    case 258:
                        showCancelAlert();
                        break;
                    case 113:
                        exePayAction(listBean.getOrder_code(), listBean.getOrder_amount());
                        break;
                    case 854:
                        // genGoodsOrder can return null if the JSON round trip fails.
                        exeCommentAction(genGoodsOrder(listBean));
                        break;
                    case 212:
                        chooseStore(listBean.getOrder_guid());
                        break;
                    case 202:
                        showDelAlert();
                        break;
                    case 214:
                        startWithParent(OrderBusinessAddInfoFragment.newInstance(orderId, "2"));
                        break;
                    case 123:
                        showReOfferAlert();
                        break;
                }
            }
        });
        mBaseQuickAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter
                .OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // A tap on the row itself, rather than on one of its child buttons, goes to
                // handleService.
                handleService(i);
            }

        });
        // Rows are separated by dividers of size 15 in colour #eeeeee.
        mRvOrders.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .size(15)
                .color(Color.parseColor("#eeeeee"))
                .build());
    }

    /**
     * Opens GoodsListFragment with the same fixed business guid that handleService routes to
     * handleAccident, an empty second argument and the given order guid.
     */
    private void chooseStore(String orderId) {
        //跳转选择门店页面
        startWithParent(GoodsListFragment.newInstance("504d1a6c-0353-39ab-684e-ffe3bfeb6f4d", "", orderId));
    }

    /**
     * The first fixed guid goes to handleAccident, the second to InsuranceDetailFragment, and any
     * other guid to GroupOrderDetailFragment. For example, a row whose guid matches neither
     * constant opens GroupOrderDetailFragment with its order_guid.
     */
    private void handleService(int position) {
        GoodsOrderList.ListBean listBean = list.get(position);
        if (listBean.getOrder_platform_business_guid().equals("504d1a6c-0353-39ab-684e-ffe3bfeb6f4d")) {
            handleAccident(listBean);
        } else if (listBean.getOrder_platform_business_guid().equals("d3fb0638-4e63-3a7e-0b9a-ea85efb5f923")) {
            startWithParent(InsuranceDetailFragment.newInstance(listBean.getOrder_guid()));
        } else {
            startWithParent(GroupOrderDetailFragment.newInstance(listBean.getOrder_guid()));
        }
    }

    /**
     * Treats order_extend_info as a Gson LinkedTreeMap. A null map does nothing, and an empty map
     * opens GoodsOrderDetailFragment. Otherwise accident_type is read: "1" opens
     * AccidentOrderDetailFragment. Any other value shows a choose-service prompt only when
     * order_status is "1", and does nothing otherwise.
     */
    private void handleAccident(GoodsOrderList.ListBean listBean) {

        LinkedTreeMap treeMap = (LinkedTreeMap) listBean.getOrder_extend_info();
        if (treeMap != null) {
            if (treeMap.keySet().size() == 0) {
                startWithParent(GoodsOrderDetailFragment.newInstance(listBean.getOrder_guid()));
            } else {
                // The map is serialised back to JSON so that JSONObject.getString can read
                // accident_type, which throws if the key is absent.
                String extendInfo = GsonUtils.toJson(listBean.getOrder_extend_info());
                try {
                    JSONObject jsonObject = new JSONObject(extendInfo);
                    String accident_type = jsonObject.getString("accident_type");
                    if (TextUtils.equals("1", accident_type)) {
                        startWithParent(AccidentOrderDetailFragment.newInstance(listBean.getOrder_guid()));
                    } else {
                        if (listBean.getOrder_status().equals("1")) {
                            AlertDialog alertDialog = new AlertDialog
                                    .Builder(getContext())
                                    .setMessage("当前订单为“立即委托”，未选定服务前暂无详情~")
                                    .setPositiveButton("选择服务", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            // The positive button sends the user to the store
                                            // choice for this same order.
                                            chooseStore(listBean.getOrder_guid());
                                        }
                                    })
                                    .create();
                            alertDialog.show();
                        }
                    }
                } catch (JSONException e) {
                    // A missing accident_type, or info that does not parse, falls back to the
                    // plain goods order detail.
                    startWithParent(GoodsOrderDetailFragment.newInstance(listBean.getOrder_guid()));
                }
            }
        }
    }

    /**
     * Copies a list row into a GoodsOrder by writing the row to JSON with Gson and reading that
     * JSON back as GoodsOrder, so only fields whose JSON names match carry over. If fromJson
     * throws JSONException, null is returned.
     */
    public GoodsOrder genGoodsOrder(GoodsOrderList.ListBean listBean) {
        GoodsOrder goodsOrder = null;
        String json = GsonUtils.toJson(listBean);
        try {
            goodsOrder = GsonUtils.fromJson(json, new TypeToken<GoodsOrder>() {
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return goodsOrder;
    }

    /**
     * Merges one page into the adapter, keyed on the inherited currentPage. An empty page 1 clears
     * the list, adds nothing and sets the empty view. An empty later page turns load-more off and
     * adds a no-more footer. A non-empty page 1 clears the list before passing the rows on, so a
     * refresh does not keep old rows. Later non-empty pages are passed on with load-more left on.
     */
    private void showSuccessView(List<GoodsOrderList.ListBean> resultList) {
        // Returns without touching any view when isFinish() is true.
        if (isFinish()) return;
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
        // Every path past the isFinish check ends by showing the content view, including the empty
        // case.
        showContentView();
    }

    @Override
    public ViewGroup getParentView() {
        // The footer in showSuccessView is inflated against this parent, so it gets matching
        // layout params, but it is not attached to it.
        return (ViewGroup) mRvOrders.getParent();
    }

    @Override
    public void onSuccess(String result) {
        // super.onSuccess runs first. A null model, a status other than 200, or a JSONException
        // all show the error view, and only status 200 passes the rows on.
        super.onSuccess(result);
        try {
            BaseModel<GoodsOrderList> baseModel = GsonUtils.fromJson(result, new TypeToken<BaseModel<GoodsOrderList>>() {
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

    @Override
    public void onError(Exception exception) {
        super.onError(exception);
        showErrorView();
    }
}
