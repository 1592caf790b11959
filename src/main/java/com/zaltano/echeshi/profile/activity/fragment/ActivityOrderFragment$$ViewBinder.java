/*
 * Connects ActivityOrderFragment to its layout. The parent binder runs first. bind then looks up
 * three required views, stores two of them in the fragment's fields, and sends clicks on all three
 * to target.onClick through debouncing listeners. unbind clears the two stored fields.
 */
package com.zaltano.echeshi.profile.activity.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder;

public class ActivityOrderFragment$$ViewBinder<T extends ActivityOrderFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the id is absent from the layout, and the quoted description
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.layout_activity_order_integral, "field 'mLayoutActivityOrderIntegral' and method 'onClick'");
    target.mLayoutActivityOrderIntegral = finder.castView(view, R.id.layout_activity_order_integral, "field 'mLayoutActivityOrderIntegral'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_activity_order_prize, "field 'mLayoutActivityOrderPrize' and method 'onClick'");
    target.mLayoutActivityOrderPrize = finder.castView(view, R.id.layout_activity_order_prize, "field 'mLayoutActivityOrderPrize'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The group row is bound for clicks only and has no field on the fragment.
    view = finder.findRequiredView(source, R.id.layout_activity_order_group, "method 'onClick'");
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

    // Only the field references are cleared; the click listeners stay attached to the views.
    target.mLayoutActivityOrderIntegral = null;
    target.mLayoutActivityOrderPrize = null;
  }
}
