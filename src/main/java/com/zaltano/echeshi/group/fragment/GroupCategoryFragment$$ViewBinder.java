/*
 * Butter Knife binder for GroupCategoryFragment. bind runs the base binding and then looks up the
 * tab strip and the pager by id, failing with the field's name if either is missing. unbind clears
 * both fields after the base unbind.
 */
package com.zaltano.echeshi.group.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder;

public class GroupCategoryFragment$$ViewBinder<T extends GroupCategoryFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Clearing the fields stops the fragment from holding its old views after they are gone.
    target.mTabLayout = null;
    target.mViewpager = null;
  }
}
