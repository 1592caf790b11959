/*
 * Connects the tab layout and view pager of a ProfileOrderCategoryFragment to its fields once the
 * base fragment bindings are in place. unbind first lets the base release its views, then clears
 * these two fields.
 */
package com.zaltano.echeshi.order.goods.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder;

public class ProfileOrderCategoryFragment$$ViewBinder<T extends com.zaltano.echeshi.order.goods.fragment.ProfileOrderCategoryFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Both ids are required views; if tab_layout or viewpager is absent from the layout, binding
    // fails with the named field in the message.
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Clearing the fields releases the fragment's references to the view hierarchy it no longer
    // shows.
    target.mTabLayout = null;
    target.mViewpager = null;
  }
}
