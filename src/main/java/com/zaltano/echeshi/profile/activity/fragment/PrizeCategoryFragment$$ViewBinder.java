/*
 * ButterKnife binder for PrizeCategoryFragment. It lets the base binder fill the inherited fields,
 * then finds the tab layout and pager by id in the source view, casts them and stores them on the
 * target. unbind calls the base binder and then clears both fields.
 */
package com.zaltano.echeshi.profile.activity.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder;

public class PrizeCategoryFragment$$ViewBinder<T extends PrizeCategoryFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the id is missing, and the quoted field name is used in that
    // error message.
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing the fields lets the destroyed view hierarchy be collected while the fragment itself
    // lives on.
    target.mTabLayout = null;
    target.mViewpager = null;
  }
}
