/*
 * Connects GoodsFragment's fields and click handlers to the views of its inflated layout, and
 * later releases them. bind() first lets the base binder fill the inherited fields. For each
 * resource id it then looks up a required view under source, casts it to the field's type and
 * assigns it straight onto target. Nine of the ids also get a debounced listener that forwards the
 * click to target.onClick. unbind() runs the base unbind and then sets to null every field that
 * bind() assigned, so the two lists must be changed together whenever a field is added or removed.
 */
package com.zaltano.echeshi.goods.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder;

/**
 * T is bounded by GoodsFragment so each assignment below can reach the fragment's fields directly.
 * Those fields therefore cannot be private, and each field's type must accept the view that
 * castView returns for its id.
 */
public class GoodsFragment$$ViewBinder<T extends com.zaltano.echeshi.goods.fragment.GoodsFragment> extends BaseFragment$$ViewBinder<T> {
  /**
   * source is the root the views are searched under. Every id is resolved here, eagerly, so a
   * layout that lacks any of them fails during binding rather than on first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so the fields GoodsFragment inherits are filled before the ones
    // declared for it.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the id is absent under source. The quoted description names the
    // field, so the error message says which binding failed.
    view = finder.findRequiredView(source, R.id.cb_banner, "field 'mCbBanner'");
    // castView casts the found view to the declared field type, here a ConvenientBanner. If the
    // layout holds a different view class under this id, binding fails with an error that carries
    // the same description.
    target.mCbBanner = finder.castView(view, R.id.cb_banner, "field 'mCbBanner'");
    view = finder.findRequiredView(source, R.id.tv_recommen_label, "field 'mTvRecommenLabel'");
    target.mTvRecommenLabel = finder.castView(view, R.id.tv_recommen_label, "field 'mTvRecommenLabel'");
    view = finder.findRequiredView(source, R.id.tv_coustom_label, "field 'mTvCoustomLabel'");
    target.mTvCoustomLabel = finder.castView(view, R.id.tv_coustom_label, "field 'mTvCoustomLabel'");
    view = finder.findRequiredView(source, R.id.layout_goods_label, "field 'mLayoutGoodsLabel'");
    target.mLayoutGoodsLabel = finder.castView(view, R.id.layout_goods_label, "field 'mLayoutGoodsLabel'");
    view = finder.findRequiredView(source, R.id.tv_goods_title, "field 'mTvGoodsTitle'");
    target.mTvGoodsTitle = finder.castView(view, R.id.tv_goods_title, "field 'mTvGoodsTitle'");
    view = finder.findRequiredView(source, R.id.tv_goods_desc, "field 'mTvGoodsDesc'");
    target.mTvGoodsDesc = finder.castView(view, R.id.tv_goods_desc, "field 'mTvGoodsDesc'");
    view = finder.findRequiredView(source, R.id.tv_goods_price_now, "field 'mTvGoodsPriceNow'");
    target.mTvGoodsPriceNow = finder.castView(view, R.id.tv_goods_price_now, "field 'mTvGoodsPriceNow'");
    view = finder.findRequiredView(source, R.id.tv_goods_price_old, "field 'mTvGoodsPriceOld'");
    target.mTvGoodsPriceOld = finder.castView(view, R.id.tv_goods_price_old, "field 'mTvGoodsPriceOld'");
    view = finder.findRequiredView(source, R.id.tv_goods_sales, "field 'mTvGoodsSales'");
    target.mTvGoodsSales = finder.castView(view, R.id.tv_goods_sales, "field 'mTvGoodsSales'");
    view = finder.findRequiredView(source, R.id.iv_coupon_icon, "field 'mIvCouponIcon'");
    target.mIvCouponIcon = finder.castView(view, R.id.iv_coupon_icon, "field 'mIvCouponIcon'");
    view = finder.findRequiredView(source, R.id.tv_coupon_label, "field 'mTvCouponLabel'");
    target.mTvCouponLabel = finder.castView(view, R.id.tv_coupon_label, "field 'mTvCouponLabel'");
    view = finder.findRequiredView(source, R.id.layout_goods_coupons_container, "field 'mLayoutGoodsCouponsContainer'");
    target.mLayoutGoodsCouponsContainer = finder.castView(view, R.id.layout_goods_coupons_container, "field 'mLayoutGoodsCouponsContainer'");
    view = finder.findRequiredView(source, R.id.layout_goods_coupons, "field 'mLayoutGoodsCoupons'");
    target.mLayoutGoodsCoupons = finder.castView(view, R.id.layout_goods_coupons, "field 'mLayoutGoodsCoupons'");
    view = finder.findRequiredView(source, R.id.iv_label_icon, "field 'mIvLabelIcon'");
    target.mIvLabelIcon = finder.castView(view, R.id.iv_label_icon, "field 'mIvLabelIcon'");
    view = finder.findRequiredView(source, R.id.tv_label_title, "field 'mTvLabelTitle'");
    target.mTvLabelTitle = finder.castView(view, R.id.tv_label_title, "field 'mTvLabelTitle'");
    view = finder.findRequiredView(source, R.id.layout_label, "field 'mLayoutLabel'");
    target.mLayoutLabel = finder.castView(view, R.id.layout_label, "field 'mLayoutLabel'");
    view = finder.findRequiredView(source, R.id.layout_store_label, "field 'mLayoutStoreLabel'");
    target.mLayoutStoreLabel = finder.castView(view, R.id.layout_store_label, "field 'mLayoutStoreLabel'");
    // This view backs both a field and a handler, so the lookup description names both. The cast
    // on the next line uses a description that names only the field.
    view = finder.findRequiredView(source, R.id.layout_goods_choose_style, "field 'mLayoutGoodsChooseStyle' and method 'onClick'");
    target.mLayoutGoodsChooseStyle = finder.castView(view, R.id.layout_goods_choose_style, "field 'mLayoutGoodsChooseStyle'");
    // DebouncingOnClickListener drops further clicks, on this or any other debounced view, until a
    // runnable it posts re-enables them. A quick double tap on buy or choose-style therefore
    // reaches onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Every listener calls the same onClick, and the fragment tells the sources apart with
          // view.getId(). Each id wired here must therefore have a matching case there.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_goods_comment_user_head, "field 'mIvGoodsCommentUserHead'");
    target.mIvGoodsCommentUserHead = finder.castView(view, R.id.iv_goods_comment_user_head, "field 'mIvGoodsCommentUserHead'");
    view = finder.findRequiredView(source, R.id.tv_goods_comment_user_phone, "field 'mTvGoodsCommentUserPhone'");
    target.mTvGoodsCommentUserPhone = finder.castView(view, R.id.tv_goods_comment_user_phone, "field 'mTvGoodsCommentUserPhone'");
    view = finder.findRequiredView(source, R.id.tv_goods_comment_date, "field 'mTvGoodsCommentDate'");
    target.mTvGoodsCommentDate = finder.castView(view, R.id.tv_goods_comment_date, "field 'mTvGoodsCommentDate'");
    view = finder.findRequiredView(source, R.id.layout_goods_comment_user, "field 'mLayoutGoodsCommentUser'");
    target.mLayoutGoodsCommentUser = finder.castView(view, R.id.layout_goods_comment_user, "field 'mLayoutGoodsCommentUser'");
    view = finder.findRequiredView(source, R.id.tv_goods_comment, "field 'mTvGoodsComment'");
    target.mTvGoodsComment = finder.castView(view, R.id.tv_goods_comment, "field 'mTvGoodsComment'");
    view = finder.findRequiredView(source, R.id.layout_goods_comment, "field 'mLayoutGoodsComment' and method 'onClick'");
    target.mLayoutGoodsComment = finder.castView(view, R.id.layout_goods_comment, "field 'mLayoutGoodsComment'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_goods_details, "field 'mLayoutGoodsDetails' and method 'onClick'");
    target.mLayoutGoodsDetails = finder.castView(view, R.id.layout_goods_details, "field 'mLayoutGoodsDetails'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_store_logo, "field 'mTvStoreLogo'");
    target.mTvStoreLogo = finder.castView(view, R.id.tv_store_logo, "field 'mTvStoreLogo'");
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'mTvStoreName'");
    target.mTvStoreName = finder.castView(view, R.id.tv_store_name, "field 'mTvStoreName'");
    view = finder.findRequiredView(source, R.id.rb_store_score, "field 'mRbStoreScore'");
    target.mRbStoreScore = finder.castView(view, R.id.rb_store_score, "field 'mRbStoreScore'");
    view = finder.findRequiredView(source, R.id.tv_store_score, "field 'mTvStoreScore'");
    target.mTvStoreScore = finder.castView(view, R.id.tv_store_score, "field 'mTvStoreScore'");
    view = finder.findRequiredView(source, R.id.tv_store_level, "field 'mTvStoreLevel'");
    target.mTvStoreLevel = finder.castView(view, R.id.tv_store_level, "field 'mTvStoreLevel'");
    view = finder.findRequiredView(source, R.id.iv_phone, "field 'mIvPhone' and method 'onClick'");
    target.mIvPhone = finder.castView(view, R.id.iv_phone, "field 'mIvPhone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_goods_store, "field 'mLayoutGoodsStore' and method 'onClick'");
    target.mLayoutGoodsStore = finder.castView(view, R.id.layout_goods_store, "field 'mLayoutGoodsStore'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_server, "field 'mBtnServer' and method 'onClick'");
    target.mBtnServer = finder.castView(view, R.id.btn_server, "field 'mBtnServer'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_buy, "field 'mBtnBuy' and method 'onClick'");
    target.mBtnBuy = finder.castView(view, R.id.btn_buy, "field 'mBtnBuy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bottom_sheet, "field 'mBottomSheet'");
    target.mBottomSheet = finder.castView(view, R.id.bottom_sheet, "field 'mBottomSheet'");
    view = finder.findRequiredView(source, R.id.tv_comment_cnt, "field 'mTvCommentCnt'");
    target.mTvCommentCnt = finder.castView(view, R.id.tv_comment_cnt, "field 'mTvCommentCnt'");
    view = finder.findRequiredView(source, R.id.layout_rush_buy_tips, "field 'mLayoutRushBuyTips' and method 'onClick'");
    target.mLayoutRushBuyTips = finder.castView(view, R.id.layout_rush_buy_tips, "field 'mLayoutRushBuyTips'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // This view has a handler but no field. It is looked up and wired, but nothing is stored on
    // target, so unbind() has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.layout_coupons_get, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Reverses bind() when the fragment's views go away, dropping the references so the fragment no
   * longer holds the old view hierarchy.
   */
  @Override public void unbind(T target) {
    // The base unbind clears the inherited fields before this class clears its own.
    super.unbind(target);

    // Only the fields are cleared. The click listeners stay on the views themselves and are
    // released along with them.
    target.mCbBanner = null;
    target.mTvRecommenLabel = null;
    target.mTvCoustomLabel = null;
    target.mLayoutGoodsLabel = null;
    target.mTvGoodsTitle = null;
    target.mTvGoodsDesc = null;
    target.mTvGoodsPriceNow = null;
    target.mTvGoodsPriceOld = null;
    target.mTvGoodsSales = null;
    target.mIvCouponIcon = null;
    target.mTvCouponLabel = null;
    target.mLayoutGoodsCouponsContainer = null;
    target.mLayoutGoodsCoupons = null;
    target.mIvLabelIcon = null;
    target.mTvLabelTitle = null;
    target.mLayoutLabel = null;
    target.mLayoutStoreLabel = null;
    target.mLayoutGoodsChooseStyle = null;
    target.mIvGoodsCommentUserHead = null;
    target.mTvGoodsCommentUserPhone = null;
    target.mTvGoodsCommentDate = null;
    target.mLayoutGoodsCommentUser = null;
    target.mTvGoodsComment = null;
    target.mLayoutGoodsComment = null;
    target.mLayoutGoodsDetails = null;
    target.mTvStoreLogo = null;
    target.mTvStoreName = null;
    target.mRbStoreScore = null;
    target.mTvStoreScore = null;
    target.mTvStoreLevel = null;
    target.mIvPhone = null;
    target.mLayoutGoodsStore = null;
    target.mBtnServer = null;
    target.mBtnBuy = null;
    target.mBottomSheet = null;
    target.mTvCommentCnt = null;
    target.mLayoutRushBuyTips = null;
  }
}
