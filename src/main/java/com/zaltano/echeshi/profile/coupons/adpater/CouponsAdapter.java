/*
 * Binds each Coupon to a view_item_coupons row with its title, business name, validity range and
 * price. The coupon type decides both the price prefix and how the number is worked out. Taps on
 * the use button go to the adapter's item-child click listener.
 */
package com.zaltano.echeshi.profile.coupons.adpater;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.profile.coupons.model.Coupon;
import com.zaltano.echeshi.utils.DataUtils;

import java.math.BigDecimal;
import java.util.List;

public class CouponsAdapter extends BaseQuickAdapter<Coupon> {
    public CouponsAdapter(List<Coupon> data) {
        super(R.layout.view_item_coupons, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Coupon coupon) {
        // Draws view_line through a software layer instead of hardware acceleration.
        baseViewHolder.getView(R.id.view_line).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        baseViewHolder.setText(R.id.tv_coupons_title,coupon.getCoupon_title());
        baseViewHolder.setText(R.id.tv_coupons_cond,coupon.getPlatform_business_name());
        // Long.valueOf throws NumberFormatException if either timestamp string is not a whole
        // number, so binding stops for that row.
        String start = DataUtils.formatData(DataUtils.TimeStamp2date(Long.valueOf(coupon.getCoupon_validity_begin_time())),"yyyy.MM.dd");
        String end = DataUtils.formatData(DataUtils.TimeStamp2date(Long.valueOf(coupon.getCoupon_validity_end_time())),"yyyy.MM.dd");
        baseViewHolder.setText(R.id.tv_coupon_dead_time,"有效期:" + start + "-" +  end);
        baseViewHolder.setOnClickListener(R.id.btn_use,new OnItemChildClickListener());
        // Type "2" shows a discount rate; any other type shows a face value.
        if(coupon.getCoupon_type().equals("2")){
            baseViewHolder.setText(R.id.tv_prefix,"折");
            // The rate is scaled by ten, so "0.85" shows as 8.5 and "0.8" shows as 8.0.
            baseViewHolder.setText(R.id.tv_coupons_price,"" + new BigDecimal(coupon.getCoupon_discount_val().trim()).multiply(BigDecimal.TEN).doubleValue());
        }else{
            baseViewHolder.setText(R.id.tv_prefix,"￥");
            // Long division by 100 drops the remainder, so "1050" shows as 10.
            baseViewHolder.setText(R.id.tv_coupons_price,"" + Long.valueOf(coupon.getCoupon_face_val())/100);
        }

    }
}
