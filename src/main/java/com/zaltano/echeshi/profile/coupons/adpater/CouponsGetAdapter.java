/*
 * Binds CouponList.ListBean rows for coupons that can be claimed or used, showing the issuer
 * badge, product, store, distance, coupon name and product logo. The button label depends on the
 * item's isGet flag. Whether tv_more is visible comes from the showMore flag given at
 * construction. Items with isLoading set hide the button and show the layout_asshole view instead.
 * Taps on the button and on tv_more go to the adapter's item-child click listener.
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

public class CouponsGetAdapter extends BaseQuickAdapter<CouponList.ListBean> {
    /**
     * Fixed at construction; it overrides the per-store count when tv_more's visibility is
     * decided.
     */
    private boolean showMore;
    public CouponsGetAdapter(int layoutResId, List<CouponList.ListBean> data, boolean showMore) {
        super(layoutResId, data);
        this.showMore = showMore;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CouponList.ListBean data) {
        baseViewHolder.setText(R.id.tv_type,data.getCoupon_issuer().equals("1")? "店铺":"平台");
        baseViewHolder.setText(R.id.tv_goods,data.getProduct_name());
        baseViewHolder.setText(R.id.tv_store,data.getStore_name());
        baseViewHolder.setText(R.id.tv_distance,"距离" + data.getDistance()/1000 + "km");
        // A store coupon count of "1" hides tv_more, while "3" shows it with the
        // all-coupons-of-this-store text. Integer.valueOf throws on a non-numeric count.
        if(Integer.valueOf(data.getStore_coupon_number()) - 1 == 0){
            baseViewHolder.setVisible(R.id.tv_more,false);
        }else{
            baseViewHolder.setVisible(R.id.tv_more,true);
            baseViewHolder.setText(R.id.tv_more,"本店全部优惠券");
        }

        // This runs after the count check, so showMore alone decides the final visibility; the
        // count check still decides whether the text was set.
        if(showMore) {
            baseViewHolder.setVisible(R.id.tv_more,true);
        }else{
            baseViewHolder.setVisible(R.id.tv_more,false);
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

        Button mOption = baseViewHolder.getView(R.id.btn_option);
        // An item that has already been claimed reads "use now"; otherwise it reads "claim now".
        if(data.isGet()){
            mOption.setText("立即使用");
        }else{
            mOption.setText("立即领取");
        }

        // Type "2" shows the rate times ten, so "0.9" becomes "9.0折"; other types show the
        // formatted face value plus the coupon suffix.
        if(data.getCoupon_type().equals("2")){
            baseViewHolder.setText(R.id.tv_name,(new BigDecimal(data.getCoupon_discount_val().trim()).multiply(BigDecimal.TEN).doubleValue())+"折");
        }else{
            baseViewHolder.setText(R.id.tv_name, DataUtils.money2TextWithOutYuan(data.getCoupon_face_val())+"优惠券");
        }
        // Visibility is set in both branches because recycled holders would otherwise keep the
        // previous item's state.
        if(data.isLoading()){
            mOption.setVisibility(View.GONE);
            baseViewHolder.setVisible(R.id.layout_asshole,true);
        }else{
            mOption.setVisibility(View.VISIBLE);
            baseViewHolder.setVisible(R.id.layout_asshole,false);
        }
    }
}
