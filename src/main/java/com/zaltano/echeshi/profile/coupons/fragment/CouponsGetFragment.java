/*
 * Lists coupons the user can claim, one page at a time through BaseListFragment. getUrl and
 * getPostData describe each page request, onSuccess parses the reply, and showSuccessView applies
 * the page to the list behind the adapter. Tapping an item's button either opens the coupon for
 * use or starts a claim through CouponPresenterImpl. curBean and claimPending track the single
 * claim in flight, and the presenter's success or failure callback updates that item and clears
 * the flag. cancelRequest stops both the page request and the presenter's requests.
 */
package com.zaltano.echeshi.profile.coupons.fragment;

import android.graphics.Color;
import android.os.Bundle;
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

public class CouponsGetFragment extends BaseListFragment implements CouponContract.CouponView {
    @Bind(R.id.view_content)
    RecyclerView mRvCoupons;
    private CouponContract.CouponPresenter mCouponPresenter;
    /**
     * The adapter is constructed over this list, and item clicks index into it by adapter
     * position.
     */
    private List<CouponList.ListBean> list = new ArrayList<>();
    /**
     * The item whose claim was started last; both claim callbacks update only this item.
     */
    private CouponList.ListBean curBean;

    /**
     * True while a claim request for curBean has not answered yet.
     */
    private boolean claimPending;

    @Override
    public String getTitle() {
        return "卡券";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_coupons_get;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The adapter and click listener are created before the base initView runs, and the
        // presenter is created after it.
        initAdapter();
        super.initView(view, savedInstanceState);
        mCouponPresenter = new CouponPresenterImpl(this);
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

        mBaseQuickAdapter = new CouponsGetAdapter(R.layout.view_item_coupons_get, list, true);
        mRvCoupons.setAdapter(mBaseQuickAdapter);
        mRvCoupons.setLayoutManager(linearLayoutManager);

        mBaseQuickAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                switch (view.getId()) {
                    case R.id.tv_more:
                        // Opens CouponsMoreFragment for the tapped item's store guid.
                        start(CouponsMoreFragment.newInstance(list.get(i).getStore_guid()));
                        break;
                    case R.id.btn_option:
                        // Remembers the item being claimed because the claim callbacks update
                        // whichever item was claimed last.
                        CouponList.ListBean bean = list.get(i);
                        // An unclaimed item starts a claim; an item already claimed opens
                        // CouponsUseFragment for it instead.
                        if (!bean.isGet()) {
                            // Ignores taps while another claim is awaiting its answer, so curBean
                            // cannot be replaced before its callback arrives. For example, tapping
                            // item 3 and then item 5 quickly claims only item 3.
                            if (claimPending) {
                                break;
                            }
                            curBean = bean;
                            // The loading flag is set and the adapter refreshed before the
                            // request, so the row is redrawn in its loading state right away.
                            curBean.setLoading(true);
                            mBaseQuickAdapter.notifyDataSetChanged();
                            claimPending = true;
                            mCouponPresenter.requestGetCoupons(curBean.getCoupon_guid(), curBean.getProduct_guid());
                        } else {
                            start(CouponsUseFragment.newInstance(bean));
                        }
                        break;
                }
            }
        });

        // Adds an 8dp divider in #eeeeee between rows, converted to pixels for the screen density.
        mRvCoupons.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).
                size(ViewUtils.dip2px(getContext(), 8)).color(Color.parseColor("#eeeeee")).build());

    }

    private View getHeaderView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_component_coupons_get_header, (ViewGroup) mRvCoupons.getParent(), false);
        return view;
    }

    @Override
    public void cancelRequest() {
        super.cancelRequest();
        // The presenter is null until initView has run, so an earlier cancel only stops the base
        // request.
        if (mCouponPresenter != null) {
            mCouponPresenter.cancelAllRequest();
        }
        // Clears the flag so a later tap can start a new claim, even though no callback will
        // arrive for the cancelled one.
        claimPending = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public String getUrl() {
        return "http://api.coupons.example/home/coupon/listCoupon";
    }

    @Override
    public String getPostData(int curPage, int pageSize) {
        // The request body holds the user's guid, the page number and size, is_get "0", and the
        // latitude and longitude when a location fix exists. The JSON is then encoded by
        // CipherUtils into the posted string.
        String postData = "";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cuser_guid", EcsApp.user.getInfo().getCuser_guid());
            jsonObject.put("curr_page", curPage);
            jsonObject.put("page_number", pageSize);
            jsonObject.put("is_get","0");
            if (EcsApp.bdLocation != null) {
                jsonObject.put("user_lat", EcsApp.bdLocation.getLatitude());
                jsonObject.put("user_lng", EcsApp.bdLocation.getLongitude());
            }
        } catch (JSONException e) {
            // On a JSONException, the partly filled object is still encoded and sent.
            e.printStackTrace();
        }
        postData = CipherUtils.encode(jsonObject);
        return postData;
    }

    public static CouponsGetFragment newInstance() {
        Bundle args = new Bundle();
        CouponsGetFragment fragment = new CouponsGetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ViewGroup getParentView() {
        return (ViewGroup) mRvCoupons.getParent();
    }

    /**
     * Applies one page of results. An empty first page clears the list and shows the empty view.
     * An empty later page ends load-more and adds an end footer. A non-empty page replaces the
     * rows when it is page 1 and is appended otherwise. For example, 10 items on page 1 clear the
     * old rows and show those 10; 0 items on page 2 then keep the 10 and add the footer.
     */
    private void showSuccessView(List<CouponList.ListBean> list) {
        // Returns early once the fragment is finishing, so no views are touched.
        if (isFinish()) return;
        if (list.size() == 0) {
            if (currentPage == 1) {
                // The parameter list shadows the field; this.list is the adapter's backing data.
                this.list.clear();
                mBaseQuickAdapter.notifyDataChangedAfterLoadMore(list, false);
                mBaseQuickAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.
                        view_empty_coupons, getParentView(), false));
            } else {
                mBaseQuickAdapter.notifyDataChangedAfterLoadMore(false);
                //添加一个加载更多完成界面
                mBaseQuickAdapter.addFooterView(LayoutInflater.from(mContext).inflate(
                        com.zaltano.echeshi.R.layout.view_ecs_load_more_empty, getParentView(), false));
            }
        } else if (currentPage == 1) {
            this.list.clear();
            mBaseQuickAdapter.notifyDataChangedAfterLoadMore(list, true);
        } else {
            if (list.size() > 0) {
                mBaseQuickAdapter.notifyDataChangedAfterLoadMore(list, true);
            }
        }
        // Runs in every branch, including the empty case.
        showContentView();
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        try {
            BaseModel<CouponList> couponListModel = GsonUtils.fromJson(response, new TypeToken<BaseModel<CouponList>>() {
            });
            // A null parse result or any status other than 200 shows the error view.
            if (couponListModel == null) {
                showErrorView();
                return;
            }
            if (couponListModel.status == 200) {
                showSuccessView(couponListModel.result.getList());
            } else {
                showErrorView();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showErrorView();
        }
    }

    @Override
    public void requestCouponsSuccess(List<Coupon> coupons) {

    }

    @Override
    public void requestCouponsFail() {

    }

    @Override
    public void requestUnGetCouponsFail(String msg) {

    }

    @Override
    public void requestUnGetCouponsSuccess(CouponList model) {

    }

    @Override
    public void requestGetCouponsFail(String msg) {
        showToast(msg);
        claimPending = false;
        // Uses the curBean recorded by the tap that started the claim. The item goes back to
        // unclaimed, so it can be tapped again.
        curBean.setLoading(false);
        curBean.setGet(false);
        mBaseQuickAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestGetCouponsSuccess() {
        showToast("领取成功");
        claimPending = false;
        curBean.setLoading(false);
        // Marks the item as claimed, so the next tap on it opens CouponsUseFragment instead of
        // claiming again.
        curBean.setGet(true);
        mBaseQuickAdapter.notifyDataSetChanged();
        // Posts a CouponEvent on the default bus for any subscribers to react to a claim.
        EventBus.getDefault().post(new CouponEvent());
    }

    @Override
    public void requestGoodsCouponsFail(String msg) {

    }

    @Override
    public void requestGoodsCouponsSuccess(CouponList model) {

    }

    @Override
    public void requestCouponsWithTypeFail(String msg) {

    }

    @Override
    public void requestCouponsWithTypeSuccess(CouponList model) {

    }
}
