/*
 * Binds the ten views of the coupon-use screen to CouponsUseFragment's fields after BaseFragment's
 * own bindings, and nulls them all on unbind. Each lookup uses findRequiredView, so a layout
 * missing any of these ids fails during bind. The use button is both stored in a field and wired
 * to target.onClick.
 */
package com.zaltano.echeshi.profile.coupons.fragment;

import android.view.View;

import com.zaltano.echeshi.R;

public class CouponsUseFragment$$ViewBinder<T extends com.zaltano.echeshi.profile.coupons.fragment.CouponsUseFragment> extends com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'");
    target.mIvImage = finder.castView(view, R.id.iv_image, "field 'mIvImage'");
    view = finder.findRequiredView(source, R.id.tv_store, "field 'mTvStore'");
    target.mTvStore = finder.castView(view, R.id.tv_store, "field 'mTvStore'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_goods, "field 'mTvGoods'");
    target.mTvGoods = finder.castView(view, R.id.tv_goods, "field 'mTvGoods'");
    view = finder.findRequiredView(source, R.id.btn_use, "field 'mBtnUse' and method 'onClick'");
    target.mBtnUse = finder.castView(view, R.id.btn_use, "field 'mBtnUse'");
    // ButterKnife's debouncing listener ignores clicks that follow too closely on an earlier one,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
    target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
    view = finder.findRequiredView(source, R.id.tv_prefix, "field 'mTvPrefix'");
    target.mTvPrefix = finder.castView(view, R.id.tv_prefix, "field 'mTvPrefix'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark'");
    target.mTvRemark = finder.castView(view, R.id.tv_remark, "field 'mTvRemark'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    // No cast is needed because the field is declared as a plain View.
    target.mViewLine = view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Each field bound above is cleared so the fragment no longer points into the destroyed view
    // hierarchy.
    target.mIvImage = null;
    target.mTvStore = null;
    target.mTvName = null;
    target.mTvGoods = null;
    target.mBtnUse = null;
    target.mTvDate = null;
    target.mTvType = null;
    target.mTvPrefix = null;
    target.mTvRemark = null;
    target.mViewLine = null;
  }
}
