/*
 * Loads one order by id, shows a review row for each product, and submits each product's review.
 * newInstance puts the id into the arguments, onCreate reads it back, and getPostData sends it in
 * the encoded request body. onSuccess parses the reply into mGoodsOrders and builds the list in
 * initAdapter. The adapter writes ratings, stars and text into the beans held in list, which
 * onClick validates and hands to the presenter. A success callback disables the button and posts
 * refresh events.
 */
package com.zaltano.echeshi.order.common.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseNetFragment;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.goods.model.GoodsOrder;
import com.zaltano.echeshi.order.common.adapter.CommentAdapter;
import com.zaltano.echeshi.order.common.model.CommentList;
import com.zaltano.echeshi.order.common.model.RefreshEvent;
import com.zaltano.echeshi.order.common.presenter.CommentContract;
import com.zaltano.echeshi.order.common.presenter.CommentPresenterImpl;
import com.zaltano.echeshi.profile.edit.model.RefreshOrderCntEvent;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论
 */

public class CommentFragment extends BaseNetFragment implements CommentContract.CommentView {


    @Bind(R.id.rv_comments)
    RecyclerView mRvComments;
    @Bind(R.id.btn_submit)
    Button mBtnSubmit;
    private CommentContract.CommentPresenter mCommentPresenter;
    private GoodsOrder mGoodsOrders;
    private String orderId;
    /**
     * Holds the beans the adapter edits and onClick submits; it stays null until a successful
     * load.
     */
    private List<GoodsOrder.ProductBean> list;



    @Override
    public String getUrl() {
        return "http://ecs.example/home/order/getOrderByGuid";
    }

    @Override
    public String getPostData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_guid", orderId);
            jsonObject.put("show_consume", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(jsonObject);
    }

    @Override
    public String getTitle() {
        return "评论";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_comment;
    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        mCommentPresenter = new CommentPresenterImpl(this);
        super.initView(view, savedInstanceState);
    }
    @Override
    public void cancelRequest() {
        super.cancelRequest();
        // mCommentPresenter is only set in initView, so it can be null before that.
        if (mCommentPresenter != null) {
            mCommentPresenter.cancelAllRequest();
        }
    }

    private void initAdapter() {
        if (mGoodsOrders != null) {
            list = new ArrayList<>();
            // Order type "3" gets one blank bean, so the screen shows a single review row with its
            // goods block hidden; other orders list each product.
            if (mGoodsOrders.getOrder_operative_type().equals("3")) {
                GoodsOrder.ProductBean productBean = new GoodsOrder.ProductBean();
                list.add(productBean);
            } else {
                list = mGoodsOrders.getProduct();
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            mRvComments.setLayoutManager(linearLayoutManager);

            CommentAdapter  mBaseQuickAdapter = new CommentAdapter( list);

            mRvComments.setAdapter(mBaseQuickAdapter);

            mBaseQuickAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener(){

                @Override
                public void onItemClick(View view, int i) {

                }
            });

            mRvComments.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).size(20).build()
            );
        }
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        try {
            BaseModel<GoodsOrder> goodsOrderBaseModel = GsonUtils.fromJson(result, new TypeToken<BaseModel<GoodsOrder>>() {
            });
            // A null parse, a non-200 status or a JSONException all end in the error view; only
            // status 200 stores the order and builds the list.
            if (goodsOrderBaseModel == null) {
                showErrorView();
                return;
            }

            if (goodsOrderBaseModel.status == 200) {

                mGoodsOrders = goodsOrderBaseModel.result;
                initAdapter();
                showContentView();
            } else {
                showErrorView();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showErrorView();
        }
    }


    public static CommentFragment newInstance(String orderId) {

        Bundle args = new Bundle();
        // The id is put with putSerializable and read back in onCreate with getString under the
        // same key "orderId".
        args.putSerializable("orderId", orderId);
        CommentFragment fragment = new CommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderId = getArguments().getString("orderId");
        }
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        // Clicks before a successful load find list null and do nothing.
        if (list != null) {
            for (GoodsOrder.ProductBean productBean : list) {
                // Every product is checked before any is submitted. When the toast shows, nothing
                // has been submitted yet.
                if (TextUtils.isEmpty(productBean.getEvaluate_content())) {
                    // Bound rows already hold default ratings and a star of "5", but a product
                    // whose row was never bound also has empty content, so this check blocks it.
                    showToast("请输入商品评论");
                    return;
                }
            }
            // One request per product, and each request is also given the whole order.
            for (GoodsOrder.ProductBean productBean : list) {
                mCommentPresenter.requestSubmitComment(productBean,mGoodsOrders);
            }
        }
    }

    @Override
    public void requestSubmitCommentFail() {
        showToast("评论失败");
    }

    @Override
    public void requestSubmitCommentSuccess() {
        showToast("评论成功");
        mBtnSubmit.setText("已评价");
        // Removing the listener stops further submits after a success, and the new button text
        // marks the order as reviewed.
        mBtnSubmit.setOnClickListener(null);
        EventBus.getDefault().post(new RefreshEvent(true));

        EventBus.getDefault().post(new RefreshOrderCntEvent()); // 刷新订单数量
    }

    /**
     * These comment-list callbacks are part of the view contract but do nothing here.
     */
    @Override
    public void requestCommentListFail() {

    }

    @Override
    public void requestCommentListSuccess(CommentList commentList) {

    }
}
