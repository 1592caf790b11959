/*
 * Wires the views of a ConsumerBidSelectedFragment layout into the fragment's fields, and later
 * clears them. bind first lets the BaseListFragment binder fill the inherited fields. It then
 * finds each required view by id and casts it into the matching field. For the navigation area,
 * the option button and the contact view, it also attaches a debounced click listener that
 * forwards to target.onClick. unbind nulls the same fields after the parent has cleared its own,
 * so the fragment keeps no view references. A lookup for an id that is missing from the inflated
 * layout fails instead of leaving a field null.
 */
package com.zaltano.echeshi.bid.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaltano.echeshi.R;

public class ConsumerBidSelectedFragment$$ViewBinder<T extends com.zaltano.echeshi.bid.fragment.ConsumerBidSelectedFragment> extends com.zaltano.echeshi.base.fragment.BaseListFragment$$ViewBinder<T> {
  /**
   * Order matters: the parent binder runs first, and the fields of this class are bound after it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rv_orders, "field 'mRvOrders'");
    target.mRvOrders = finder.castView(view, R.id.rv_orders, "field 'mRvOrders'");
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'mLayoutRefresh'");
    target.mLayoutRefresh = finder.castView(view, R.id.layout_refresh, "field 'mLayoutRefresh'");
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'mTvStoreName'");
    target.mTvStoreName = finder.castView(view, R.id.tv_store_name, "field 'mTvStoreName'");
    view = finder.findRequiredView(source, R.id.tv_store_offer, "field 'mTvStoreOffer'");
    target.mTvStoreOffer = finder.castView(view, R.id.tv_store_offer, "field 'mTvStoreOffer'");
    view = finder.findRequiredView(source, R.id.tv_store_phone, "field 'mTvStorePhone'");
    target.mTvStorePhone = finder.castView(view, R.id.tv_store_phone, "field 'mTvStorePhone'");
    view = finder.findRequiredView(source, R.id.tv_store_address, "field 'mTvStoreAddress'");
    target.mTvStoreAddress = finder.castView(view, R.id.tv_store_address, "field 'mTvStoreAddress'");
    view = finder.findRequiredView(source, R.id.iv_store_image, "field 'mIvStoreImage'");
    target.mIvStoreImage = finder.castView(view, R.id.iv_store_image, "field 'mIvStoreImage'");
    view = finder.findRequiredView(source, R.id.tv_store_distance, "field 'mTvStoreDistance'");
    target.mTvStoreDistance = finder.castView(view, R.id.tv_store_distance, "field 'mTvStoreDistance'");
    // The description names both the field and the method, so a failed lookup reports both uses of
    // layout_nav.
    view = finder.findRequiredView(source, R.id.layout_nav, "field 'mLayoutNav' and method 'onClick'");
    target.mLayoutNav = finder.castView(view, R.id.layout_nav, "field 'mLayoutNav'");
    // The debouncing listener ignores repeated taps that arrive in quick succession, so one tap
    // opens only one screen.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_option, "field 'mBtnOption' and method 'onClick'");
    target.mBtnOption = finder.castView(view, R.id.btn_option, "field 'mBtnOption'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark'");
    target.mTvRemark = finder.castView(view, R.id.tv_remark, "field 'mTvRemark'");
    view = finder.findRequiredView(source, R.id.layout_remark, "field 'mLayoutRemark'");
    target.mLayoutRemark = finder.castView(view, R.id.layout_remark, "field 'mLayoutRemark'");
    // tv_conn_server gets a listener but no field, which is why unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.tv_conn_server, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only fields are nulled here; the listeners stay attached to views that are about to be
   * discarded.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRvOrders = null;
    target.mLayoutRefresh = null;
    target.mTvStoreName = null;
    target.mTvStoreOffer = null;
    target.mTvStorePhone = null;
    target.mTvStoreAddress = null;
    target.mIvStoreImage = null;
    target.mTvStoreDistance = null;
    target.mLayoutNav = null;
    target.mBtnOption = null;
    target.mTvRemark = null;
    target.mLayoutRemark = null;
  }
}
