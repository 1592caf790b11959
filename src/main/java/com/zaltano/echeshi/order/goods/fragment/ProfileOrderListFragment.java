/*
 * Shows one user's orders, filtered by the status given to newInstance, in a paged RecyclerView
 * list, and sends taps on them to detail screens or order actions. getUrl and getPostData supply
 * the endpoint and the encoded body for a page, and onSuccess and onError take the reply.
 * onSuccess parses the reply into GoodsOrderList rows, and showSuccessView merges them into the
 * list field. That field is the same list the adapter was built over, so the click handlers index
 * it by adapter position. Row taps go through handleService and handleAccident by business id, and
 * button taps dispatch on the button's tag.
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

public class ProfileOrderListFragment extends BaseListOrderFragment {

    @Bind(R.id.rv_orders)
    RecyclerView mRvOrders;

    /**
     * Backing rows for the adapter, handed to it in initAdapter; click handlers read rows from it
     * by the position they receive, so it must stay in step with what is displayed.
     */
    private List<GoodsOrderList.ListBean> list = new ArrayList<>();
    /**
     * Status filter read from the fragment arguments and sent as the request's status field; it
     * stays null when no arguments were set.
     */
    private String orderStatus;

    /**
     * Stores status under the orderStatus key that onCreate reads back, so the value comes back
     * when the fragment is recreated from its arguments.
     */
    public static ProfileOrderListFragment newInstance(String status) {
        Bundle args = new Bundle();
        args.putString("orderStatus", status);
        ProfileOrderListFragment fragment = new ProfileOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderStatus = getArguments().getString("orderStatus");
        }
    }

    @Override
    public String getUrl() {
        return "http://api.example/home/order/listOrder";
    }

    @Override
    public String getPostData(int pageNum, int pageSize) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("curr_page", pageNum);
            jsonObject.put("page_number", pageSize);
            jsonObject.put("cuser_guid", EcsApp.user.getInfo().getCuser_guid());
            // org.json drops a key whose value is put as null, so a null orderStatus sends no
            // status field at all.
            jsonObject.put("status", orderStatus);
        } catch (JSONException e) {
            // On a JSONException, the keys put so far are still encoded and returned.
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
        // initAdapter runs first, so mBaseQuickAdapter is already assigned when super.initView
        // runs.
        initAdapter();
        super.initView(view, savedInstanceState);
    }


    private void initAdapter() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

        // The adapter gets the list field itself, which is why showSuccessView clears this field
        // before a first page.
        mBaseQuickAdapter = new GoodsOrderAdapter(list);
        mRvOrders.setAdapter(mBaseQuickAdapter);
        mRvOrders.setLayoutManager(linearLayoutManager);

        mBaseQuickAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Records the tapped row in curPosition and orderId before dispatching, since the
                // cancel, delete and re-offer alerts are called without arguments.
                curPosition = i;
                GoodsOrderList.ListBean listBean = list.get(i);
                orderId = listBean.getOrder_guid();
                // the button tag holds the action code set by the adapter
                switch ((int) view.getTag()) {
                    // The tapped button's tag, set by the adapter, chooses the action, and a tag
                    // that matches no case does nothing; the comment and pay actions take their
                    // data straight from the row.
                    case 854:
                        exeCommentAction(genGoodsOrder(listBean));
                        break;
                    case 258:
                        showCancelAlert();
                        break;
                    case 113:
                        exePayAction(listBean.getOrder_code(), listBean.getOrder_amount());
                        break;
                    case 202:
                        showDelAlert();
                        break;
                    case 123:
                        showReOfferAlert();
                        break;
                    case 212:
                        chooseStore(listBean.getOrder_guid());
                        break;
                    case 214:
                        // Opens the add-info screen for orderId, with the fixed second argument
                        // "2".
                        startWithParent(OrderBusinessAddInfoFragment.newInstance(orderId, "2"));
                        break;
                }
            }
        });

        mBaseQuickAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // A tap on the row itself, outside its buttons, opens whichever detail screen
                // handleService picks.
                handleService(i);
            }
        });

        // Draws a gap of size 15, colored #eeeeee, between rows.
        mRvOrders.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .size(15)
                .color(Color.parseColor("#eeeeee"))
                .build());
    }


    /**
     * Opens the goods list under a fixed business id, with an empty second argument, tied to the
     * given order; it is reached from the tag-212 button and from the accident dialog.
     */
    private void chooseStore(String orderGuid) {
        startWithParent(GoodsListFragment.newInstance("504d1a6c-0353-39ab-684e-ffe3bfeb6f4d", "", orderGuid));
    }


    /**
     * Routes a row tap by its platform business id: one id goes to handleAccident, a second goes
     * to the insurance detail, and every other id goes to the generic goods order detail. equals
     * is called on the row's value, so that id must be non-null.
     */
    private void handleService(int pos) {

        GoodsOrderList.ListBean listBean = list.get(pos);

        if (listBean.getOrder_platform_business_guid().equals("504d1a6c-0353-39ab-684e-ffe3bfeb6f4d")) {
            handleAccident(listBean);
        } else if (listBean.getOrder_platform_business_guid().equals("d3fb0638-4e63-3a7e-0b9a-ea85efb5f923")) {
            startWithParent(InsuranceDetailFragment.newInstance(listBean.getOrder_guid()));
        } else {
            startWithParent(GoodsOrderDetailFragment.newInstance(listBean.getOrder_guid()));
        }
    }


    /**
     * Picks the screen for an accident-business order from its extend info map. A null map does
     * nothing and an empty map opens the generic detail. accident_type "1" opens the accident
     * detail. Otherwise, an order whose status is "1" gets a dialog offering chooseStore, and any
     * other status does nothing.
     */
    private void handleAccident(final GoodsOrderList.ListBean listBean) {
        LinkedTreeMap orderExtendInfo = (LinkedTreeMap) listBean.getOrder_extend_info();
        if (orderExtendInfo != null) {

            if (orderExtendInfo.keySet().size() == 0) {
                startWithParent(GoodsOrderDetailFragment.newInstance(listBean.getOrder_guid()));
            } else {
                // Re-serializes the map so org.json can read it; getString throws when
                // accident_type is absent, which lands in the catch and opens the generic detail.
                String extInfo = GsonUtils.toJson(listBean.getOrder_extend_info());
                try {
                    JSONObject jsonObject = new JSONObject(extInfo);
                    String accidentType = jsonObject.getString("accident_type");
                    if (TextUtils.equals("1", accidentType)) {

                        startWithParent(AccidentOrderDetailFragment.newInstance(listBean.getOrder_guid()));
                    } else if (listBean.getOrder_status().equals("1")) {

                        // The dialog's only button calls chooseStore for this same order.
                        AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                                .setMessage("当前订单为“立即委托”，未选定服务前暂无详情~")
                                .setPositiveButton("选择服务", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        chooseStore(listBean.getOrder_guid());
                                    }
                                }).create();
                        alertDialog.show();
                    }
                } catch (JSONException e) {
                    startWithParent(GoodsOrderDetailFragment.newInstance(listBean.getOrder_guid()));
                }
            }
        }
    }

    /**
     * Converts a list row into a GoodsOrder by writing it to JSON and reading it back, so only
     * fields whose JSON keys line up between the two classes carry over; it returns null if
     * parsing throws.
     */
    public GoodsOrder genGoodsOrder(GoodsOrderList.ListBean listBean) {

        String json = GsonUtils.toJson(listBean);
        GoodsOrder goodsOrder = null;
        try {

            goodsOrder = GsonUtils.fromJson(json, new TypeToken<GoodsOrder>() {
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return goodsOrder;
    }

    /**
     * Merges one page of rows into the adapter, choosing by page number and emptiness. Page 1 with
     * no rows clears the list and shows the empty-order view. A later page with no rows stops
     * load-more and adds a footer. Page 1 with rows replaces the list. A later page with rows
     * appends them and keeps load-more on.
     */
    private void showSuccessView(List<GoodsOrderList.ListBean> resultList) {
        if (resultList.size() == 0) {
            if (currentPage == 1) {
                // Clearing the shared list first makes page 1 replace the earlier rows, as on a
                // refresh, instead of following them.
                list.clear();
                mBaseQuickAdapter.notifyDataChangedAfterLoadMore(resultList, false);
                mBaseQuickAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_empty_order, getParentView(), false));

            } else {
                mBaseQuickAdapter.notifyDataChangedAfterLoadMore(false);
                mBaseQuickAdapter.addFooterView(LayoutInflater.from(getContext()).inflate(R.layout.view_ecs_load_more_empty, getParentView(), false));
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

        // Runs on every branch, so even an empty result switches to the content view.
        showContentView();
    }


    @Override
    public ViewGroup getParentView() {
        // The RecyclerView's parent, used above as the root when inflating the empty view and the
        // footer view.
        return (ViewGroup) mRvOrders.getParent();
    }

    @Override
    public void onSuccess(String result) {
        // Parses the reply as BaseModel<GoodsOrderList>; a null model, a status other than 200, or
        // a JSONException all show the error view, and only status 200 reaches showSuccessView.
        super.onSuccess(result);
        try {
            BaseModel<GoodsOrderList> baseModel = GsonUtils.fromJson(result, new TypeToken<BaseModel<GoodsOrderList>>() {
            });
            if (baseModel == null) {
                showErrorView();
            } else {
                if (baseModel.status != 200) {
                    showErrorView();
                } else {
                    showSuccessView(baseModel.result.getList());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showErrorView();
        }
    }


    @Override
    public void onError(Exception e) {
        // A failed request always ends on the error view, after the parent's own handling.
        super.onError(e);
        showErrorView();
    }


}
