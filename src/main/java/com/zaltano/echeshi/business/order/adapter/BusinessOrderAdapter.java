/*
 * Fills one row of the business order list for each order: order code, first product name, store,
 * customer phone, the amount split into whole and decimal parts, a business-type name and a status
 * label. The type name comes from the static HomeFragment.sPlatformServiceItems list, which the
 * adapter only reads. On every row the third option button is set up the same way, and its clicks
 * go to the adapter's child-click listener, so the hosting screen decides what happens.
 */
package com.zaltano.echeshi.business.order.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.main.fragment.HomeFragment;
import com.zaltano.echeshi.order.goods.model.GoodsOrderList;
import com.zaltano.echeshi.store.model.PlatformServiceItem;
import com.zaltano.echeshi.utils.DataUtils;

import java.util.List;

public class BusinessOrderAdapter extends BaseQuickAdapter<GoodsOrderList.ListBean> {

    public BusinessOrderAdapter(List<GoodsOrderList.ListBean> data) {
        super(R.layout.view_item_business_order, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GoodsOrderList.ListBean listBean) {

        baseViewHolder.setText(R.id.tv_order_code, listBean.getOrder_code());
        // Orders with no products show a fixed note instead of a name, saying this is special
        // business with no product determined yet.
        if (listBean.getProduct().size() != 0) {
            baseViewHolder.setText(R.id.tv_order_goods_name, listBean.getProduct().get(0).getProduct_name());
        } else {
            baseViewHolder.setText(R.id.tv_order_goods_name, "特殊业务，未确定商品");
        }
        // A null or empty store name falls back to a "store not determined" label.
        if (TextUtils.isEmpty(listBean.getStore_name())) {
            baseViewHolder.setText(R.id.tv_order_store_name, "未确定门店");
        } else {
            baseViewHolder.setText(R.id.tv_order_store_name, listBean.getStore_name());
        }

        baseViewHolder.setText(R.id.tv_order_phone, listBean.getCuser_mobile_number());
        String[] pricePart;
        // These defaults cover an amount of exactly "0": it shows as 0 and .00 without calling
        // moneyText.
        String priceStart = "0";
        String priceEnd = ".00";
        if (!listBean.getOrder_amount().equals("0")) {
            //拆分商品价格展示
            pricePart = DataUtils.moneyText(Long.valueOf(listBean.getOrder_amount())).split("\\.");
            // The text from moneyText is split at the dot, and the dot is put back on the decimal
            // part so the two views together read as one amount.
            priceStart = pricePart[0];
            priceEnd = "." + pricePart[1];
        }
        baseViewHolder.setText(R.id.tv_order_price_start, priceStart);
        baseViewHolder.setText(R.id.tv_order_price_end, priceEnd);

        // Each item whose guid matches sets the type text, so when several match, the last one
        // wins. If nothing matches, or the list is not loaded, the type view is not set by this
        // call.
        if (HomeFragment.sPlatformServiceItems != null) {
            for (PlatformServiceItem mPlatformServiceItem :
                    HomeFragment.sPlatformServiceItems) {
                if (mPlatformServiceItem.getPlatform_business_guid().equals(listBean.getOrder_platform_business_guid())) {
                    baseViewHolder.setText(R.id.tv_order_type, mPlatformServiceItem.getPlatform_business_name());
                }
            }
        }

        // Status codes map to labels as follows: 1 is awaiting payment, 2 is awaiting
        // verification, 3 and 4 both show completed, and -1 is cancelled. Any other code leaves
        // the status text untouched.
        if (listBean.getOrder_status().equals("2")) {
            showPrepareUseView(baseViewHolder, listBean);
        }
        if (listBean.getOrder_status().equals("1")) {
            showPreparePayView(baseViewHolder, listBean);
        }
        if (listBean.getOrder_status().equals("3")) {
            showAlreadyCompleteView(baseViewHolder, listBean);
        }
        if (listBean.getOrder_status().equals("4")) {
            showPrepareCommentView(baseViewHolder, listBean);
        }
        if (listBean.getOrder_status().equals("-1")) {
            showAlreadyCancelView(baseViewHolder, listBean);
        }

        // The button is shown on every row whatever the status, labelled "supplementary info" in
        // white. Tag 213 stays on the view so the child-click handler can read it.
        Button mOptionThree = baseViewHolder.getView(R.id.btn_order_option_three);
        mOptionThree.setVisibility(View.VISIBLE);
        mOptionThree.setText("补充信息");
        mOptionThree.setTextColor(Color.WHITE);
        mOptionThree.setBackgroundResource(R.drawable.text_style_store_type_icon4);
        mOptionThree.setTag(213);
        baseViewHolder.setOnClickListener(R.id.btn_order_option_three, new OnItemChildClickListener());
    }

    private void showAlreadyCancelView(BaseViewHolder baseViewHolder, GoodsOrderList.ListBean listBean) {

        baseViewHolder.setText(R.id.tv_order_status, "已取消");
    }

    private void showPrepareCommentView(BaseViewHolder baseViewHolder, GoodsOrderList.ListBean listBean) {

        baseViewHolder.setText(R.id.tv_order_status, "已完成");

    }

    private void showAlreadyCompleteView(BaseViewHolder baseViewHolder, GoodsOrderList.ListBean listBean) {

        baseViewHolder.setText(R.id.tv_order_status, "已完成");
    }

    private void showPreparePayView(BaseViewHolder baseViewHolder, GoodsOrderList.ListBean listBean) {
        baseViewHolder.setText(R.id.tv_order_status, "待支付");

    }

    private void showPrepareUseView(BaseViewHolder baseViewHolder, GoodsOrderList.ListBean listBean) {
        baseViewHolder.setText(R.id.tv_order_status, "待验证");

    }
}
