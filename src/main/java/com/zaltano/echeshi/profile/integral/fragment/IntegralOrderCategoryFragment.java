/*
 * Hosts a three-tab pager of points-exchange order lists, where each tab is an
 * IntegralOrderListFragment with order type "5" and its own status filter. The base class inflates
 * the layout and ButterKnife fills the tab and pager fields in onCreateView. initView then wires
 * the pager to the tab strip, and onDestroyView releases the bindings.
 */
package com.zaltano.echeshi.profile.integral.fragment;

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

public class IntegralOrderCategoryFragment extends BaseFragment {

    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;

    @Override
    public String getTitle() {
        return "积分兑换订单";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_view_pager;
    }

    @Override
    public void initView(View contentView, Bundle savedInstanceState) {
        // Skips all setup when binding has not filled the pager; the tab strip is used on the
        // assumption that it is bound whenever the pager is.
        if (mViewpager != null) {
            mViewpager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), getFragmentList()));
            mTabLayout.setupWithViewPager(mViewpager);
            // Keeps two pages alive on each side of the current one, so with three tabs no list
            // fragment is destroyed while swiping between them.
            mViewpager.setOffscreenPageLimit(2);
        }
    }

    @Override
    public void cancelRequest() {

    }


    /**
     * Each status string reaches the list request's status field unchanged: empty for the
     * all-orders tab, "2" for the to-use tab and "4,3" for the completed tab.
     */
    private List<BaseFragment> getFragmentList() {

        BaseFragment allFragment = IntegralOrderListFragment.newInstance("5","");
        allFragment.setTabTitle("全部");

        BaseFragment prepareUseFragment = IntegralOrderListFragment.newInstance("5","2");
        prepareUseFragment.setTabTitle("待使用");

        BaseFragment complateFragment = IntegralOrderListFragment.newInstance("5","4,3");
        complateFragment.setTabTitle("已完成");

        return Arrays.asList(allFragment, prepareUseFragment,complateFragment);
    }

    public static IntegralOrderCategoryFragment newInstance() {
        Bundle args = new Bundle();
        IntegralOrderCategoryFragment fragment = new IntegralOrderCategoryFragment();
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
