/*
 * Shows the user's coupons page by page, in one of two modes picked by the isUsed argument.
 * newInstance stores the flag, onCreate reads it back, and it then shapes both the request body
 * from getPostData and the adapter built in initAdapter. Each reply reaching onSuccess is parsed,
 * and showSuccessView replaces, extends or closes the list depending on currentPage and the row
 * count.
 */
package com.zaltano.echeshi.profile.coupons.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseListFragment;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.profile.coupons.adpater.CouponsDestroyAdapter;
import com.zaltano.echeshi.profile.coupons.model.CouponList;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.zaltano.echeshi.utils.ViewUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponsListNewFragment extends BaseListFragment {
    @Bind(R.id.rv_orders)
    RecyclerView mRvCoupons;


    /**
     * Rows for the adapter: this instance is passed to the adapter in initAdapter, and
     * showSuccessView clears it whenever page 1 arrives.
     */
    private List<CouponList.ListBean> list = new ArrayList<>();


    /**
     * Set only in onCreate from the arguments, and false when there are none; it picks the filter
     * key sent with each page and is passed to the adapter.
     */
    private boolean isUsed;


    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_coupons_list_new;
    }

    @Override
    public String getUrl() {
        return "http://ecs.coupon-service.example/home/coupon/listCoupon";
    }

    @Override
    public String getPostData(int currentPage, int pageSize) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cuser_guid", EcsApp.user.getInfo().getCuser_guid());
            jsonObject.put("curr_page", currentPage);
            jsonObject.put("page_number", pageSize);
            jsonObject.put("is_get", "1");
            // Only one of the two filter keys is ever sent: is_used when isUsed is true, otherwise
            // is_expire.
            if (isUsed) {
                jsonObject.put("is_used", "2");
            } else {
                jsonObject.put("is_expire", "1");
            }
            if (EcsApp.bdLocation != null) {
                jsonObject.put("user_lat", EcsApp.bdLocation.getLatitude());
                jsonObject.put("user_lng", EcsApp.bdLocation.getLongitude());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return CipherUtils.encode(jsonObject);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // initAdapter runs before super.initView, so mBaseQuickAdapter and the RecyclerView's
        // adapter already exist when the base setup runs.
        initAdapter();
        super.initView(view, savedInstanceState);

    }

    @Override
    public void cancelRequest() {
        super.cancelRequest();
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(getContext());

        // isUsed is already read here because onCreate runs before the view is set up.
        mBaseQuickAdapter = new CouponsDestroyAdapter(R.layout.view_item_coupons_get, list, isUsed);

        mRvCoupons.setAdapter(mBaseQuickAdapter);
        mRvCoupons.setLayoutManager(linearLayoutManager);

        // Adds an 8dp light grey gap between rows; dip2px converts the 8dp to pixels for the
        // device.
        mRvCoupons.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .size(ViewUtils.dip2px(getContext(), 8))
                .color(Color.parseColor("#eeeeee"))
                .build());
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Keeps isUsed in the arguments so that onCreate can read it back.
     */
    public static CouponsListNewFragment newInstance(boolean isUsed) {
        Bundle args = new Bundle();
        args.putBoolean("isUsed", isUsed);
        CouponsListNewFragment fragment = new CouponsListNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            isUsed = getArguments().getBoolean("isUsed", false);
        }
    }

    @Override
    public ViewGroup getParentView() {
        // Serves as the parent when inflating the empty view and footer; with attachToRoot false
        // they take its layout parameters but are not added to it.
        return (ViewGroup) mRvCoupons.getParent();
    }

    /**
     * Worked cases: page 1 with 0 rows clears list and shows view_empty_coupons, and page 3 with 0
     * rows keeps earlier rows, stops load-more and adds the no-more footer. Page 1 with 10 rows
     * clears list and then adds them, while page 2 with 10 rows appends them. Nothing changes once
     * isFinish() is true.
     */
    private void showSuccessView(List<CouponList.ListBean> resultList) {
        if (isFinish()) {
            return;
        }
        if (resultList.size() == 0) {
            if (currentPage == 1) {
                list.clear();
                mBaseQuickAdapter.notifyDataChangedAfterLoadMore(resultList, false);
                mBaseQuickAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.view_empty_coupons,
                        getParentView(), false));
            } else {
                mBaseQuickAdapter.notifyDataChangedAfterLoadMore(false);
                mBaseQuickAdapter.addFooterView(LayoutInflater.from(mContext)
                        .inflate(R.layout.view_ecs_load_more_empty,
                                getParentView(), false));
            }
        } else if (currentPage == 1) {
            list.clear();
            mBaseQuickAdapter.notifyDataChangedAfterLoadMore(resultList, true);
        } else if (resultList.size() > 0) {
            mBaseQuickAdapter.notifyDataChangedAfterLoadMore(resultList, true);
        }
        showContentView();
    }


    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);

        try {
            BaseModel<CouponList> baseModel
                    = GsonUtils.fromJson(result, new TypeToken<BaseModel<CouponList>>() {
            });
            // A null model or any status other than 200 shows the error view. A JSONException
            // during parsing does the same.
            if (baseModel == null) {
                showErrorView();
            } else if (baseModel.status == 200) {
                showSuccessView(baseModel.result.getList());
            } else {
                showErrorView();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showErrorView();
        }
    }

}
