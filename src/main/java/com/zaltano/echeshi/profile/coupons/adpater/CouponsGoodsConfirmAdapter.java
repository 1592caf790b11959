/*
 * Binds coupon rows for picking a coupon at order confirmation. An item whose coupon_guid is "101"
 * becomes the "do not use a coupon" row, with no remark and no check mark. Every other item shows
 * its minimum order amount, its coupon name and a check mark that mirrors isCheck. The adapter
 * only reads isCheck and never changes it.
 */
package com.zaltano.echeshi.profile.coupons.adpater;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.profile.coupons.model.CouponList;
import com.zaltano.echeshi.utils.DataUtils;

import java.math.BigDecimal;
import java.util.List;

public class CouponsGoodsConfirmAdapter extends BaseQuickAdapter<CouponList.ListBean> {
    public CouponsGoodsConfirmAdapter(int layoutResId, List<CouponList.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CouponList.ListBean data) {
        // coupon_guid must not be null, or equals throws before either branch runs.
        if(!data.getCoupon_guid().equals("101")){
            // Views are shown again explicitly because a recycled holder may last have shown the
            // "101" row, which hides them.
            baseViewHolder.setVisible(R.id.tv_remark,true);
            baseViewHolder.setVisible(R.id.tv_name,true);
            baseViewHolder.setVisible(R.id.iv_check,true);
            // The threshold is divided by 100 with integer division, so "9950" reads as 99 yuan;
            // parseInt throws on a non-numeric value.
            String content = "订单金额" + Integer.parseInt((data.getCoupon_total_val()))/100 + "元可使用";
            baseViewHolder.setText(R.id.tv_remark,content);
            if(data.getCoupon_type().equals("2")){
                baseViewHolder.setText(R.id.tv_name,(new BigDecimal(data.getCoupon_discount_val().trim()).multiply(BigDecimal.TEN).doubleValue())+"折优惠券");
            }else{
                baseViewHolder.setText(R.id.tv_name, DataUtils.money2TextWithOutYuan(data.getCoupon_face_val())+"优惠券");
            }
            ImageView mCheck = baseViewHolder.getView(R.id.iv_check);
            // The selected state lets the iv_check drawable switch between checked and unchecked.
            if(data.isCheck()){
                mCheck.setSelected(true);
            }else{
                mCheck.setSelected(false);
            }
        }else{
            baseViewHolder.setVisible(R.id.tv_remark,false);
            baseViewHolder.setVisible(R.id.iv_check,false);
            baseViewHolder.setText(R.id.tv_name,"不使用优惠券");
        }
    }
}
