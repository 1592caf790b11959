/*
 * Shows the details of one coupon and lets the user jump to its product. newInstance stores the
 * coupon as a Serializable argument, and onCreate reads it back into curBean. onCreateView then
 * binds the views and initView fills them, which assumes curBean is set and its string fields are
 * non-null. The use button opens GoodsFragment for the coupon's product.
 */
package com.zaltano.echeshi.profile.coupons.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.goods.fragment.GoodsFragment;
import com.zaltano.echeshi.profile.coupons.model.CouponList;
import com.zaltano.echeshi.utils.DataUtils;
import com.zaltano.echeshi.utils.ImageUtils;

import java.math.BigDecimal;

/**
 * @describe 使用优惠券页面
 */

public class CouponsUseFragment extends BaseFragment {

    @Bind(R.id.iv_image)
    ImageView mIvImage;
    @Bind(R.id.tv_store)
    TextView mTvStore;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_goods)
    TextView mTvGoods;
    @Bind(R.id.btn_use)
    Button mBtnUse;
    @Bind(R.id.tv_date)
    TextView mTvDate;
    @Bind(R.id.tv_type)
    TextView mTvType;
    @Bind(R.id.tv_prefix)
    TextView mTvPrefix;
    @Bind(R.id.tv_remark)
    TextView mTvRemark;
    @Bind(R.id.view_line)
    View mViewLine;

    /**
     * Null when the fragment has no arguments; initView and onClick dereference it without checks.
     */
    private CouponList.ListBean curBean;

    /**
     * 页面标题
     *
     * @return
     */
    @Override
    public String getTitle() {
        return "卡券";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_coupons_use;
    }

    /**
     * 初始化一些View
     *
     * @param view
     * @param savedInstanceState
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mTvGoods.setText("[" + curBean.getProduct_name() + "]");
        mTvStore.setText(curBean.getStore_name());
        // This raw face value is overwritten in both branches below.
        mTvName.setText(curBean.getCoupon_face_val());
        ImageUtils.loadRadiusImageWithCoupons(getContext(), curBean.getProduct_logo_file(),10, mIvImage);
        mTvDate.setText("有效期：" + DataUtils.formatDate(curBean.getCoupon_validity_begin_time(), "yyyy.MM.dd") + "至" + DataUtils.formatDate(curBean.getCoupon_validity_end_time(), "yyyy.MM.dd"));
        // Forces software rendering for the separator line view only.
        mViewLine.setLayerType(View.LAYER_TYPE_SOFTWARE,null);


        // Issuer "1" is labelled as a store coupon, and any other value as a platform coupon.
        if (curBean.getCoupon_issuer().equals("1")) {
            //店铺发行
            mTvType.setText("店铺");
            mTvType.setBackgroundResource(R.drawable.text_style_store_type_icon2);
        } else {
            //平台发行
            mTvType.setText("平台");
            mTvType.setBackgroundResource(R.drawable.text_style_store_type_icon4);
        }
        // Type "2" shows a discount. A discount value of " 0.85 " is trimmed, multiplied by ten to
        // 8.50, and doubleValue prints "8.5折". The threshold divides coupon_total_val by 100 with
        // integer division, so "15050" gives 150. The remark reads mTvName after it is set, so
        // this order matters.
        if (curBean.getCoupon_type().equals("2")) {
//            2=>打折卡
            mTvName.setText((new BigDecimal(curBean.getCoupon_discount_val().trim()).multiply(BigDecimal.TEN).doubleValue()) + "折");
            mTvPrefix.setVisibility(View.GONE);
            String format = "1.满" + (Integer.parseInt(curBean.getCoupon_total_val()) / 100) + "元可享受" + mTvName.getText().toString() + "优惠";
            mTvRemark.setText(format);
        } else {
//            面值卡
            mTvName.setText(DataUtils.money2TextWithOutYuan(curBean.getCoupon_face_val()));
            mTvPrefix.setVisibility(View.VISIBLE);
            String format = "1.满" + (Integer.parseInt(curBean.getCoupon_total_val()) / 100) + "元减" + mTvName.getText().toString();
            mTvRemark.setText(format);
        }

    }

    @Override
    public void cancelRequest() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            curBean = (CouponList.ListBean) getArguments().getSerializable("curBean");
        }
    }

    public static CouponsUseFragment newInstance(CouponList.ListBean curBean) {
        Bundle args = new Bundle();
        args.putSerializable("curBean", curBean);
        CouponsUseFragment fragment = new CouponsUseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.btn_use)
    public void onClick() {
        // Passes the product guid, null as the second argument, and the product name.
        start(GoodsFragment.newInstance(curBean.getProduct_guid(),null,curBean.getProduct_name()));
    }
}
