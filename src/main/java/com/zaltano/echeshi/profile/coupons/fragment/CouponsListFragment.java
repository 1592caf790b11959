/*
 * Shows one tab of coupons in a RecyclerView fed by a CouponsAdapter over a local list, with
 * paging handled by BaseListFragment. newInstance stores a type string in the arguments, and
 * onCreate reads it back into the type field. CouponsFragment creates one instance per type.
 */
package com.zaltano.echeshi.profile.coupons.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseListFragment;
import com.zaltano.echeshi.profile.coupons.adpater.CouponsAdapter;
import com.zaltano.echeshi.profile.coupons.model.Coupon;

import java.util.ArrayList;
import java.util.List;

public class CouponsListFragment extends BaseListFragment {
    @Bind(R.id.rv_coupons)
    RecyclerView mRvCoupons;
    /**
     * The type read from the arguments: "1" or "2" as passed by CouponsFragment. It stays null
     * when no arguments were set.
     */
    private String type;
    private List<Coupon> list = new ArrayList<>();
    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_coupons_list;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The adapter is created before the base initView runs.
        initAdapter();
        super.initView(view, savedInstanceState);
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRvCoupons.setLayoutManager(linearLayoutManager);
        mBaseQuickAdapter = new CouponsAdapter(list);
        mRvCoupons.setLayoutManager(linearLayoutManager);
        mRvCoupons.setAdapter(mBaseQuickAdapter);

    }

    @Override
    public String getUrl() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guards against an instance created without newInstance, which would have no arguments.
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
    }

    @Override
    public String getPostData(int curPage, int pageSize) {
        return null;
    }

    /**
     * Keeping the type in the arguments bundle lets it be restored when Android recreates the
     * fragment, unlike a value passed to a constructor.
     */
    public static CouponsListFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        CouponsListFragment fragment = new CouponsListFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
