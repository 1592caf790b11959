/*
 * Shows a menu of activity-order types in which each of three rows opens its own category
 * fragment: integral orders, prize orders or group orders. ButterKnife binds the rows after the
 * base class creates the view and unbinds them in onDestroyView. Clicks are dispatched by view id
 * in onClick.
 */
package com.zaltano.echeshi.profile.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.group.fragment.GroupCategoryFragment;
import com.zaltano.echeshi.profile.integral.fragment.IntegralOrderCategoryFragment;

/**
 * 活动订单
 */

public class ActivityOrderFragment extends BaseFragment {
    /**
     * Filled by the generated ViewBinder, which assigns the field directly, so the field cannot be
     * private.
     */
    @Bind(R.id.layout_activity_order_integral)
    RelativeLayout mLayoutActivityOrderIntegral;
    @Bind(R.id.layout_activity_order_prize)
    RelativeLayout mLayoutActivityOrderPrize;

    @Override
    public String getTitle() {
        return "活动订单";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_activity_order;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void cancelRequest() {

    }

    /**
     * Attaches an empty arguments bundle; the fragment reads no arguments.
     */
    public static ActivityOrderFragment newInstance() {
        Bundle args = new Bundle();
        ActivityOrderFragment fragment = new ActivityOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding needs the view returned by the base class, so it must follow super.onCreateView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields so they no longer point at the destroyed view
        // hierarchy.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.layout_activity_order_integral, R.id.layout_activity_order_prize, R.id.layout_activity_order_group})
    public void onClick(View view) {
        // Each row id starts one child fragment, and any other id is ignored.
        switch (view.getId()) {
            case R.id.layout_activity_order_integral:
                start(IntegralOrderCategoryFragment.newInstance());
                break;
            case R.id.layout_activity_order_prize:
                start(PrizeCategoryFragment.newInstance());
                break;
            case R.id.layout_activity_order_group:
                start(GroupCategoryFragment.newInstance());
                break;
            default:
                break;
        }
    }
}
