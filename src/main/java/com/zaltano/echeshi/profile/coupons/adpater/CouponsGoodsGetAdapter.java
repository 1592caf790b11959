/*
 * Binds claimable coupon rows showing the issuer badge, usage threshold, coupon name and validity
 * range. Each row is built only from its own item. Taps on the button go to the adapter's
 * item-child click listener.
 */
package com.zaltano.echeshi.profile.coupons.adpater;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.profile.coupons.model.CouponList;
import com.zaltano.echeshi.utils.DataUtils;

import java.math.BigDecimal;
import java.util.List;

public class CouponsGoodsGetAdapter extends BaseQuickAdapter<CouponList.ListBean> {
    public CouponsGoodsGetAdapter(int layoutResId, List<CouponList.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CouponList.ListBean data) {
        baseViewHolder.setOnClickListener(R.id.btn_option,new OnItemChildClickListener());
        TextView mType = baseViewHolder.getView(R.id.tv_type);
        if(data.getCoupon_issuer().equals("1")){
            mType.setText("店铺");
            mType.setBackgroundResource(R.drawable.text_style_store_type_icon2);
        }else{
            mType.setText("平台");
            mType.setBackgroundResource(R.drawable.text_style_store_type_icon4);
        }
        // Integer division by 100 turns "20000" into 200 and "19999" into 199; a non-numeric value
        // throws NumberFormatException.
        String content = "订单金额" + Integer.parseInt((data.getCoupon_total_val()))/100 + "元可使用";
        baseViewHolder.setText(R.id.tv_remark,content);
        // Type "2" shows the rate times ten, so "0.85" becomes "8.5折优惠券"; other types show the
        // formatted face value.
        if(data.getCoupon_type().equals("2")){
            baseViewHolder.setText(R.id.tv_name,(new BigDecimal(data.getCoupon_discount_val().trim()).multiply(BigDecimal.TEN).doubleValue())+"折优惠券");
        }else{
            baseViewHolder.setText(R.id.tv_name,DataUtils.money2TextWithOutYuan(data.getCoupon_face_val())+"优惠券");
        }
        // Formats the begin and end values directly with DataUtils.formatDate and joins them with
        // "至".
        baseViewHolder.setText(R.id.tv_date,"有效期：" + DataUtils.formatDate(data.getCoupon_validity_begin_time(),"yyyy.MM.dd") + "至" + DataUtils.formatDate(data.getCoupon_validity_end_time(),"yyyy.MM.dd"));
    }
}
