/*
 * Shows the user's order centre as four tabs: awaiting payment, awaiting use, awaiting receipt and
 * awaiting review. Each tab is a ProfileOrderListFragment created with its own status code. The
 * tab index to open is passed to newInstance, stored in the arguments, read back in onCreate, and
 * applied in initView after the pager and tabs are connected.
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

import java.util.Arrays;
import java.util.List;

public class ProfileOrderCategoryFragment extends BaseFragment {

    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;

    /**
     * 访问的tab的索引
     */
    private int position;
    /**
     * Tab labels by index. getFragmentList reads titles[0] through titles[3], so this array and
     * the fragment list must keep the same length and order.
     */
    private String[] titles = {"待付款","待使用","待收货","待评价"};

    /**
     * 使用静态工厂方法创建Fragment对象
     */
    public static ProfileOrderCategoryFragment newInstance(int position) {

        Bundle args = new Bundle();
        args.putInt("position", position);
        ProfileOrderCategoryFragment fragment = new ProfileOrderCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 获取子fragemnts对象
     */
    private List<BaseFragment> getFragmentList() {

        // Statuses "1", "2", "101" and "3" are passed in tab order, and each must stay paired with
        // the title at the same index.
        BaseFragment preparePayFragment = ProfileOrderListFragment.newInstance("1");
        preparePayFragment.setTabTitle(titles[0]);

        BaseFragment prepareUseFragment = ProfileOrderListFragment.newInstance("2");// 待使用
        prepareUseFragment.setTabTitle(titles[1]);

        BaseFragment prepareSendGoodsFragment = ProfileOrderListFragment.newInstance("101");// 待收货
        prepareSendGoodsFragment.setTabTitle(titles[2]);

        BaseFragment prepareCommentFragment = ProfileOrderListFragment.newInstance("3");// 待评价
        prepareCommentFragment.setTabTitle(titles[3]);

        return Arrays.asList(preparePayFragment, prepareUseFragment, prepareSendGoodsFragment, prepareCommentFragment);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {

            // Bundle.getInt falls back to 0, the first tab, when the key is absent.
            position = getArguments().getInt("position");
        }
    }

    @Override
    public String getTitle() {

        return "订单中心";
    }

    @Override
    public int getLayoutId() {

        return R.layout.fragment_order_view_pager;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        // setCurrentItem runs only after the adapter is set, so the page exists. For example,
        // position 2 opens the awaiting-receipt tab, and ViewPager clamps an index outside 0 to 3.
        mViewpager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), getFragmentList()));
        mTabLayout.setupWithViewPager(mViewpager);
        // 保留3页,避免子fragemnts切换时重新请求数据
        mViewpager.setOffscreenPageLimit(3);
        // 设置当前的item为position
        mViewpager.setCurrentItem(position);
    }

    /**
     * Left empty because this fragment sends no request; the child list fragments do the loading.
     */
    @Override
    public void cancelRequest() {

    }
}
