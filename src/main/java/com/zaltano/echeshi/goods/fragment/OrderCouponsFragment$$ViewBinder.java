/*
 * Binds the coupon list RecyclerView and the cancel button into mRvCoupons and mBtnCancel after
 * the list base binder has bound its own fields. Unbind releases the base fields first and then
 * nulls both.
 */
package com.zaltano.echeshi.goods.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseListFragment$$ViewBinder;

public class OrderCouponsFragment$$ViewBinder<T extends OrderCouponsFragment>
  extends BaseListFragment$$ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    super.bind(finder, target, source);
    // Both views are required, so a layout without either id fails the bind.
    View view = (View)finder.findRequiredView(source, R.id.rv_coupons, "field 'mRvCoupons'");
    target.mRvCoupons = (RecyclerView)finder.castView(view, R.id.rv_coupons, "field 'mRvCoupons'");
    View view1 = (View)finder.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel'");
    target.mBtnCancel = (Button)finder.castView(view1, R.id.btn_cancel, "field 'mBtnCancel'");
  }
  
  @Override
  public void unbind(T target)
  {
    super.unbind(target);
    target.mRvCoupons = null;
    target.mBtnCancel = null;
  }
}
