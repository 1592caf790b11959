/*
 * Binds coupon rows showing the coupon value, product name in square brackets, store, distance,
 * issuer badge and product image. Discount coupons hide tv_prefix and show the rate with "折".
 * Face-value coupons show tv_prefix next to the amount. No click listeners are attached here.
 */
package com.zaltano.echeshi.profile.coupons.adpater;

import android.view.View;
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

public class CouponsNewAdapter extends BaseQuickAdapter<CouponList.ListBean> {
    public CouponsNewAdapter(int layoutResId, List<CouponList.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CouponList.ListBean data) {
        // Both branches set tv_prefix visibility because holders are recycled; "0.88" shows as
        // "8.8折".
        if(data.getCoupon_type().equals("2")){
            baseViewHolder.setText(R.id.tv_name,(new BigDecimal(data.getCoupon_discount_val().trim()).multiply(BigDecimal.TEN).doubleValue())+"折");
            baseViewHolder.setVisible(R.id.tv_prefix,false);
        }else{
            // The face value is shown on its own, and the tv_prefix view made visible below sits
            // beside it.
            baseViewHolder.setText(R.id.tv_name, DataUtils.money2TextWithOutYuan(data.getCoupon_face_val()));
            baseViewHolder.setVisible(R.id.tv_prefix,true);
        }
        baseViewHolder.setText(R.id.tv_goods,"[" + data.getProduct_name() + "]");
        baseViewHolder.setText(R.id.tv_store,data.getStore_name());
        // The distance is divided by 1000 before "km" is appended.
        baseViewHolder.setText(R.id.tv_distance,"距离" + data.getDistance()/1000 + "km");
        TextView mType = baseViewHolder.getView(R.id.tv_type);
        if(data.getCoupon_issuer().equals("1")){
            mType.setText("店铺");
            mType.setBackgroundResource(R.drawable.text_style_store_type_icon2);
        }else{
            mType.setText("平台");
            mType.setBackgroundResource(R.drawable.text_style_store_type_icon4);
        }
        // Draws view_line through a software layer instead of hardware acceleration.
        baseViewHolder.getView(R.id.view_line).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Loads the product logo into iv_image with a radius argument of 10.
        ImageUtils.loadRadiusImageWithCoupons(mContext,data.getProduct_logo_file(),10, (ImageView) baseViewHolder.getView(R.id.iv_image));
    }
}
