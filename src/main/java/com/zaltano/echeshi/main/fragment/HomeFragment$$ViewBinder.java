/*
 * Binds the home fragment's views for ButterKnife. bind() looks up every required view by its
 * resource id in source, casts it to the field's type and stores it in the matching field of the
 * target fragment. Four views also get debounced click listeners, and all four forward to the
 * fragment's single onClick(View), which tells them apart by id. unbind() runs the base binder
 * first and then nulls every field set here. Both methods call super first, so views declared on
 * BaseFragment are handled before this class's own fields.
 */
package com.zaltano.echeshi.main.fragment;

import android.view.View;

import com.zaltano.echeshi.R;

/**
 * The type bound T extends HomeFragment lets this binder write HomeFragment's package-private
 * fields directly, with no reflection.
 */
public class HomeFragment$$ViewBinder<T extends com.zaltano.echeshi.main.fragment.HomeFragment> extends com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder<T> {
  /**
   * Called with the fragment's root view as source. One lookup fails the whole bind, so every id
   * listed here must exist in the inflated layout.
   */
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // One local is reused for each lookup. Each listener below attaches to whatever view it holds
    // at that moment.
    View view;
    // findRequiredView throws when the id is missing, and the quoted description names the field
    // in that error. castView then checks the view against the field's declared type.
    view = finder.findRequiredView(source, R.id.cb_home, "field 'mCbHome'");
    target.mCbHome = finder.castView(view, R.id.cb_home, "field 'mCbHome'");
    view = finder.findRequiredView(source, R.id.marqueeView, "field 'mMarqueeView'");
    target.mMarqueeView = finder.castView(view, R.id.marqueeView, "field 'mMarqueeView'");
    view = finder.findRequiredView(source, R.id.iv_accident, "field 'mIvAccident'");
    target.mIvAccident = finder.castView(view, R.id.iv_accident, "field 'mIvAccident'");
    view = finder.findRequiredView(source, R.id.iv_rescue, "field 'mIvRescue'");
    target.mIvRescue = finder.castView(view, R.id.iv_rescue, "field 'mIvRescue'");
    view = finder.findRequiredView(source, R.id.iv_home_accident_ad, "field 'mIvHomeAccidentAd'");
    target.mIvHomeAccidentAd = finder.castView(view, R.id.iv_home_accident_ad, "field 'mIvHomeAccidentAd'");
    view = finder.findRequiredView(source, R.id.rv_menu, "field 'mRvMenu'");
    target.mRvMenu = finder.castView(view, R.id.rv_menu, "field 'mRvMenu'");
    view = finder.findRequiredView(source, R.id.iv_home_menu_ad, "field 'mIvHomeMenuAd'");
    target.mIvHomeMenuAd = finder.castView(view, R.id.iv_home_menu_ad, "field 'mIvHomeMenuAd'");
    view = finder.findRequiredView(source, R.id.tv_label_rush_buy, "field 'mTvLabelRushBuy'");
    target.mTvLabelRushBuy = finder.castView(view, R.id.tv_label_rush_buy, "field 'mTvLabelRushBuy'");
    view = finder.findRequiredView(source, R.id.view_count_down, "field 'mViewCountDown'");
    target.mViewCountDown = finder.castView(view, R.id.view_count_down, "field 'mViewCountDown'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    // No cast is needed here because mViewLine is declared as a plain View.
    target.mViewLine = view;
    view = finder.findRequiredView(source, R.id.iv_rush_buy_ad, "field 'mIvRushBuyAd'");
    target.mIvRushBuyAd = finder.castView(view, R.id.iv_rush_buy_ad, "field 'mIvRushBuyAd'");
    view = finder.findRequiredView(source, R.id.iv_rush_buy_goods, "field 'mIvRushBuyGoods'");
    target.mIvRushBuyGoods = finder.castView(view, R.id.iv_rush_buy_goods, "field 'mIvRushBuyGoods'");
    view = finder.findRequiredView(source, R.id.tv_rush_buy_goods_name, "field 'mTvRushBuyGoodsName'");
    target.mTvRushBuyGoodsName = finder.castView(view, R.id.tv_rush_buy_goods_name, "field 'mTvRushBuyGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_price_prefix, "field 'mTvPricePrefix'");
    target.mTvPricePrefix = finder.castView(view, R.id.tv_price_prefix, "field 'mTvPricePrefix'");
    view = finder.findRequiredView(source, R.id.tv_rush_buy_goods_price, "field 'mTvRushBuyGoodsPrice'");
    target.mTvRushBuyGoodsPrice = finder.castView(view, R.id.tv_rush_buy_goods_price, "field 'mTvRushBuyGoodsPrice'");
    view = finder.findRequiredView(source, R.id.progress_horizontal, "field 'mProgressHorizontal'");
    target.mProgressHorizontal = finder.castView(view, R.id.progress_horizontal, "field 'mProgressHorizontal'");
    view = finder.findRequiredView(source, R.id.tv_rush_buy_precent, "field 'mTvRushBuyPrecent'");
    target.mTvRushBuyPrecent = finder.castView(view, R.id.tv_rush_buy_precent, "field 'mTvRushBuyPrecent'");
    view = finder.findRequiredView(source, R.id.layout_rush_buy_content, "field 'mLayoutRushBuyContent'");
    target.mLayoutRushBuyContent = finder.castView(view, R.id.layout_rush_buy_content, "field 'mLayoutRushBuyContent'");
    view = finder.findRequiredView(source, R.id.layout_rush_buy, "field 'mLayoutRushBuy'");
    target.mLayoutRushBuy = finder.castView(view, R.id.layout_rush_buy, "field 'mLayoutRushBuy'");
    // The description names both the field and the method, because this view feeds the field and
    // also triggers onClick.
    view = finder.findRequiredView(source, R.id.iv_group_ad, "field 'mIvGroupAd' and method 'onClick'");
    target.mIvGroupAd = finder.castView(view, R.id.iv_group_ad, "field 'mIvGroupAd'");
    // ButterKnife's DebouncingOnClickListener drops rapid repeat taps before calling doClick, so a
    // double tap does not open two screens.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // The same handler serves all four clickable views. HomeFragment.onClick switches on
          // view.getId() to pick the destination.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.view_bid, "field 'mViewBid'");
    target.mViewBid = finder.castView(view, R.id.view_bid, "field 'mViewBid'");
    view = finder.findRequiredView(source, R.id.layout_bid, "field 'mLayoutBid'");
    target.mLayoutBid = finder.castView(view, R.id.layout_bid, "field 'mLayoutBid'");
    view = finder.findRequiredView(source, R.id.layout_business_activity, "field 'mLayoutBusinessActivity' and method 'onClick'");
    target.mLayoutBusinessActivity = finder.castView(view, R.id.layout_business_activity, "field 'mLayoutBusinessActivity'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_store_more, "field 'mTvStoreMore' and method 'onClick'");
    target.mTvStoreMore = finder.castView(view, R.id.tv_store_more, "field 'mTvStoreMore'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rv_stores, "field 'mRvStores'");
    target.mRvStores = finder.castView(view, R.id.rv_stores, "field 'mRvStores'");
    view = finder.findRequiredView(source, R.id.tv_goods_more, "field 'mTvGoodsMore' and method 'onClick'");
    target.mTvGoodsMore = finder.castView(view, R.id.tv_goods_more, "field 'mTvGoodsMore'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rv_goods, "field 'mRvGoods'");
    target.mRvGoods = finder.castView(view, R.id.rv_goods, "field 'mRvGoods'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_search, "field 'mTvToolbarSearch'");
    target.mTvToolbarSearch = finder.castView(view, R.id.tv_toolbar_search, "field 'mTvToolbarSearch'");
    view = finder.findRequiredView(source, R.id.tv_un_read_count, "field 'mTvUnReadCount'");
    // Stored uncast because mTvUnReadCount is declared as View. The fragment only toggles its
    // visibility.
    target.mTvUnReadCount = view;
    view = finder.findRequiredView(source, R.id.tv_toolbar_message, "field 'mTvToolbarMessage'");
    target.mTvToolbarMessage = finder.castView(view, R.id.tv_toolbar_message, "field 'mTvToolbarMessage'");
    view = finder.findRequiredView(source, R.id.titlebar_home, "field 'mTitlebarHome'");
    target.mTitlebarHome = finder.castView(view, R.id.titlebar_home, "field 'mTitlebarHome'");
  }

  /**
   * Called when the fragment's view is destroyed. super.unbind clears the base class's bindings
   * first.
   */
  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Nulling each field lets the destroyed view hierarchy be collected. The fragment must not
    // touch these fields after unbind until bind runs again.
    target.mCbHome = null;
    target.mMarqueeView = null;
    target.mIvAccident = null;
    target.mIvRescue = null;
    target.mIvHomeAccidentAd = null;
    target.mRvMenu = null;
    target.mIvHomeMenuAd = null;
    target.mTvLabelRushBuy = null;
    target.mViewCountDown = null;
    target.mViewLine = null;
    target.mIvRushBuyAd = null;
    target.mIvRushBuyGoods = null;
    target.mTvRushBuyGoodsName = null;
    target.mTvPricePrefix = null;
    target.mTvRushBuyGoodsPrice = null;
    target.mProgressHorizontal = null;
    target.mTvRushBuyPrecent = null;
    target.mLayoutRushBuyContent = null;
    target.mLayoutRushBuy = null;
    target.mIvGroupAd = null;
    target.mViewBid = null;
    target.mLayoutBid = null;
    target.mLayoutBusinessActivity = null;
    target.mTvStoreMore = null;
    target.mRvStores = null;
    target.mTvGoodsMore = null;
    target.mRvGoods = null;
    target.mScrollView = null;
    target.mTvToolbarSearch = null;
    target.mTvUnReadCount = null;
    target.mTvToolbarMessage = null;
    target.mTitlebarHome = null;
  }
}
