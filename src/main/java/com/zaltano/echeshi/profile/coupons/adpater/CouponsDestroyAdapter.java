/*
 * Binds CouponList.ListBean rows for coupons that can no longer be used, showing the issuer badge,
 * product, store, distance, coupon name, product logo and a status button. The isUsed flag is
 * fixed at construction and gives every row the same label: "used" or "expired". A separate
 * adapter instance is needed for each kind of list. Rows whose isLoading flag is set swap the
 * button for the layout_asshole view. Taps on the button and on tv_more go to the adapter's
 * item-child click listener.
 */
package com.zaltano.echeshi.profile.coupons.adpater;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.profile.coupons.model.CouponList;
import com.zaltano.echeshi.utils.DataUtils;
import com.zaltano.echeshi.utils.ImageUtils;

import java.math.BigDecimal;
import java.util.List;

public class CouponsDestroyAdapter extends BaseQuickAdapter<CouponList.ListBean> {
    /**
     * Chosen once in the constructor and applied to every row alike.
     */
    private boolean isUsed;
    public CouponsDestroyAdapter(int layoutResId, List<CouponList.ListBean> data,boolean isUsed) {
        super(layoutResId, data);
        this.isUsed = isUsed;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CouponList.ListBean data) {
        // Issuer "1" is labelled as a store coupon and anything else as a platform coupon; tv_type
        // is set again further down together with its background.
        baseViewHolder.setText(R.id.tv_type,data.getCoupon_issuer().equals("1")? "店铺":"平台");
        baseViewHolder.setText(R.id.tv_goods,data.getProduct_name());
        baseViewHolder.setText(R.id.tv_store,data.getStore_name());
        // The distance is divided by 1000 before "km" is appended.
        baseViewHolder.setText(R.id.tv_distance,"距离" + data.getDistance()/1000 + "km");
        // tv_more is hidden on every row here, even though a click listener is attached to it
        // below.
        baseViewHolder.setVisible(R.id.tv_more,false);

        Button mOption = baseViewHolder.getView(R.id.btn_option);
        // Both branches use the same colour and background; only the label text differs.
        if(isUsed){
            mOption.setText("已使用");
            mOption.setTextColor(mContext.getResources().getColorStateList(R.color.colorPrimary));
            mOption.setBackgroundResource(R.drawable.text_style_goods_labe4);
        }else{
            mOption.setTextColor(mContext.getResources().getColorStateList(R.color.colorPrimary));
            mOption.setText("已过期");
            mOption.setBackgroundResource(R.drawable.text_style_goods_labe4);
        }



        ImageUtils.loadRadiusImageWithCoupons(mContext,data.getProduct_logo_file(),10, (ImageView) baseViewHolder.getView(R.id.iv_store_image));
        baseViewHolder.setOnClickListener(R.id.btn_option,new OnItemChildClickListener());
        baseViewHolder.setOnClickListener(R.id.tv_more,new OnItemChildClickListener());
        TextView mType = baseViewHolder.getView(R.id.tv_type);
        if(data.getCoupon_issuer().equals("1")){
            mType.setText("店铺");
            mType.setBackgroundResource(R.drawable.text_style_store_type_icon2);
        }else{
            mType.setText("平台");
            mType.setBackgroundResource(R.drawable.text_style_store_type_icon4);
        }
        // Type "2" shows the rate times ten followed by "折", so "0.75" becomes "7.5折"; a
        // non-numeric rate makes BigDecimal throw NumberFormatException.
        if(data.getCoupon_type().equals("2")){
            baseViewHolder.setText(R.id.tv_name,(new BigDecimal(data.getCoupon_discount_val().trim()).multiply(BigDecimal.TEN).doubleValue())+"折");
        }else{
            // Other types show the face value formatted by money2TextWithOutYuan, followed by the
            // coupon suffix.
            baseViewHolder.setText(R.id.tv_name, DataUtils.money2TextWithOutYuan(data.getCoupon_face_val())+"优惠券");
        }
        // Both branches set visibility explicitly because a recycled holder keeps whatever the
        // item it last showed left behind.
        if(data.isLoading()){
            mOption.setVisibility(View.GONE);
            baseViewHolder.setVisible(R.id.layout_asshole,true);
        }else{
            mOption.setVisibility(View.VISIBLE);
            baseViewHolder.setVisible(R.id.layout_asshole,false);
        }
    }
}
