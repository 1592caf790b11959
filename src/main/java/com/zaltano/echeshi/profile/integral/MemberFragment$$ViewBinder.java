/*
 * Wires MemberFragment's layout to its fields and click handling. bind looks up each required view
 * by resource id in the source and casts it into the matching field. It gives the wallet, points
 * and coupons rows debouncing listeners that all forward to the fragment's single onClick. unbind
 * clears the four fields so the fragment no longer holds views once its view is gone. Both methods
 * call the base binder first, so inherited bindings are set and cleared as well.
 */
package com.zaltano.echeshi.profile.integral;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder;

public class MemberFragment$$ViewBinder<T extends com.zaltano.echeshi.profile.integral.MemberFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the description string when the id is absent, so the layout must
    // contain every id looked up here.
    view = finder.findRequiredView(source, R.id.layout_wallet, "field 'mLayoutWallet' and method 'onClick'");
    target.mLayoutWallet = finder.castView(view, R.id.layout_wallet, "field 'mLayoutWallet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_integral, "field 'mTvIntegral'");
    target.mTvIntegral = finder.castView(view, R.id.tv_integral, "field 'mTvIntegral'");
    view = finder.findRequiredView(source, R.id.layout_integral, "field 'mLayoutIntegral' and method 'onClick'");
    target.mLayoutIntegral = finder.castView(view, R.id.layout_integral, "field 'mLayoutIntegral'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    // The coupons row has no field; it is looked up only to attach the click listener, which is
    // why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.layout_coupons, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mLayoutWallet = null;
    target.mTvIntegral = null;
    target.mLayoutIntegral = null;
    target.mTvMoney = null;
  }
}
