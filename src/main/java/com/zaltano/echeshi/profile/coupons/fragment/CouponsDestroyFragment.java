/*
 * Shows the invalid-coupon screen as two tabs, each backed by a CouponsListNewFragment.
 * ButterKnife binds the tab layout and pager in onCreateView and unbinds them in onDestroyView.
 * initView relies on those bound fields to attach a pager adapter built from getFragmentList and
 * to link the tabs to the pager.
 */
package com.zaltano.echeshi.profile.coupons.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.common.adapter.ViewPagerAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * 失效优惠券页面
 */

public class CouponsDestroyFragment extends BaseFragment {
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;

    @Override
    public String getTitle() {
        return "已失效";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_view_pager;
    }

    /**
     * The flag passed to newInstance differs per tab: true for the "已使用" (used) tab and false for
     * the "已过期" (expired) tab. The order of the returned list is the tab order.
     */
    private List<BaseFragment> getFragmentList() {
        BaseFragment useFragment = CouponsListNewFragment.newInstance(true);
        useFragment.setTabTitle("已使用");
        BaseFragment destroyFragment = CouponsListNewFragment.newInstance(false);
        destroyFragment.setTabTitle("已过期");
        return Arrays.asList(useFragment, destroyFragment);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Skips all setup when the pager was not bound.
        if (mViewpager != null) {
            mViewpager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), getFragmentList()));
            mTabLayout.setupWithViewPager(mViewpager);
            // There are only two pages, so a limit of 2 keeps both alive while switching tabs.
            mViewpager.setOffscreenPageLimit(2);
        }
    }

    @Override
    public void cancelRequest() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to follow super.onCreateView, because that call produces the root view the
        // fields are looked up in.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the base teardown nulls the tab layout and pager, so nothing touches
        // them after the view is gone.
        ButterKnife.unbind(this);
    }

    /**
     * The arguments bundle is empty, since this fragment reads no arguments.
     */
    public static CouponsDestroyFragment newInstance() {
        Bundle args = new Bundle();
        CouponsDestroyFragment fragment = new CouponsDestroyFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
