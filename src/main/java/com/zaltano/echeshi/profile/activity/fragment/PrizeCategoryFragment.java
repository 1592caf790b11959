/*
 * Screen that shows the user's prize exchange orders as three tabs over a ViewPager. Each tab is
 * an IntegralOrderListFragment built with the same first argument and a different second filter
 * value. onCreateView binds the tab layout and pager through ButterKnife, and onDestroyView
 * releases them. initView fills the pager only when the pager is bound, then links the tabs to it.
 */
package com.zaltano.echeshi.profile.activity.fragment;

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
import com.zaltano.echeshi.profile.integral.fragment.IntegralOrderListFragment;

import java.util.Arrays;
import java.util.List;

public class PrizeCategoryFragment extends BaseFragment {


    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;

    public static PrizeCategoryFragment newInstance() {
        Bundle args = new Bundle();
        PrizeCategoryFragment fragment = new PrizeCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getTitle() {
        return "奖品兑换订单";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_view_pager;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Skips all pager setup when the views were not bound, so the tabs stay empty rather than
        // throwing.
        if (mViewpager != null) {
            // Child fragment manager is used because the pages are nested inside this fragment.
            mViewpager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), getFragmentList()));
            // setupWithViewPager makes one tab per adapter page, so it must run after setAdapter.
            mTabLayout.setupWithViewPager(mViewpager);
            // With three pages, a limit of 2 keeps both other pages alive from any position, so
            // switching tabs never recreates a list.
            mViewpager.setOffscreenPageLimit(2);
        }
    }

    /**
     * Returns the pages in tab order: all, then the two filtered lists. Arrays.asList gives a
     * fixed-size list.
     */
    private List<BaseFragment> getFragmentList() {
        BaseFragment fragmentAll = IntegralOrderListFragment.newInstance("6", "");
        fragmentAll.setTabTitle("全部");
        BaseFragment fragmentTobaUse = IntegralOrderListFragment.newInstance("6", "2");
        fragmentTobaUse.setTabTitle("待使用");
        BaseFragment fragmentComplete = IntegralOrderListFragment.newInstance("6", "4,3");
        fragmentComplete.setTabTitle("已完成");
        return Arrays.asList(
                fragmentAll, fragmentTobaUse, fragmentComplete
        );
    }

    @Override
    public void cancelRequest() {


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Bind only after super has built the view; the fields are valid only until the unbind in
        // onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
