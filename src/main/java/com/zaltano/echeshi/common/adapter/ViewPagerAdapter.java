/*
 * Serves a fixed list of BaseFragment pages to a ViewPager. Each page's tab title comes from that
 * fragment's getTabTitle.
 */
package com.zaltano.echeshi.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zaltano.echeshi.base.fragment.BaseFragment;

import java.util.List;

//ViewPager 的页面适配器，页签标题取各页面的 getTabTitle()
public class ViewPagerAdapter extends FragmentPagerAdapter {

    private final List<BaseFragment> fragments;

    public ViewPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter only calls this when the FragmentManager has no fragment for the
        // position yet.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Counts the list passed to the constructor, which is held without copying here.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getTabTitle();
    }
}
