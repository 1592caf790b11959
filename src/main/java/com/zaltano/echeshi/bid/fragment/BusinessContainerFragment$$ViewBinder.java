/*
 * Connects a BusinessContainerFragment to its layout for ButterKnife. After the parent binder
 * runs, each of the three views is looked up by id, which fails if the view is missing, and cast
 * to its field's type. unbind later clears the same three fields.
 */
package com.zaltano.echeshi.bid.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.gongwen.marqueen.MarqueeView;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder;

public class BusinessContainerFragment$$ViewBinder <T extends BusinessContainerFragment > extends BaseFragment$$ViewBinder<T> {

    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = (View) finder.findRequiredView(source, R.id.view_bid, "field 'mViewBid'");
        target.mViewBid = (MarqueeView) finder.castView(view, R.id.view_bid, "field 'mViewBid'");
        view = (View) finder.findRequiredView(source, R.id.view_tab_layout, "field 'mViewTabLayout'");
        target.mViewTabLayout = (TabLayout) finder.castView(view, R.id.view_tab_layout, "field 'mViewTabLayout'");
        view = (View) finder.findRequiredView(source, R.id.view_viewpager, "field 'mViewViewpager'");
        target.mViewViewpager = (ViewPager) finder.castView(view, R.id.view_viewpager, "field 'mViewViewpager'");
    }

    public void unbind(T target) {
        super.unbind(target);
        // Nulling the fields after the parent unbind stops the fragment from holding views of a
        // layout that is gone.
        target.mViewBid = null;
        target.mViewTabLayout = null;
        target.mViewViewpager = null;
    }
}
