/*
 * Looks up the six views of the QR payment screen by id and stores each in the matching field of
 * the target after the base binder has run. The six are the price, QR image, pay status, payer,
 * paid amount and payer avatar.
 */
package com.zaltano.echeshi.goods.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder;

public class GoodsOrderQRFragment$$ViewBinder<T extends GoodsOrderQRFragment>
  extends BaseFragment$$ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    super.bind(finder, target, source);
    // Each lookup is required, so a layout missing one of these ids fails the bind instead of
    // leaving a null field.
    View view = (View)finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = (TextView)finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    View view1 = (View)finder.findRequiredView(source, R.id.iv_qr, "field 'mIvQr'");
    target.mIvQr = (ImageView)finder.castView(view1, R.id.iv_qr, "field 'mIvQr'");
    View view2 = (View)finder.findRequiredView(source, R.id.tv_pay_status, "field 'mTvPayStatus'");
    target.mTvPayStatus = (TextView)finder.castView(view2, R.id.tv_pay_status, "field 'mTvPayStatus'");
    View view3 = (View)finder.findRequiredView(source, R.id.tv_pay_user, "field 'mTvPayUser'");
    target.mTvPayUser = (TextView)finder.castView(view3, R.id.tv_pay_user, "field 'mTvPayUser'");
    View view4 = (View)finder.findRequiredView(source, R.id.tv_pay_price, "field 'mTvPayPrice'");
    target.mTvPayPrice = (TextView)finder.castView(view4, R.id.tv_pay_price, "field 'mTvPayPrice'");
    View view5 = (View)finder.findRequiredView(source, R.id.iv_pay_user_head, "field 'mIvPayUserHead'");
    target.mIvPayUserHead = (ImageView)finder.castView(view5, R.id.iv_pay_user_head, "field 'mIvPayUserHead'");
  }
  
  @Override
  public void unbind(T target)
  {
    super.unbind(target);
    // Base fields are released first, then every view reference is nulled so the fragment no
    // longer holds the destroyed views.
    target.mTvPrice = null;
    target.mIvQr = null;
    target.mTvPayStatus = null;
    target.mTvPayUser = null;
    target.mTvPayPrice = null;
    target.mIvPayUserHead = null;
  }
}
