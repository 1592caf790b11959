/*
 * Tabbed screen of group-buy orders. It shows five GroupOrderListFragment pages, each given a
 * status filter string and a flag, in a ViewPager linked to the TabLayout. Butter Knife binds the
 * two views in onCreateView and unbinds them in onDestroyView.
 */
package com.zaltano.echeshi.group.fragment;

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
 * 团
 */
public class GroupCategoryFragment extends BaseFragment {
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;

    @Override
    public String getTitle() {
        return "团购订单";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_view_pager;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Setup is skipped if binding left the pager null.
        if (mViewpager != null) {
            // The child fragment manager makes the pages belong to this fragment rather than its
            // activity.
            mViewpager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), getFragmentList()));
            // Tab titles come from the pages' setTabTitle values, in list order.
            mTabLayout.setupWithViewPager(mViewpager);
            // With five pages, a limit of 4 keeps every other page within range of whichever page
            // is shown, so tabs are not rebuilt on switching.
            mViewpager.setOffscreenPageLimit(4);
        }
    }

    /**
     * Filters are "" for all, one status for each middle tab, and "4,3" for the last; the second
     * argument is true only for "2" and "3". The list order is the tab order.
     */
    private List<BaseFragment> getFragmentList() {
        BaseFragment all = GroupOrderListFragment.newInstance("", false);
        all.setTabTitle("全部");
        BaseFragment unPay = GroupOrderListFragment.newInstance("1", false);
        unPay.setTabTitle("已提交");
        BaseFragment wait = GroupOrderListFragment.newInstance("2", true);
        wait.setTabTitle("拼团中");
        BaseFragment over = GroupOrderListFragment.newInstance("3", true);
        over.setTabTitle("已成团");
        BaseFragment complete = GroupOrderListFragment.newInstance("4,3", false);
        complete.setTabTitle("已完成");

        return Arrays.asList(all, unPay, wait, over, complete);
    }

    /**
     * Left empty; this screen makes no request of its own.
     */
    @Override
    public void cancelRequest() {

    }

    public static GroupCategoryFragment newInstance() {
        Bundle args = new Bundle();
        GroupCategoryFragment fragment = new GroupCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
