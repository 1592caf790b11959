/*
 * Hosts two bid tabs in a switchable container: the bids still in bidding and the bids already
 * chosen. Each tab gets its title before the list is returned.
 */
package com.zaltano.echeshi.bid.fragment;

import android.os.Bundle;

import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.base.fragment.BaseSwitchFragment;

import java.util.Arrays;
import java.util.List;

public class ConsumerContainerBidFragment extends BaseSwitchFragment {

    @Override
    public List<BaseFragment> getFragmentList() {

        BaseFragment ownBiddingFragment = ConsumerBiddingFragment.newInstance();
        ownBiddingFragment.setTabTitle("正在竞价");
        BaseFragment ownChooseBidFragment = ConsumerBidedFragment.newInstance();
        ownChooseBidFragment.setTabTitle("已选择");
        // The tab order follows this list: bidding first, chosen second. The list is fixed-size.
        return Arrays.asList(ownBiddingFragment, ownChooseBidFragment);
    }

    @Override
    public String getTitle() {
        return "维修竞价";
    }

    @Override
    public void cancelRequest() {

    }

    public static ConsumerContainerBidFragment newInstance() {

        Bundle args = new Bundle();

        ConsumerContainerBidFragment fragment = new ConsumerContainerBidFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
