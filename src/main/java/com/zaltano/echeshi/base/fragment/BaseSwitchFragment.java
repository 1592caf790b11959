/*
 * Builds a tabbed container. initView fills the pager with the subclass's fragments through a
 * ViewPagerAdapter on the child fragment manager, links the tabs to the pager, and keeps
 * getOffset() pages on each side alive.
 */
package com.zaltano.echeshi.base.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.common.adapter.ViewPagerAdapter;

import java.util.List;

public abstract class BaseSwitchFragment extends BaseFragment {
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_view_pager;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mViewpager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), getFragmentList()));
        mTabLayout.setupWithViewPager(mViewpager);
        mViewpager.setOffscreenPageLimit(getOffset());
    }

    /**
     * The default of 4 keeps up to four pages on either side of the current one attached. Override
     * it to hold fewer or more.
     */
    public int getOffset() {
        return 4;
    }

    public abstract List<BaseFragment> getFragmentList();
}
