/*
 * Shows one business type's goods orders as four tabs: all, awaiting payment, awaiting use and
 * completed. Each tab is a GoodsOrderListFragment for the same order type with a different status
 * filter. The order type and a close-activity flag come in through newInstance arguments and are
 * read back in onCreate. getTitle and initView use them later, so they must be set before the view
 * is built. The title comes from matching the order type against the platform service items held
 * in HomeFragment.
 */
package com.zaltano.echeshi.order.goods.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.common.adapter.ViewPagerAdapter;
import com.zaltano.echeshi.main.fragment.HomeFragment;
import com.zaltano.echeshi.store.model.PlatformServiceItem;

import java.util.Arrays;
import java.util.List;

/**
 * 商品订单分类Fragment
 */
public class GoodsOrderCategoryFragment extends BaseFragment {

    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;

    /**
     * Serves both as the key for the title lookup and as the business filter passed to every child
     * list.
     */
    private String orderType;// 商品的订单类型
    /**
     * When true, the toolbar's navigation button finishes the hosting activity.
     */
    private boolean isCloseActivity;// 是否销毁该界面
    /**
     * 使用静态工厂方法创建Fragment对象
     */
    public static GoodsOrderCategoryFragment newInstance(String orderType, boolean isCloseActivity) {

        Bundle args = new Bundle();
        args.putString("orderType", orderType);
        args.putBoolean("isCloseActivity", isCloseActivity);
        GoodsOrderCategoryFragment fragment = new GoodsOrderCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 获取子fragemnts对象
     *
     * @return fragmnts
     */
    private List<BaseFragment> getFragmentList() {

        // The all tab passes an empty status string. The completed tab passes two statuses joined
        // into one string, "4,3".
        BaseFragment allFragment = GoodsOrderListFragment.newInstance(orderType, "");// 全部的订单状态
        allFragment.setTabTitle("全部");

        BaseFragment preparePayFragment = GoodsOrderListFragment.newInstance(orderType, "1");// 待支付状态
        preparePayFragment.setTabTitle("待支付");

        BaseFragment prepareUseFragment = GoodsOrderListFragment.newInstance(orderType, "2");// 待使用状态
        prepareUseFragment.setTabTitle("待使用");

        BaseFragment complateFragment = GoodsOrderListFragment.newInstance(orderType, "4,3");// 已完成状态
        complateFragment.setTabTitle("已完成");

        // List order is tab order, so index 0 is the all tab.
        return Arrays.asList(allFragment, preparePayFragment, prepareUseFragment, complateFragment);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {

            orderType = getArguments().getString("orderType");
            isCloseActivity = getArguments().getBoolean("isCloseActivity", false);
        }
    }

    @Override
    public String getTitle() {

        // Scans the static list in order, and the first item whose guid equals orderType supplies
        // the name. With no match, or an empty list, the title is the empty string.
        for (PlatformServiceItem mPlatformServiceItem : HomeFragment.sPlatformServiceItems) {

            if (mPlatformServiceItem.getPlatform_business_guid().equals(orderType)) {

                return mPlatformServiceItem.getPlatform_business_name();
            }
        }
        return "";
    }

    @Override
    public int getLayoutId() {

        return R.layout.fragment_order_view_pager;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        // The children go through getChildFragmentManager, so this fragment owns them.
        // setupWithViewPager comes after setAdapter, so the tabs are built from the adapter
        // already set.
        mViewpager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), getFragmentList()));
        mTabLayout.setupWithViewPager(mViewpager);
        // 保留3页,避免子fragemnts切换时重新请求数据
        mViewpager.setOffscreenPageLimit(3);

        if (isCloseActivity) {

            // Only set when the flag is true. It replaces any navigation click listener the
            // toolbar already had.
            getToolbar().setNavigationOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    getActivity().finish();
                }
            });
        }

    }

    /**
     * Left empty because this fragment sends no request of its own; the child list fragments do
     * the loading.
     */
    @Override
    public void cancelRequest() {

    }
}
