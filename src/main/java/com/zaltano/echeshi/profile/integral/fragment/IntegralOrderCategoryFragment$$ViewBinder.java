/*
 * Binds the tab strip and pager of IntegralOrderCategoryFragment from its view and clears them
 * again on unbind. The base binder runs first in both directions, so inherited fields are handled
 * as well.
 */
package com.zaltano.echeshi.profile.integral.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder;

public class IntegralOrderCategoryFragment$$ViewBinder<T extends IntegralOrderCategoryFragment>
        extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws if the id is absent, quoting the field name in its message, so
        // the layout must contain both ids.
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
        target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mTabLayout = null;
        target.mViewpager = null;
    }
}
