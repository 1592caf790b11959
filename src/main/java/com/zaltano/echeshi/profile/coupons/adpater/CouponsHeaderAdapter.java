/*
 * Feeds CouponList.ListBean items into a VerticalBannerView. getView inflates a fresh
 * view_item_coupons_header view, and setItem fills it with the coupon name, issuer badge, product,
 * store and distance. The context passed in is used only for inflation. The listener set by
 * setOnItemClick is attached in setItem, so it must be set before items are bound. Views bound
 * earlier keep the older listener, or none, until they are bound again.
 */
package com.zaltano.echeshi.profile.coupons.adpater;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.main.adapter.BaseBannerAdapter;
import com.zaltano.echeshi.main.view.VerticalBannerView;
import com.zaltano.echeshi.profile.coupons.model.CouponList;
import com.zaltano.echeshi.utils.DataUtils;

import java.math.BigDecimal;
import java.util.List;

public class CouponsHeaderAdapter  extends BaseBannerAdapter<CouponList.ListBean> {
        private Context mContext;
        private View.OnClickListener onItemClick;
        public CouponsHeaderAdapter(List<CouponList.ListBean> datas,Context context) {
            super(datas);
            mContext = context;
        }

        /**
         * This is not applied to views already bound; it takes effect on the next setItem call.
         */
        public void setOnItemClick(View.OnClickListener onItemClick) {
            this.onItemClick = onItemClick;
        }

        @Override
        public View getView(VerticalBannerView parent) {
            // Inflates with no parent and returns a new view on every call; the banner view
            // attaches it itself.
            View view = View.inflate(mContext, R.layout.view_item_coupons_header, null);
            return view;
        }

        @Override
        public void setItem(View view, CouponList.ListBean data) {
            // Every item gets the same listener, so the handler can tell items apart only through
            // the view it receives.
            view.setOnClickListener(onItemClick);
            TextView mName       =  view.findViewById(R.id.tv_name);
            TextView mType      =  view.findViewById(R.id.tv_type);
            TextView mGoods     = view.findViewById(R.id.tv_goods);
            TextView mStore      =  view.findViewById(R.id.tv_store);

            TextView mDistance   =  view.findViewById(R.id.tv_distance);

            // Type "2" gives "0.8" as "8.0折优惠券"; other types append "元优惠券" to the formatted face
            // value.
            if(data.getCoupon_type().equals("2")){
                mName.setText((new BigDecimal(data.getCoupon_discount_val().trim()).multiply(BigDecimal.TEN).doubleValue())+"折优惠券");
            }else{
                mName.setText(DataUtils.money2TextWithOutYuan(data.getCoupon_face_val())+"元优惠券");
            }
            mGoods.setText(data.getProduct_name());
            mStore.setText(data.getStore_name());
            // The distance is divided by 1000 and shown without the "距离" prefix that the list rows
            // use.
            mDistance.setText(data.getDistance()/1000 + "km");
            if(data.getCoupon_issuer().equals("1")){
                mType.setText("店铺");
                mType.setBackgroundResource(R.drawable.text_style_store_type_icon2);
            }else{
                mType.setText("平台");
                mType.setBackgroundResource(R.drawable.text_style_store_type_icon4);
            }
        }
}
