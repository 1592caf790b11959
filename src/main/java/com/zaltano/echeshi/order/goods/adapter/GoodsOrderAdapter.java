/*
 * Binds each goods order to one view_item_goods_order row, showing its code, first product name,
 * store, price, service type, a status label and up to four action buttons. convert fills the
 * common fields, then dispatches on getOrder_status to one helper per status. Status "1" also adds
 * the progress button and a third button chosen by the service name from getServiceName. The four
 * buttons are reused by recycled rows, so each status path sets all four, showing some and hiding
 * the others. Each shown button gets a numeric tag, and clicks are routed through the adapter's
 * item-child click mechanism.
 */
package com.zaltano.echeshi.order.goods.adapter;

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

public class GoodsOrderAdapter extends BaseQuickAdapter<GoodsOrderList.ListBean> {

    public GoodsOrderAdapter(List<GoodsOrderList.ListBean> data) {
        super(R.layout.view_item_goods_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsOrderList.ListBean item) {
        helper.setText(R.id.tv_order_code, item.getOrder_code());
        // A row with no products gets the fixed label 特殊业务，未确定商品 instead. When there are several
        // products, only the first name is shown.
        if (item.getProduct().size() != 0) {
            helper.setText(R.id.tv_order_goods_name, item.getProduct().get(0).getProduct_name());
        } else {
            helper.setText(R.id.tv_order_goods_name, "特殊业务，未确定商品");
        }
        // A null or empty store name shows 未确定门店.
        if (TextUtils.isEmpty(item.getStore_name())) {
            helper.setText(R.id.tv_order_store_name, "未确定门店");
        } else {
            helper.setText(R.id.tv_order_store_name, item.getStore_name());
        }
        // Defaults used for a zero amount, which is shown as 0 followed by .00.
        String strPriceStart = "0";
        String strPriceEnd = ".00";
        // Orders of the points-mall store, whose guid is held in EcsApp.sEnum, show the raw amount
        // followed by 积分 instead of a money split.
        if (item.getOrder_store_guid().equals(EcsApp.sEnum.getPoints_mall_store_guid())) {
            strPriceStart =item.getOrder_amount();
            strPriceEnd = "积分";
        } else {
            // Any other amount must be a plain integer string, or Long.valueOf throws. It is
            // formatted by DataUtils.moneyText and split at the dot into the large integer part
            // and the smaller "." part, which relies on the formatted text containing a dot.
            if (!item.getOrder_amount().equals("0")) {
                String price[] = DataUtils.moneyText(Long.valueOf(item.getOrder_amount())).split("\\.");
                strPriceStart = price[0];
                strPriceEnd = "." + price[1];
            }
        }
        helper.setText(R.id.tv_order_price_start, strPriceStart);
        helper.setText(R.id.tv_order_price_end, strPriceEnd);

        // The type label comes from the shared HomeFragment.sPlatformServiceItems list. The loop
        // does not stop at a match, so if several items share the guid, the last one's name is
        // shown.
        for (PlatformServiceItem platformServiceItem : HomeFragment.sPlatformServiceItems) {
            if (platformServiceItem.getPlatform_business_guid().equals(item.getOrder_platform_business_guid())) {
                helper.setText(R.id.tv_order_type, platformServiceItem.getPlatform_business_name());
            }
        }
        // Status codes are compared as strings, and each code leads to its own helper.
        if (item.getOrder_status().equals("2")) {
            showPrepareUseView(helper, item);
        }
        if (item.getOrder_status().equals("1")) {
            // For status 1, the fourth button is the progress button, the third depends on the
            // service type, and showPreparePayView sets the first two.
            showAddProcessButton(helper, item);

            // getServiceName returns "" for an unknown guid, so indexOf yields -1 and the row
            // falls to the branch that hides the third button. 车险 is checked before 事故, so a name
            // containing both gets the insurance handling.
            if (getServiceName(item.getOrder_platform_business_guid()).indexOf("车险") != -1) {
                handlePreparePayInsurance(helper, item);
            } else if (getServiceName(item.getOrder_platform_business_guid()).indexOf("事故") != -1) {
                handlePreparePayAccident(helper, item);
            } else {
                helper.setVisible(R.id.btn_order_option_three, false);
            }

            showPreparePayView(helper, item);
        }
        if (item.getOrder_status().equals("3")) {
            showAlreadyCompleteView(helper, item);
        }
        if (item.getOrder_status().equals("4")) {
            showPrepareCommentView(helper, item);
        }
        if (item.getOrder_status().equals("-1")) {
            showAlreadyCancelView(helper, item);
        }
    }

    /**
     * 处理事故的选择服务按钮成为显示状态
     */
    private void handlePreparePayAccident(BaseViewHolder helper, GoodsOrderList.ListBean item) {

        Button choose = (Button) helper.getView(R.id.btn_order_option_three);
        // 选择服务 appears only while the order has no store guid (null or empty). Once a store is
        // set, the button is GONE, which also frees its space in the row.
        if (TextUtils.isEmpty(item.getOrder_store_guid())) {
            choose.setVisibility(View.VISIBLE);
            choose.setText("选择服务");
            choose.setTextColor(Color.WHITE);
            choose.setBackgroundResource(R.drawable.text_style_store_type_icon4);
            choose.setTag(212);
            helper.setOnClickListener(R.id.btn_order_option_three, new BaseQuickAdapter.OnItemChildClickListener());
        } else {
            choose.setVisibility(View.GONE);
        }
    }

    /**
     * 处理车险的最后一个文本按钮的显示状态(处理的是重新报价按钮的情况)
     */
    private void handlePreparePayInsurance(BaseViewHolder helper, GoodsOrderList.ListBean item) {

        Button rebaojia = (Button) helper.getView(R.id.btn_order_option_three);
        // TextUtils.equals accepts a null flag, which counts as not priced and hides the button.
        if (TextUtils.equals(item.getOrder_priced_flag(), "1")) { //如果已报价自己接口显示重新报价
            rebaojia.setVisibility(View.VISIBLE);
            rebaojia.setText("重新报价");
            rebaojia.setTextColor(Color.WHITE);
            rebaojia.setTag(123);
            rebaojia.setBackgroundResource(R.drawable.text_style_store_type_icon6);
            helper.setOnClickListener(R.id.btn_order_option_three, new BaseQuickAdapter.OnItemChildClickListener());
        } else {
            rebaojia.setVisibility(View.GONE);
        }

    }


    /**
     * 处理补充进度按钮的显示情况
     */
    private void showAddProcessButton(BaseViewHolder helper, GoodsOrderList.ListBean item) {
        // Always made visible, because statuses 1 and 2 both rely on it to fill the fourth slot.
        Button addProcess = (Button) helper.getView(R.id.btn_order_option_four);
        addProcess.setVisibility(View.VISIBLE);
        addProcess.setText("补充进度");
        addProcess.setTextColor(Color.WHITE);
        addProcess.setBackgroundResource(R.drawable.text_style_store_type_icon7);
        addProcess.setTag(214);
        helper.setOnClickListener(R.id.btn_order_option_four, new BaseQuickAdapter.OnItemChildClickListener());
    }

    /**
     * 处理已取消的状态
     */
    private void showAlreadyCancelView(BaseViewHolder helper, GoodsOrderList.ListBean item) {
        // Only the delete button remains; the other three are hidden so a recycled row keeps none
        // of its previous actions.
        helper.setText(R.id.tv_order_status, "已取消");
        Button buy = (Button) helper.getView(R.id.btn_order_option_one);
        buy.setVisibility(View.VISIBLE);
        buy.setText("删除订单");
        buy.setBackgroundResource(R.drawable.text_style_store_type_icon5);
        buy.setTag(202);
        helper.setVisible(R.id.btn_order_option_two, false);
        helper.setVisible(R.id.btn_order_option_three, false);
        helper.setVisible(R.id.btn_order_option_four, false);
        helper.setOnClickListener(R.id.btn_order_option_one, new BaseQuickAdapter.OnItemChildClickListener());
    }


    /**
     * 处理准备评价的状态
     */
    private void showPrepareCommentView(BaseViewHolder helper, GoodsOrderList.ListBean item) {
        // Apart from the status text, status 4 uses the same button, label and tag 202 as the
        // cancelled layout.
        helper.setText(R.id.tv_order_status, "已完成");
        Button buy = (Button) helper.getView(R.id.btn_order_option_one);
        buy.setVisibility(View.VISIBLE);
        buy.setText("删除订单");
        buy.setBackgroundResource(R.drawable.text_style_store_type_icon5);
        buy.setTag(202);
        helper.setVisible(R.id.btn_order_option_two, false);
        helper.setVisible(R.id.btn_order_option_three, false);
        helper.setVisible(R.id.btn_order_option_four, false);
        helper.setOnClickListener(R.id.btn_order_option_one, new BaseQuickAdapter.OnItemChildClickListener());
    }


    /**
     * 处理已完成的状态
     */
    private void showAlreadyCompleteView(BaseViewHolder helper, GoodsOrderList.ListBean item) {
        helper.setText(R.id.tv_order_status, "已完成");
        Button buy = (Button) helper.getView(R.id.btn_order_option_one);
        buy.setVisibility(View.VISIBLE);
        buy.setText("删除订单");
        buy.setVisibility(View.VISIBLE);
        // The colour is set explicitly because the same button may have been white when the row
        // last showed another status.
        buy.setTextColor(Color.BLACK);
        buy.setBackgroundResource(R.drawable.text_style_store_type_icon5);
        buy.setTag(202);

        Button pingjia = (Button) helper.getView(R.id.btn_order_option_two);
        pingjia.setVisibility(View.VISIBLE);
        pingjia.setText("去评价");
        pingjia.setTextColor(Color.WHITE);
        pingjia.setBackgroundResource(R.drawable.text_style_store_type_icon4);
        pingjia.setTag(854);

        helper.setVisible(R.id.btn_order_option_three, false);
        helper.setVisible(R.id.btn_order_option_four, false);
        helper.setOnClickListener(R.id.btn_order_option_one, new BaseQuickAdapter.OnItemChildClickListener());
        helper.setOnClickListener(R.id.btn_order_option_two, new BaseQuickAdapter.OnItemChildClickListener());
    }

    /**
     * 处理待使用的状态
     */
    private void showPrepareUseView(BaseViewHolder helper, GoodsOrderList.ListBean item) {
        // Pending-use rows show only the status text and the progress button.
        helper.setText(R.id.tv_order_status, "待使用");
        helper.setVisible(R.id.btn_order_option_one, false);
        helper.setVisible(R.id.btn_order_option_two, false);
        helper.setVisible(R.id.btn_order_option_three, false);
        // This also restores the fourth button on a recycled row whose previous status had hidden
        // it.
        showAddProcessButton(helper, item);
    }

    /**
     * 处理待支付的按钮显示状态
     */
    private void showPreparePayView(BaseViewHolder helper, GoodsOrderList.ListBean item) {
        helper.setText(R.id.tv_order_status, "待支付");
        // The cancel button is always shown, whereas 去支付 appears only when the priced flag is
        // exactly "1".
        Button cancle = (Button) helper.getView(R.id.btn_order_option_one);
        cancle.setText("取消订单");
        cancle.setVisibility(View.VISIBLE);
        cancle.setTextColor(Color.BLACK);
        cancle.setBackgroundResource(R.drawable.text_style_store_type_icon5);
        cancle.setTag(258);

        Button pay = (Button) helper.getView(R.id.btn_order_option_two);
        // This calls equals on the flag itself, so the flag must be non-null here, unlike in
        // handlePreparePayInsurance.
        if (item.getOrder_priced_flag().equals("1")) {
            pay.setText("去支付");
            pay.setVisibility(View.VISIBLE);
            pay.setTextColor(Color.WHITE);
            pay.setBackgroundResource(R.drawable.text_style_store_type_icon4);
            pay.setTag(113);
            helper.setOnClickListener(R.id.btn_order_option_two, new BaseQuickAdapter.OnItemChildClickListener());
        } else {
            pay.setVisibility(View.GONE);
        }
        helper.setOnClickListener(R.id.btn_order_option_one, new BaseQuickAdapter.OnItemChildClickListener());
    }


    /**
     * 从{@link HomeFragment#sPlatformServiceItems}中找到对应的服务名字,找不到时返回空字符串
     */
    private String getServiceName(String orderPlatformBusinessGuid) {
        // Returns the first match, whereas convert's own loop keeps the last; with unique guids,
        // both give the same name.
        for (PlatformServiceItem platformServiceItem : HomeFragment.sPlatformServiceItems) {
            if ((platformServiceItem.getPlatform_business_guid().equals(orderPlatformBusinessGuid))) {
                return platformServiceItem.getPlatform_business_name();
            }
        }
        return "";
    }
}
