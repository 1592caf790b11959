/*
 * Supplies coupon items to a marquee layout through MarqueeLayoutAdapter. getItemLayoutId names
 * the same view_item_coupons_header layout that CouponsHeaderAdapter uses. initView fills it with
 * the coupon name, issuer badge, product, store and distance. Unlike that banner adapter, it
 * attaches no click listener.
 */
package com.zaltano.echeshi.profile.coupons.adpater;

import android.view.View;
import android.widget.TextView;

import com.oushangfeng.marqueelayout.MarqueeLayoutAdapter;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.profile.coupons.model.CouponList;
import com.zaltano.echeshi.utils.DataUtils;

import java.math.BigDecimal;
import java.util.List;

public class CouponsUnGetAdapter extends MarqueeLayoutAdapter<CouponList.ListBean> {


    public CouponsUnGetAdapter(List<CouponList.ListBean> datas) {
        super(datas);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.view_item_coupons_header;
    }

    @Override
    protected void initView(View view, int position, CouponList.ListBean data) {
        TextView mName       =  view.findViewById(R.id.tv_name);
        TextView mType      =  view.findViewById(R.id.tv_type);
        TextView mGoods     = view.findViewById(R.id.tv_goods);
        TextView mStore      =  view.findViewById(R.id.tv_store);

        TextView mDistance   =  view.findViewById(R.id.tv_distance);

        // Type "2" shows the rate times ten, so "0.75" becomes "7.5折优惠券"; a non-numeric rate
        // throws NumberFormatException.
        if(data.getCoupon_type().equals("2")){
            mName.setText((new BigDecimal(data.getCoupon_discount_val().trim()).multiply(BigDecimal.TEN).doubleValue())+"折优惠券");
        }else{
            // Other types append "元优惠券" to the face value formatted by money2TextWithOutYuan.
            mName.setText(DataUtils.money2TextWithOutYuan(data.getCoupon_face_val())+"元优惠券");
        }
        mGoods.setText(data.getProduct_name());
        mStore.setText(data.getStore_name());
        // The distance is divided by 1000 and shown with only "km" after it.
        mDistance.setText(data.getDistance()/1000 + "km");
        // Issuer "1" gets the store badge and background; any other value gets the platform one.
        if(data.getCoupon_issuer().equals("1")){
            mType.setText("店铺");
            mType.setBackgroundResource(R.drawable.text_style_store_type_icon2);
        }else{
            mType.setText("平台");
            mType.setBackgroundResource(R.drawable.text_style_store_type_icon4);
        }
    }
}
