/*
 * Defines the coupons screen as two tabbed lists, store coupons and platform coupons, by
 * overriding getFragmentList of BaseSwitchFragment.
 */
package com.zaltano.echeshi.profile.coupons.fragment;

import android.os.Bundle;

import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.base.fragment.BaseSwitchFragment;

import java.util.Arrays;
import java.util.List;

/**
 * 我的优惠券页面
 */

public class CouponsFragment extends BaseSwitchFragment {

    @Override
    public List<BaseFragment> getFragmentList() {
        // The type string "1" is used for the store tab and "2" for the platform tab.
        // CouponsListFragment keeps it in its arguments under "type", and the list order is the
        // tab order.
        BaseFragment store = CouponsListFragment.newInstance("1");
        store.setTabTitle("店铺优惠券");
        BaseFragment platform = CouponsListFragment.newInstance("2");
        platform.setTabTitle("平台优惠券");
        return Arrays.asList(store, platform);
    }

    @Override
    public String getTitle() {
        return "优惠券";
    }

    @Override
    public void cancelRequest() {

    }

    public static CouponsFragment newInstance() {
        Bundle args = new Bundle();
        CouponsFragment fragment = new CouponsFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
