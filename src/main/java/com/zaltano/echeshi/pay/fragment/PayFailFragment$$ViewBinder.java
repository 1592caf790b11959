/*
 * Binds the pay-fail screen's two buttons into the fragment's fields after the base binder, and
 * sends taps on both to the fragment's onClick through debouncing listeners. unbind nulls the two
 * fields after the base unbind.
 */
package com.zaltano.echeshi.pay.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder;

public class PayFailFragment$$ViewBinder<T extends PayFailFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // If btn_order_detail or btn_home is missing, findRequiredView throws, and this text names
    // what was being bound.
    view = finder.findRequiredView(source, R.id.btn_order_detail, "field 'mBtnOrderDetail' and method 'onClick'");
    target.mBtnOrderDetail = finder.castView(view, R.id.btn_order_detail, "field 'mBtnOrderDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_home, "field 'mBtnHome' and method 'onClick'");
    target.mBtnHome = finder.castView(view, R.id.btn_home, "field 'mBtnHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.mBtnOrderDetail = null;
    target.mBtnHome = null;
  }
}
