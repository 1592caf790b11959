/*
 * Connects StoreFragment's view fields and click handling to an inflated layout. bind runs the
 * base binder first. It then looks up each field's view by resource id in source, casts it to the
 * field's declared type and stores it on the target. Five of those views also get a click listener
 * that forwards to the target's single onClick(View). unbind reverses this after the base unbind
 * by nulling every field it set, so the fragment must not touch these fields between unbind and
 * the next bind.
 */
package com.zaltano.echeshi.store.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder;

/**
 * T is bounded by StoreFragment so the field writes and onClick calls compile against its
 * package-visible members, while the base binder handles whatever the base fragment declares
 * itself.
 */
public class StoreFragment$$ViewBinder<T extends com.zaltano.echeshi.store.fragment.StoreFragment> extends BaseFragment$$ViewBinder<T> {
  /**
   * finder hides how a view is found in source. Every lookup here is required, so a layout missing
   * any of these ids, or holding a view of an incompatible type, makes bind throw with the quoted
   * description naming the field instead of leaving it null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Superclass bindings go first so inherited fields are ready before any StoreFragment field is
    // assigned.
    super.bind(finder, target, source);

    View view;
    // Each pair of lines follows one pattern: findRequiredView gets the raw View and castView
    // narrows it to the field type. The shared local view is then reused for the next id.
    view = finder.findRequiredView(source, R.id.cb_banner, "field 'mCbBanner'");
    target.mCbBanner = finder.castView(view, R.id.cb_banner, "field 'mCbBanner'");
    // The description also mentions onClick because this view both fills a field and receives a
    // listener, so a failure message names both uses.
    view = finder.findRequiredView(source, R.id.iv_store_logo, "field 'mIvStoreLogo' and method 'onClick'");
    target.mIvStoreLogo = finder.castView(view, R.id.iv_store_logo, "field 'mIvStoreLogo'");
    // The debouncing listener drops clicks that arrive while a previous debounced click is still
    // being handled, so a quick double tap triggers onClick once. The clicked view is passed
    // through so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'mTvStoreName'");
    target.mTvStoreName = finder.castView(view, R.id.tv_store_name, "field 'mTvStoreName'");
    view = finder.findRequiredView(source, R.id.ic_store_nav_icon, "field 'mIcStoreNavIcon'");
    target.mIcStoreNavIcon = finder.castView(view, R.id.ic_store_nav_icon, "field 'mIcStoreNavIcon'");
    view = finder.findRequiredView(source, R.id.tv_store_location, "field 'mTvStoreLocation'");
    target.mTvStoreLocation = finder.castView(view, R.id.tv_store_location, "field 'mTvStoreLocation'");
    view = finder.findRequiredView(source, R.id.layout_store_name, "field 'mLayoutStoreName'");
    target.mLayoutStoreName = finder.castView(view, R.id.layout_store_name, "field 'mLayoutStoreName'");
    view = finder.findRequiredView(source, R.id.tv_store_desc, "field 'mTvStoreDesc'");
    target.mTvStoreDesc = finder.castView(view, R.id.tv_store_desc, "field 'mTvStoreDesc'");
    view = finder.findRequiredView(source, R.id.iv_label_icon, "field 'mIvLabelIcon'");
    target.mIvLabelIcon = finder.castView(view, R.id.iv_label_icon, "field 'mIvLabelIcon'");
    view = finder.findRequiredView(source, R.id.ic_coupon_icon, "field 'mIcCouponIcon'");
    target.mIcCouponIcon = finder.castView(view, R.id.ic_coupon_icon, "field 'mIcCouponIcon'");
    view = finder.findRequiredView(source, R.id.tv_coupon_label, "field 'mTvCouponLabel'");
    target.mTvCouponLabel = finder.castView(view, R.id.tv_coupon_label, "field 'mTvCouponLabel'");
    view = finder.findRequiredView(source, R.id.tv_hot_goods_icon, "field 'mTvHotGoodsIcon'");
    target.mTvHotGoodsIcon = finder.castView(view, R.id.tv_hot_goods_icon, "field 'mTvHotGoodsIcon'");
    view = finder.findRequiredView(source, R.id.tv_hot_goods_label, "field 'mTvHotGoodsLabel'");
    target.mTvHotGoodsLabel = finder.castView(view, R.id.tv_hot_goods_label, "field 'mTvHotGoodsLabel'");
    view = finder.findRequiredView(source, R.id.sp_service_type, "field 'mSpServiceType'");
    target.mSpServiceType = finder.castView(view, R.id.sp_service_type, "field 'mSpServiceType'");
    view = finder.findRequiredView(source, R.id.sp_service_sub_type, "field 'mSpServiceSubType'");
    target.mSpServiceSubType = finder.castView(view, R.id.sp_service_sub_type, "field 'mSpServiceSubType'");
    view = finder.findRequiredView(source, R.id.app_bar, "field 'mAppBar'");
    target.mAppBar = finder.castView(view, R.id.app_bar, "field 'mAppBar'");
    view = finder.findRequiredView(source, R.id.rv_hot_goods, "field 'mRvHotGoods'");
    target.mRvHotGoods = finder.castView(view, R.id.rv_hot_goods, "field 'mRvHotGoods'");
    view = finder.findRequiredView(source, R.id.tv_store_distance, "field 'mTvStoreDistance'");
    target.mTvStoreDistance = finder.castView(view, R.id.tv_store_distance, "field 'mTvStoreDistance'");
    view = finder.findRequiredView(source, R.id.tv_store_score, "field 'mTvStoreScore'");
    target.mTvStoreScore = finder.castView(view, R.id.tv_store_score, "field 'mTvStoreScore'");
    view = finder.findRequiredView(source, R.id.tv_store_work_time, "field 'mTvStoreWorkTime'");
    target.mTvStoreWorkTime = finder.castView(view, R.id.tv_store_work_time, "field 'mTvStoreWorkTime'");
    view = finder.findRequiredView(source, R.id.tv_label_title, "field 'mTvLabelTitle'");
    target.mTvLabelTitle = finder.castView(view, R.id.tv_label_title, "field 'mTvLabelTitle'");
    view = finder.findRequiredView(source, R.id.layout_label, "field 'mLayoutLabel'");
    target.mLayoutLabel = finder.castView(view, R.id.layout_label, "field 'mLayoutLabel'");
    // The phone, detail, nav and server views follow the same field-plus-listener pattern as the
    // logo, and all five funnel into the one onClick, which tells them apart only by view id.
    view = finder.findRequiredView(source, R.id.layout_phone, "field 'mLayoutPhone' and method 'onClick'");
    target.mLayoutPhone = finder.castView(view, R.id.layout_phone, "field 'mLayoutPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_store_detail, "field 'mLayoutStoreDetail' and method 'onClick'");
    target.mLayoutStoreDetail = finder.castView(view, R.id.layout_store_detail, "field 'mLayoutStoreDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_nav, "field 'mLayoutNav' and method 'onClick'");
    target.mLayoutNav = finder.castView(view, R.id.layout_nav, "field 'mLayoutNav'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_store_label, "field 'mLayoutStoreLabel'");
    target.mLayoutStoreLabel = finder.castView(view, R.id.layout_store_label, "field 'mLayoutStoreLabel'");
    view = finder.findRequiredView(source, R.id.layout_coupons, "field 'mLayoutCoupons'");
    target.mLayoutCoupons = finder.castView(view, R.id.layout_coupons, "field 'mLayoutCoupons'");
    // This field holds a ViewStub, not the error view itself. The fragment inflates it later on
    // demand, after which the stub leaves the hierarchy but the field still refers to the stub.
    view = finder.findRequiredView(source, R.id.vs_child_error, "field 'mVsChildError'");
    target.mVsChildError = finder.castView(view, R.id.vs_child_error, "field 'mVsChildError'");
    view = finder.findRequiredView(source, R.id.layout_store_coupon, "field 'mLayoutStoreCoupon'");
    target.mLayoutStoreCoupon = finder.castView(view, R.id.layout_store_coupon, "field 'mLayoutStoreCoupon'");
    view = finder.findRequiredView(source, R.id.tv_success_order_count, "field 'mTvSuccessOrderCount'");
    target.mTvSuccessOrderCount = finder.castView(view, R.id.tv_success_order_count, "field 'mTvSuccessOrderCount'");
    view = finder.findRequiredView(source, R.id.layout_store_hot_goods, "field 'mLayoutStoreHotGoods'");
    target.mLayoutStoreHotGoods = finder.castView(view, R.id.layout_store_hot_goods, "field 'mLayoutStoreHotGoods'");
    view = finder.findRequiredView(source, R.id.toolbar_layout, "field 'mToolbarLayout'");
    target.mToolbarLayout = finder.castView(view, R.id.toolbar_layout, "field 'mToolbarLayout'");
    view = finder.findRequiredView(source, R.id.view_goods_loading, "field 'mViewGoodsLoading'");
    target.mViewGoodsLoading = finder.castView(view, R.id.view_goods_loading, "field 'mViewGoodsLoading'");
    // This is the last lookup. If any earlier lookup throws, the fields bound before it stay set
    // and the rest stay untouched.
    view = finder.findRequiredView(source, R.id.btn_server, "field 'mBtnServer' and method 'onClick'");
    target.mBtnServer = finder.castView(view, R.id.btn_server, "field 'mBtnServer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reached through ButterKnife.unbind from the fragment's onDestroyView. Nulling the fields lets
   * late asynchronous callbacks detect a torn-down view by checking for null, as several fragment
   * methods do.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // Fields are cleared in the same order they were bound. Only the fragment's references are
    // reset here; the listeners set during bind are not touched.
    target.mCbBanner = null;
    target.mIvStoreLogo = null;
    target.mTvStoreName = null;
    target.mIcStoreNavIcon = null;
    target.mTvStoreLocation = null;
    target.mLayoutStoreName = null;
    target.mTvStoreDesc = null;
    target.mIvLabelIcon = null;
    target.mIcCouponIcon = null;
    target.mTvCouponLabel = null;
    target.mTvHotGoodsIcon = null;
    target.mTvHotGoodsLabel = null;
    target.mSpServiceType = null;
    target.mSpServiceSubType = null;
    target.mAppBar = null;
    target.mRvHotGoods = null;
    target.mTvStoreDistance = null;
    target.mTvStoreScore = null;
    target.mTvStoreWorkTime = null;
    target.mTvLabelTitle = null;
    target.mLayoutLabel = null;
    target.mLayoutPhone = null;
    target.mLayoutStoreDetail = null;
    target.mLayoutNav = null;
    target.mLayoutStoreLabel = null;
    target.mLayoutCoupons = null;
    target.mVsChildError = null;
    target.mLayoutStoreCoupon = null;
    target.mTvSuccessOrderCount = null;
    target.mLayoutStoreHotGoods = null;
    target.mToolbarLayout = null;
    target.mViewGoodsLoading = null;
    target.mBtnServer = null;
  }
}
