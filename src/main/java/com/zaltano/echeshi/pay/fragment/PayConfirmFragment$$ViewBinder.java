/*
 * Binds PayConfirmFragment's views after the base binder runs. It looks up each required view by
 * id, casts it into the target's field, and sends taps on the three tappable layouts (pay, wx,
 * ali) to the one onClick method. unbind clears the same seven fields after the base unbind, so
 * the fragment keeps no view references once its layout is gone.
 */
package com.zaltano.echeshi.pay.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder;

public class PayConfirmFragment$$ViewBinder<T extends PayConfirmFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // If this id is missing from the layout, findRequiredView throws, and the message names the
    // field and method being bound, so the layout must contain every id used here.
    view = finder.findRequiredView(source, R.id.layout_pay, "field 'mLayoutPay' and method 'onClick'");
    target.mLayoutPay = finder.castView(view, R.id.layout_pay, "field 'mLayoutPay'");
    // The debouncing listener ignores further taps until the first one has been handled on the
    // main thread, so a quick double tap on pay starts only one payment request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_price, "field 'mTvOrderPrice'");
    target.mTvOrderPrice = finder.castView(view, R.id.tv_order_price, "field 'mTvOrderPrice'");
    view = finder.findRequiredView(source, R.id.iv_store_coupon, "field 'mIvStoreCoupon'");
    target.mIvStoreCoupon = finder.castView(view, R.id.iv_store_coupon, "field 'mIvStoreCoupon'");
    view = finder.findRequiredView(source, R.id.iv_wx_pay_icon, "field 'mIvWxPayIcon'");
    target.mIvWxPayIcon = finder.castView(view, R.id.iv_wx_pay_icon, "field 'mIvWxPayIcon'");
    view = finder.findRequiredView(source, R.id.tv_btn_pay_price, "field 'mTvBtnPayPrice'");
    target.mTvBtnPayPrice = finder.castView(view, R.id.tv_btn_pay_price, "field 'mTvBtnPayPrice'");
    view = finder.findRequiredView(source, R.id.iv_wx_pay, "field 'mWxPay'");
    target.mWxPay = finder.castView(view, R.id.iv_wx_pay, "field 'mWxPay'");
    view = finder.findRequiredView(source, R.id.iv_ali_pay, "field 'mAliPay'");
    target.mAliPay = finder.castView(view, R.id.iv_ali_pay, "field 'mAliPay'");
    // The wx and ali rows get only a click handler and no field; the fragment tells them apart by
    // view id in onClick.
    view = finder.findRequiredView(source, R.id.layout_wx_pay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_ali_pay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the click listeners stay on the views themselves.
    super.unbind(target);
    target.mLayoutPay = null;
    target.mTvOrderPrice = null;
    target.mIvStoreCoupon = null;
    target.mIvWxPayIcon = null;
    target.mTvBtnPayPrice = null;
    target.mWxPay = null;
    target.mAliPay = null;
  }
}
