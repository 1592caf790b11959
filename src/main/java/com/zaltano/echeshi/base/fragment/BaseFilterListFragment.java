/*
 * A list fragment that, before the base list setup runs, builds its own filter lists from
 * HomeFragment's static platform service items and cities. Each list gets one extra entry at the
 * front. The network hooks return null and the layout id is 0, so subclasses or the base list
 * class must supply real values.
 */
package com.zaltano.echeshi.base.fragment;

import android.os.Bundle;
import android.view.View;

import com.zaltano.echeshi.main.fragment.HomeFragment;
import com.zaltano.echeshi.store.model.City;
import com.zaltano.echeshi.store.model.PlatformServiceItem;

import java.util.ArrayList;
import java.util.List;

public class BaseFilterListFragment extends BaseListFragment {
    public List<City> mCities;
    public List<PlatformServiceItem> mPlatformServiceItems;
    public List<String> orderCond;

    @Override
    public String getUrl() {
        return null;
    }

    @Override
    public String getPostData(int currentPage, int pageSize) {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // initVal runs before super.initView so the filter lists already exist when the base list
        // setup reads them.
        initVal();
        super.initView(view, savedInstanceState);
    }

    @Override
    public void cancelRequest() {
        super.cancelRequest();
    }

    /**
     * Copies each static list before prepending, so the list shared through HomeFragment is left
     * as it was. If a static list is null, its field stays null.
     */
    private void initVal(){
        if (HomeFragment.sPlatformServiceItems!=null){
            mPlatformServiceItems = new ArrayList<>();
            mPlatformServiceItems.addAll(HomeFragment.sPlatformServiceItems);
            PlatformServiceItem platformServiceItem = new PlatformServiceItem();
            platformServiceItem.setPlatform_business_name("全部");
            platformServiceItem.setPlatform_business_guid("");
            // Inserting at index 0 shifts every copied item down by one: three service items
            // become four, and the added entry sits at position 0.
            mPlatformServiceItems.add(0,platformServiceItem);
        }
        if (HomeFragment.sCities!=null){
            mCities = new ArrayList<>();
            mCities.addAll(HomeFragment.sCities);
            City city = new City();
            city.setName("呼和浩特");
            // Same prepend for cities: n static cities give n + 1 entries, with the fixed city
            // first.
            mCities.add(0,city);
        }
    }

}
