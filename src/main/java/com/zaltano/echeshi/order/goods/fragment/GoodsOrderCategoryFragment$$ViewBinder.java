/*
 * Attaches the tab layout and view pager of a GoodsOrderCategoryFragment to its fields after the
 * base fragment's own bindings run. unbind clears those fields again once the base unbind is done.
 */
package com.zaltano.echeshi.order.goods.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder;

public class GoodsOrderCategoryFragment$$ViewBinder<T extends com.zaltano.echeshi.order.goods.fragment.GoodsOrderCategoryFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field name when the view has no child with this id,
    // so the layout must contain both tab_layout and viewpager.
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Clearing the fields drops the fragment's references to the view hierarchy it no longer
    // shows.
    target.mTabLayout = null;
    target.mViewpager = null;
  }
}
