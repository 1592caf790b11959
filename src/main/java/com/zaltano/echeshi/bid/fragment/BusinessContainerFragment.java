/*
 * Hosts the bid screen. A marquee scrolls a list of strings handed in through the arguments, and a
 * tab strip is paired with a pager holding two child fragments, one for current bidding and one
 * for bids already joined. newInstance stores the list in the arguments, onCreate reads it back
 * into item, and initBid later feeds it to the marquee.
 */
package com.zaltano.echeshi.bid.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.gongwen.marqueen.MarqueeView;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.common.adapter.ViewPagerAdapter;
import com.zaltano.echeshi.main.adapter.BidMF;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class BusinessContainerFragment extends BaseFragment {

    @Bind(R.id.view_bid)
    MarqueeView mViewBid;
    @Bind(R.id.view_tab_layout)
    TabLayout mViewTabLayout;
    @Bind(R.id.view_viewpager)
    ViewPager mViewViewpager;

    /**
     * Marquee lines from the "item" argument; stays null when the fragment was created without
     * arguments.
     */
    private List<String> item;

    @Override
    public String getTitle() {
        return "竞报价";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bid;
    }

    @Override
    public void initOther() {
        super.initOther();

        initBid();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        BaseFragment biddingFragment=BusinessBiddingFragment.newInstance();
        biddingFragment.setTabTitle("正在竞价");
        BaseFragment participateFragment=BusinessBidedFragment.newInstance();
        participateFragment.setTabTitle("已参与");
        // The child fragment manager is used because the pages are nested inside this fragment;
        // page order follows the list, so the bidding tab comes first.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), Arrays.asList(biddingFragment, participateFragment));
        mViewViewpager.setAdapter(viewPagerAdapter);
        mViewTabLayout.setupWithViewPager(mViewViewpager);
    }

    @Override
    public void cancelRequest() {

    }

    private void initBid() {
        BidMF bidMF = new BidMF(getContext(), R.layout.view_item_bid);
        bidMF.setData(item);
        mViewBid.setMarqueeFactory(bidMF);
        mViewBid.startFlipping();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            item = (List<String>) getArguments().getSerializable("item");
        }
    }


    public static BusinessContainerFragment newInstance(List<String> list) {
        Bundle args = new Bundle();
        // The list must itself implement Serializable, such as ArrayList, or this cast throws
        // ClassCastException.
        args.putSerializable("item", (Serializable) list);
        BusinessContainerFragment fragment = new BusinessContainerFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
