/*
 * Lists one store's coupons page by page and lets the user claim a row or open a row already
 * claimed. The store id travels through the arguments to onCreate and then into every page
 * request. Replies go through onSuccess to showSuccessView. A tap on a row's option button either
 * starts a claim through the presenter created in initView or opens CouponsUseFragment. curBean
 * and claimPending hold the single claim in flight until a claim callback or cancelRequest clears
 * it.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseListFragment;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.profile.coupons.adpater.CouponsGetAdapter;
import com.zaltano.echeshi.profile.coupons.model.Coupon;
import com.zaltano.echeshi.profile.coupons.model.CouponEvent;
import com.zaltano.echeshi.profile.coupons.model.CouponList;
import com.zaltano.echeshi.profile.coupons.presenter.CouponContract;
import com.zaltano.echeshi.profile.coupons.presenter.CouponPresenterImpl;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.zaltano.echeshi.utils.ViewUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponsMoreFragment extends BaseListFragment implements CouponContract.CouponView {
    @Bind(R.id.rv_orders)
    RecyclerView mRvCoupons;


    /**
     * The click handler reads rows from this list by adapter position, and replies for page 1
     * clear it.
     */
    private List<CouponList.ListBean> list = new ArrayList<>();

    /**
     * The row whose claim is in flight; the claim callbacks change its loading and claimed flags.
     */
    private CouponList.ListBean curBean;

    /**
     * True while a claim request for curBean has not answered yet.
     */
    private boolean claimPending;


    /**
     * Read once in onCreate; it stays null when the fragment has no arguments.
     */
    private String storeId;

    private CouponContract.CouponPresenter mCouponPresenter;


    @Override
    public String getTitle() {
        return "更多优惠";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_coupons_more;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        initAdapter();
        super.initView(view, savedInstanceState);
        // Created after the base setup; cancelRequest checks it for null in case no presenter
        // exists yet.
        mCouponPresenter = new CouponPresenterImpl(this);
    }

    @Override
    public void cancelRequest() {
        super.cancelRequest();

        if (mCouponPresenter != null) {
            mCouponPresenter.cancelAllRequest();
        }
        // Clearing the flag after cancelling lets a later tap start a new claim.
        claimPending = false;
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
            jsonObject.put("is_get", "0");
            jsonObject.put("store_guid", storeId);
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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            storeId = getArguments().getString("storeId");
        }
    }

    public static CouponsMoreFragment newInstance(String storeId) {
        Bundle args = new Bundle();
        args.putString("storeId", storeId);
        CouponsMoreFragment fragment = new CouponsMoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);

        try {
            BaseModel<CouponList> baseModel
                    = GsonUtils.fromJson(result, new TypeToken<BaseModel<CouponList>>() {
            });
            // Only a non-null model with status 200 reaches showSuccessView. Any other status, a
            // null model or a JSONException shows the error view.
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

    /**
     * Page 1 with no rows clears list and shows the empty coupon view. A later empty page keeps
     * the rows, stops loading and adds the no-more footer. Rows replace list on page 1 and are
     * appended on later pages. Nothing changes once isFinish() is true.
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
    public ViewGroup getParentView() {
        // Parent for the inflated empty view and footer, which take its layout parameters without
        // being attached here.
        return (ViewGroup) mRvCoupons.getParent();
    }


    private void initAdapter() {
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(getContext());

        mBaseQuickAdapter = new CouponsGetAdapter(R.layout.view_item_coupons_get, list, false);

        mRvCoupons.setAdapter(mBaseQuickAdapter);
        mRvCoupons.setLayoutManager(linearLayoutManager);

        // Only btn_option inside a row reacts; other child clicks fall through to default and do
        // nothing.
        mBaseQuickAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_option:
                        CouponList.ListBean bean = list.get(position);
                        // An unclaimed coupon starts a claim; a claimed one opens
                        // CouponsUseFragment for that row.
                        if (!bean.isGet()) {
                            // Only one claim runs at a time. For example, tapping row 2 while row
                            // 0 is loading is ignored, so curBean is not replaced under the
                            // pending callback.
                            if (claimPending) {
                                break;
                            }
                            curBean = bean;
                            curBean.setLoading(true);
                            // Redraws the list so the row shows its loading state before the
                            // request goes out.
                            mBaseQuickAdapter.notifyDataSetChanged();

                            claimPending = true;
                            mCouponPresenter.requestGetCoupons(curBean.getCoupon_guid(), curBean.getProduct_guid());
                        } else {
                            start(CouponsUseFragment.newInstance(bean));
                        }

                        break;
                    default:
                        break;
                }
            }
        });

        mRvCoupons.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .size(ViewUtils.dip2px(getContext(), 8))
                .color(Color.parseColor("#eeeeee"))
                .build());
    }

    /**
     * This fragment uses the presenter only to claim coupons, so these callbacks for other
     * requests have empty bodies.
     */
    @Override
    public void requestCouponsSuccess(List<Coupon> list) {

    }

    @Override
    public void requestCouponsFail() {

    }

    @Override
    public void requestUnGetCouponsFail(String msg) {

    }

    @Override
    public void requestUnGetCouponsSuccess(CouponList couponList) {

    }

    /**
     * Shows the presenter's message and leaves the row unclaimed and idle, so the same row can be
     * tapped again.
     */
    @Override
    public void requestGetCouponsFail(String msg) {
        showToast(msg);
        claimPending = false;
        curBean.setLoading(false);
        curBean.setGet(false);
        mBaseQuickAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestGetCouponsSuccess() {
        showToast("领取成功");
        claimPending = false;
        curBean.setLoading(false);
        curBean.setGet(true);
        mBaseQuickAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new CouponEvent());
    }

    @Override
    public void requestGoodsCouponsFail(String msg) {

    }

    @Override
    public void requestGoodsCouponsSuccess(CouponList couponList) {

    }

    @Override
    public void requestCouponsWithTypeFail(String msg) {

    }

    @Override
    public void requestCouponsWithTypeSuccess(CouponList couponList) {

    }

    @Override
    public void onDestroyView() {
        // Bound views are released only after the base class has torn the view down.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
