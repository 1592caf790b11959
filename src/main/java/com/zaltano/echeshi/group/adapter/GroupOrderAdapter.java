/*
 * Fills order list rows from GoodsOrderList entries: order code, first product name, store name, a
 * price split into integer and fraction parts, a business type name looked up in
 * HomeFragment.sPlatformServiceItems, and a status label with up to four action buttons. convert
 * picks show or handle methods by order_status, and by gb_status for status "2". Each of them sets
 * the status text, shows or hides buttons one to four, gives each visible button its text, colour,
 * background and tag, and wires it to the item-child click listener.
 */
package com.zaltano.echeshi.group.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.main.fragment.HomeFragment;
import com.zaltano.echeshi.order.goods.model.GoodsOrderList;
import com.zaltano.echeshi.store.model.PlatformServiceItem;
import com.zaltano.echeshi.utils.DataUtils;

import java.util.List;

/**
 * 订单列表
 */
public class GroupOrderAdapter extends BaseQuickAdapter<GoodsOrderList.ListBean> {

    public GroupOrderAdapter(List<GoodsOrderList.ListBean> data) {
        // The layout is always view_item_goods_order; callers only supply the data.
        super(R.layout.view_item_goods_order, data);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GoodsOrderList.ListBean listBean) {
        baseViewHolder.setText(R.id.tv_order_code, listBean.getOrder_code());
        String name;
        // Only the first product's name is shown; an order without products gets the placeholder
        // text instead.
        if(listBean.getProduct().size() != 0){
            name = listBean.getProduct().get(0).getProduct_name(); // 获取商品名称
        }
        else {
            name = "特殊业务，未确定商品";
        }


        baseViewHolder.setText(R.id.tv_order_goods_name, name);
        // Null or empty store names show 未确定门店 (store not decided).
        if (TextUtils.isEmpty(listBean.getStore_name())) {
            baseViewHolder.setText(R.id.tv_order_store_name, "未确定门店");
        } else {
            baseViewHolder.setText(R.id.tv_order_store_name, listBean.getStore_name());
        }
        // Defaults read "0" and ".00", which are kept when the amount is exactly "0".
        String start = "0";
        String append = ".00";
        // Orders from the points-mall store show the raw amount followed by 积分 (points) instead of
        // a money value.
        if (listBean.getOrder_store_guid().equals(EcsApp.sEnum.getPoints_mall_store_guid())) {
            start = listBean.getOrder_amount();
            append = "积分";
        } else if (!listBean.getOrder_amount().equals("0")){
            // Formats with DataUtils.moneyText and splits on the dot, so text "12.34" gives start
            // "12" and append ".34"; the amount must parse as a long and the formatted text must
            // contain a dot, or this throws.
            String[] amount = DataUtils.moneyText(Long.valueOf(listBean.getOrder_amount())).split("\\.");
            start = amount[0];
            append = "." + amount[1];
        }
        baseViewHolder.setText(R.id.tv_order_price_start, start);
        baseViewHolder.setText(R.id.tv_order_price_end, append);




        // There is no break, so the last matching entry wins. With no match, tv_order_type is left
        // empty.
        baseViewHolder.setText(R.id.tv_order_type, "");
        for (PlatformServiceItem mPlatformServiceItem : HomeFragment.sPlatformServiceItems) {
            if (mPlatformServiceItem.getPlatform_business_guid().equals(listBean.getOrder_platform_business_guid())) {
                baseViewHolder.setText(R.id.tv_order_type, mPlatformServiceItem.getPlatform_business_name());
            }
        }

        // Status "2" with group status "2" or "3" shows the group-progress view; status "2" with
        // any other group status matches no branch, so no status text or buttons are set for it
        // here.
        if(listBean.getOrder_status().equals("2") && (listBean.getGb_status().equals("3") || listBean.getGb_status().equals("2"))){
            showPrepareUseView(baseViewHolder,listBean);
        }
        // Pending payment: button four gets 补充进度, button three depends on the service type, then
        // showPreparePayView sets the status and buttons one and two.
        if (listBean.getOrder_status().equals("1")) {
             showAddProcessButton(baseViewHolder,listBean);

            // 订单状态为待支付
            // 是否是保险类产品，车险，事故处理
            if (getServiceName(listBean.getOrder_platform_business_guid()).indexOf("车险") != -1) {
                handlePreparePayInsurance(baseViewHolder,listBean);
            } else if (getServiceName(listBean.getOrder_platform_business_guid()).indexOf("事故") != -1) {
                handlePreparePayAccident(baseViewHolder,listBean);
            } else {
                // Services whose name contains neither 车险 nor 事故 hide button three, and so do ids
                // getServiceName cannot find, since its empty result gives indexOf -1.
                baseViewHolder.setVisible(R.id.btn_order_option_three, false);
            }
            showPreparePayView(baseViewHolder,listBean);
        }

        // 订单状态为提交中
        // 状态为已完成
        if (listBean.getOrder_status().equals("3")) {
            showAlreadyCompleteView(baseViewHolder,listBean);
        }

        // 订单状态为提交中
        // 状态为待评价
        if (listBean.getOrder_status().equals("4")) {
            // Status "4" shows the same 已完成 label as status "3" but offers only the delete button,
            // without 去评价.
            showPrepareCommentView(baseViewHolder,listBean);
        }

        // Status "-1" is the cancelled state.
        if(listBean.getOrder_status().equals("-1")){
            showAlreadyCancelView(baseViewHolder,listBean);
        }

        // Status "5" is a refund, which leaves no action buttons.
        if(listBean.getOrder_status().equals("5")){
            showRefundView(baseViewHolder,listBean);
        }
    }

    private void showRefundView(BaseViewHolder baseViewHolder, GoodsOrderList.ListBean listBean) {
        // 状态为退款，隐藏所有按钮
        baseViewHolder.setText(R.id.tv_order_status, "退款");
        baseViewHolder.setVisible(R.id.btn_order_option_one,false);
        baseViewHolder.setVisible(R.id.btn_order_option_two, false);
        baseViewHolder.setVisible(R.id.btn_order_option_three, false);
        baseViewHolder.setVisible(R.id.btn_order_option_four, false);
    }

    /**
     * 订单处理（事故处理）
     * 未选择门店服务时显示选择服务按钮
     *
     * @param baseViewHolder
     * @param listBean
     */
    private void handlePreparePayAccident(BaseViewHolder baseViewHolder, GoodsOrderList.ListBean listBean) {
        Button mBtnOptionThree = baseViewHolder.getView(R.id.btn_order_option_three);
        // A null or empty store guid means no store service is chosen yet; otherwise button three
        // is set to GONE, so it takes no space.
        if (TextUtils.isEmpty(listBean.getOrder_store_guid())) {
            mBtnOptionThree.setVisibility(View.VISIBLE);
            mBtnOptionThree.setText("选择服务");
            mBtnOptionThree.setTextColor(Color.WHITE);
            mBtnOptionThree.setBackgroundResource(R.drawable.text_style_store_type_icon4);
            mBtnOptionThree.setTag(212);
            baseViewHolder.setOnClickListener(R.id.btn_order_option_three,new OnItemChildClickListener());
        } else {
            mBtnOptionThree.setVisibility(View.GONE);
        }
    }

    /**
     * 显示重新报价按钮（车险处理）
     * 已报价时显示
     *
     * @param baseViewHolder
     * @param listBean
     */
    private void handlePreparePayInsurance(BaseViewHolder baseViewHolder, GoodsOrderList.ListBean listBean) {
        Button mBtnOptionThree = baseViewHolder.getView(R.id.btn_order_option_three);
        // 判断报价标识 未报价 不显示按钮
        if (TextUtils.equals(listBean.getOrder_priced_flag(), "1")) {
            mBtnOptionThree.setVisibility(View.VISIBLE);
            mBtnOptionThree.setText("重新报价");
            mBtnOptionThree.setTextColor(Color.WHITE);
            mBtnOptionThree.setTag(123);
            mBtnOptionThree.setBackgroundResource(R.drawable.text_style_store_type_icon6);
            baseViewHolder.setOnClickListener(R.id.btn_order_option_three,new OnItemChildClickListener());
        } else {
            mBtnOptionThree.setVisibility(View.GONE);
        }

    }

    /**
     * 显示补充进度按钮
     *
     * @param baseViewHolder
     * @param listBean
     */
    private void showAddProcessButton(BaseViewHolder baseViewHolder, GoodsOrderList.ListBean listBean) {
        // Shown for pending-payment orders and for paid group orders in progress or already
        // formed.
        Button mBtnOptionFour = baseViewHolder.getView(R.id.btn_order_option_four);
        mBtnOptionFour.setVisibility(View.VISIBLE);
        mBtnOptionFour.setText("补充进度");
        mBtnOptionFour.setTextColor(Color.WHITE);
        mBtnOptionFour.setBackgroundResource(R.drawable.text_style_store_type_icon7);
        mBtnOptionFour.setTag(214);
        baseViewHolder.setOnClickListener(R.id.btn_order_option_four,new OnItemChildClickListener());
    }

    // 状态为已取消
    private void showAlreadyCancelView(BaseViewHolder baseViewHolder, GoodsOrderList.ListBean listBean) {
        baseViewHolder.setText(R.id.tv_order_status, "已取消");
        Button mBtnOptionOne = baseViewHolder.getView(R.id.btn_order_option_one);
        mBtnOptionOne.setVisibility(View.VISIBLE);
        mBtnOptionOne.setText("删除订单");
        mBtnOptionOne.setBackgroundResource(R.drawable.text_style_store_type_icon5);
        // The delete button carries the same tag 202 in statuses "3", "4" and "-1".
        mBtnOptionOne.setTag(202);

        // Buttons two to four are hidden explicitly, because a recycled row may still show buttons
        // set up for another status.
        baseViewHolder.setVisible(R.id.btn_order_option_two, false);
        baseViewHolder.setVisible(R.id.btn_order_option_three, false);
        baseViewHolder.setVisible(R.id.btn_order_option_four, false);
        baseViewHolder.setOnClickListener(R.id.btn_order_option_one,new OnItemChildClickListener());
    }

    // 订单状态为提交中
    // 状态为待评价
    private void showPrepareCommentView(BaseViewHolder baseViewHolder, GoodsOrderList.ListBean listBean) {
        baseViewHolder.setText(R.id.tv_order_status, "已完成");
        Button mBtnOptionOne = baseViewHolder.getView(R.id.btn_order_option_one);
        mBtnOptionOne.setVisibility(View.VISIBLE);
        mBtnOptionOne.setText("删除订单");
        mBtnOptionOne.setBackgroundResource(R.drawable.text_style_store_type_icon5);
        mBtnOptionOne.setTag(202);
        baseViewHolder.setVisible(R.id.btn_order_option_two, false);
        baseViewHolder.setVisible(R.id.btn_order_option_three, false);
        baseViewHolder.setVisible(R.id.btn_order_option_four, false);
        baseViewHolder.setOnClickListener(R.id.btn_order_option_one,new OnItemChildClickListener());
    }

    // 订单状态为提交中
    // 状态为已完成
    private void showAlreadyCompleteView(BaseViewHolder baseViewHolder, GoodsOrderList.ListBean listBean) {
        baseViewHolder.setText(R.id.tv_order_status, "已完成");
        Button mBtnOptionOne = baseViewHolder.getView(R.id.btn_order_option_one);
        mBtnOptionOne.setVisibility(View.VISIBLE);
        mBtnOptionOne.setText("删除订单");
        mBtnOptionOne.setVisibility(View.VISIBLE);
        mBtnOptionOne.setTextColor(Color.BLACK);
        mBtnOptionOne.setBackgroundResource(R.drawable.text_style_store_type_icon5);
        mBtnOptionOne.setTag(202);

        Button mBtnOptionTwo = baseViewHolder.getView(R.id.btn_order_option_two);
        mBtnOptionTwo.setVisibility(View.VISIBLE);
        mBtnOptionTwo.setText("去评价");
        mBtnOptionTwo.setTextColor(Color.WHITE);
        mBtnOptionTwo.setBackgroundResource(R.drawable.text_style_store_type_icon4);
        // Button two offers 去评价 (write a review) with tag 854, next to the delete button.
        mBtnOptionTwo.setTag(854);

        baseViewHolder.setVisible(R.id.btn_order_option_three, false);
        baseViewHolder.setVisible(R.id.btn_order_option_four, false);
        baseViewHolder.setOnClickListener(R.id.btn_order_option_one,new OnItemChildClickListener());
        baseViewHolder.setOnClickListener(R.id.btn_order_option_two,new OnItemChildClickListener());
    }





    // 订单状态为提交中
    // 状态为待支付
    private void showPreparePayView(BaseViewHolder baseViewHolder, GoodsOrderList.ListBean listBean) {
        baseViewHolder.setText(R.id.tv_order_status, "已提交");
        Button mBtnOptionOne = baseViewHolder.getView(R.id.btn_order_option_one);

        mBtnOptionOne.setText("取消订单");
        mBtnOptionOne.setVisibility(View.VISIBLE);
        mBtnOptionOne.setTextColor(Color.BLACK);
        mBtnOptionOne.setBackgroundResource(R.drawable.text_style_store_type_icon5);
        // Cancel, with tag 258, is always offered to pending orders.
        mBtnOptionOne.setTag(258);

        Button mBtnOptionTwo = baseViewHolder.getView(R.id.btn_order_option_two);
        // Payment, with tag 113, appears only once the order has been priced, flag "1".
        if (listBean.getOrder_priced_flag().equals("1")) {
            mBtnOptionTwo.setText("去支付");
            mBtnOptionTwo.setVisibility(View.VISIBLE);
            mBtnOptionTwo.setTextColor(Color.WHITE);
            mBtnOptionTwo.setBackgroundResource(R.drawable.text_style_store_type_icon4);
            mBtnOptionTwo.setTag(113);
            baseViewHolder.setOnClickListener(R.id.btn_order_option_two,new OnItemChildClickListener());
        } else {
            mBtnOptionTwo.setVisibility(View.GONE);
        }
        baseViewHolder.setOnClickListener(R.id.btn_order_option_one,new OnItemChildClickListener());
    }



    // 订单状态为提交中
    // 状态为已支付待使用
    private void showPrepareUseView(BaseViewHolder baseViewHolder, GoodsOrderList.ListBean listBean) {
        // Called only when gb_status is "2" or "3", so exactly one of these two labels is set.
        if(listBean.getGb_status().equals("2")){
            baseViewHolder.setText(R.id.tv_order_status, "拼团中");
        }

        if(listBean.getGb_status().equals("3")){
            baseViewHolder.setText(R.id.tv_order_status, "已成团");
        }

        // Buttons one to three are hidden; only the 补充进度 button stays.
        baseViewHolder.setVisible(R.id.btn_order_option_one, false);
        baseViewHolder.setVisible(R.id.btn_order_option_two, false);
        baseViewHolder.setVisible(R.id.btn_order_option_three, false);
        showAddProcessButton(baseViewHolder,listBean);
    }



    // 获取服务名称
    private String getServiceName(String id){
        // Returns the first matching name, while the loop that fills tv_order_type keeps the last
        // match; an unknown id gives an empty string.
        for (PlatformServiceItem platformServiceItem : HomeFragment.sPlatformServiceItems) {
            if (platformServiceItem.getPlatform_business_guid().equals(id)) {
                return platformServiceItem.getPlatform_business_name();
            }
        }
        return "";
    }

}
