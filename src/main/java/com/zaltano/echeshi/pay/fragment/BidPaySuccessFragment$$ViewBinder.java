/*
 * Wires the bid payment success fragment to its views for ButterKnife. bind looks up the icon and
 * the two buttons in the source view and routes both buttons' clicks to the fragment's onClick;
 * unbind clears those three references.
 */
package com.zaltano.echeshi.pay.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder;

public class BidPaySuccessFragment$$ViewBinder<T extends BidPaySuccessFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_pay_success_icon, "field 'mIvPaySuccessIcon'");
    target.mIvPaySuccessIcon = finder.castView(view, R.id.iv_pay_success_icon, "field 'mIvPaySuccessIcon'");
    // findRequiredView throws when the id is absent from the source view, so every id bound here
    // must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.btn_order_detail, "field 'mBtnOrderDetail' and method 'onClick'");
    target.mBtnOrderDetail = finder.castView(view, R.id.btn_order_detail, "field 'mBtnOrderDetail'");
    // The debouncing listener drops a second tap that arrives right after the first, so one press
    // triggers one navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_home, "field 'mBtnHome' and method 'onClick'");
    target.mBtnHome = finder.castView(view, R.id.btn_home, "field 'mBtnHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mIvPaySuccessIcon = null;
    target.mBtnOrderDetail = null;
    target.mBtnHome = null;
  }
}
