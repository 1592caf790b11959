/*
 * Fills a BaseSwitchFragment's tab layout and view pager from the view after the parent binder
 * runs, and nulls both in unbind. Both lookups are required, so a layout missing either id makes
 * bind throw with the field name in the message instead of leaving a null.
 */
package com.zaltano.echeshi.base.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.zaltano.echeshi.R;

public class BaseSwitchFragment$$ViewBinder<T extends BaseSwitchFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
        target.mTabLayout = (TabLayout) finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
        target.mViewpager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'mViewpager'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mTabLayout = null;
        target.mViewpager = null;
    }
}
