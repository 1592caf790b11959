/*
 * Connects the group-buy payment success fragment to its views for ButterKnife. bind looks up
 * fifteen views by id and casts each one to its field's type. It also sends clicks on the home and
 * order buttons to the fragment's onClick. unbind calls the base binder and then nulls the same
 * fifteen fields.
 */
package com.zaltano.echeshi.pay.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder;

public class GroupPaySuccessFragment$$ViewBinder<T extends GroupPaySuccessFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // super.bind runs first, so any fields the base fragment declares are set before these.
    super.bind(finder, target, source);

    View view;
    // Each findRequiredView throws if the id is absent from the source view. Every id here,
    // including tv_success_time, must therefore exist in the layout even when that view starts
    // hidden.
    view = finder.findRequiredView(source, R.id.iv_result, "field 'mIvResult'");
    target.mIvResult = finder.castView(view, R.id.iv_result, "field 'mIvResult'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_group_count, "field 'mTvGroupCount'");
    target.mTvGroupCount = finder.castView(view, R.id.tv_group_count, "field 'mTvGroupCount'");
    view = finder.findRequiredView(source, R.id.tv_group_time, "field 'mTvGroupTime'");
    target.mTvGroupTime = finder.castView(view, R.id.tv_group_time, "field 'mTvGroupTime'");
    view = finder.findRequiredView(source, R.id.tv_result, "field 'mTvResult'");
    target.mTvResult = finder.castView(view, R.id.tv_result, "field 'mTvResult'");
    view = finder.findRequiredView(source, R.id.iv_goods, "field 'mIvGoods'");
    target.mIvGoods = finder.castView(view, R.id.iv_goods, "field 'mIvGoods'");
    view = finder.findRequiredView(source, R.id.tv_goods, "field 'mTvGoods'");
    target.mTvGoods = finder.castView(view, R.id.tv_goods, "field 'mTvGoods'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_store, "field 'mTvStore'");
    target.mTvStore = finder.castView(view, R.id.tv_store, "field 'mTvStore'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
    target.mTvCount = finder.castView(view, R.id.tv_count, "field 'mTvCount'");
    view = finder.findRequiredView(source, R.id.view_count_down, "field 'mViewCountDown'");
    // castView casts to the declared field type, so the view with id view_count_down must be a
    // CountdownView or the cast fails.
    target.mViewCountDown = finder.castView(view, R.id.view_count_down, "field 'mViewCountDown'");
    view = finder.findRequiredView(source, R.id.tv_prefix, "field 'mTvPrefix'");
    target.mTvPrefix = finder.castView(view, R.id.tv_prefix, "field 'mTvPrefix'");
    view = finder.findRequiredView(source, R.id.btn_home, "field 'mBtnHome' and method 'onClick'");
    target.mBtnHome = finder.castView(view, R.id.btn_home, "field 'mBtnHome'");
    // Both buttons get the same debounced listener, and the fragment's switch on the view id
    // decides where each one leads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_order, "field 'mBtnOrder' and method 'onClick'");
    target.mBtnOrder = finder.castView(view, R.id.btn_order, "field 'mBtnOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_success_time, "field 'mTvSuccessTime'");
    target.mTvSuccessTime = finder.castView(view, R.id.tv_success_time, "field 'mTvSuccessTime'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the view fields lets the destroyed views be collected while the fragment object
    // lives on. Code that reads these fields after unbind sees null.
    target.mIvResult = null;
    target.mTvName = null;
    target.mTvGroupCount = null;
    target.mTvGroupTime = null;
    target.mTvResult = null;
    target.mIvGoods = null;
    target.mTvGoods = null;
    target.mTvPrice = null;
    target.mTvStore = null;
    target.mTvCount = null;
    target.mViewCountDown = null;
    target.mTvPrefix = null;
    target.mBtnHome = null;
    target.mBtnOrder = null;
    target.mTvSuccessTime = null;
  }
}
