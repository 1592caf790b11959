/*
 * Shows the order center as a three-column grid of platform services and opens the goods order
 * category page for the tapped service. initView calls initAdapter, which first copies the service
 * list that HomeFragment keeps in a static field, then builds the adapter over that copy and wires
 * up the grid and the click handler. The click handler reads the same copied list, so each
 * position matches the cell shown.
 */
package com.zaltano.echeshi.profile.order.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.main.fragment.HomeFragment;
import com.zaltano.echeshi.order.goods.fragment.GoodsOrderCategoryFragment;
import com.zaltano.echeshi.profile.order.adapter.OrderServiceAdapter;
import com.zaltano.echeshi.store.model.PlatformServiceItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单中心
 */
public class OrderServiceListFragment extends BaseFragment {


    /**
     * Snapshot of HomeFragment.sPlatformServiceItems taken when the view is built; later changes
     * to that static list do not reach this fragment.
     */
    private List<PlatformServiceItem> serviceItem;

    @Bind(R.id.rv_orders)
    RecyclerView mRvOrders;

    @Override
    public String getTitle() {
        return "订单中心";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_service_list;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        initAdapter();
    }

    @Override
    public void cancelRequest() {

    }

    private void initVal() {
        // When the static list is null the field keeps its current value and is passed to the
        // adapter as is.
        if (HomeFragment.sPlatformServiceItems != null) {
            serviceItem = new ArrayList<>();
            serviceItem.addAll(HomeFragment.sPlatformServiceItems);
        }
    }

    private void initAdapter() {
        initVal();
        OrderServiceAdapter adapter = new OrderServiceAdapter(serviceItem);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), 3);
        mRvOrders.setLayoutManager(linearLayoutManager);
        mRvOrders.setAdapter(adapter);
        linearLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Position i indexes serviceItem directly and passes that service's business guid,
                // together with false, to the category page.
                start(GoodsOrderCategoryFragment.newInstance(serviceItem.get(i).getPlatform_business_guid(), false));
            }
        });
    }

    /**
     * Takes no parameters; the arguments bundle is set but left empty.
     */
    public static OrderServiceListFragment newInstance() {

        Bundle args = new Bundle();

        OrderServiceListFragment fragment = new OrderServiceListFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
