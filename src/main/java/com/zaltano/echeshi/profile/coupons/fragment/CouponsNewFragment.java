/*
 * Shows the user's coupon list as a paged RecyclerView, with a scrolling marquee header of coupons
 * not yet claimed above it. Setup runs in a fixed order. onCreateView binds views, then initView
 * builds the adapter and asks the presenter for unclaimed coupons. Only when that request succeeds
 * does requestUnGetCouponsSuccess add the header and run the base initView. getUrl and getPostData
 * give the endpoint and the encoded body for page requests, and onSuccess parses each page and
 * merges it into the shared list. A CouponEvent reloads the data, and the items, the header and
 * the menu open the use, claim and destroy screens.
 */
package com.zaltano.echeshi.profile.coupons.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.oushangfeng.marqueelayout.MarqueeLayout;
import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseListFragment;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.profile.coupons.adpater.CouponsNewAdapter;
import com.zaltano.echeshi.profile.coupons.adpater.CouponsUnGetAdapter;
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

/**
 * @describe 卡券列表页面,头部滚动显示可领取的卡券
 */

public class CouponsNewFragment extends BaseListFragment implements CouponContract.CouponView {
    @Bind(R.id.rv_coupons)
    RecyclerView mRvCoupons;

    /**
     * Backing data handed to CouponsNewAdapter and indexed by item clicks; showSuccessView clears
     * it when page 1 arrives, before the new results are merged in.
     */
    private List<CouponList.ListBean> list = new ArrayList<CouponList.ListBean>();
    /**
     * Set only in initView, which is why cancelRequest checks it for null.
     */
    private CouponContract.CouponPresenter mCouponPresenter;
    /**
     * Header shown after an empty first page; it is kept so a later result can remove it before
     * another is added, so at most one is attached.
     */
    private View emptyView;
    /**
     * Footer shown when a later page comes back empty; it is replaced rather than stacked on each
     * further empty page.
     */
    private View noMoreView;

    /**
     * 页面标题
     *
     * @return
     */
    @Override
    public String getTitle() {
        return "卡券";
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_coupons_new;
    }

    /**
     * 加载的接口Url
     *
     * @return
     */
    @Override
    public String getUrl() {
        return "http://api.example/home/coupon/listCoupon";
    }

    /**
     * post请求需要提交的数据
     *
     * @param currPage   当前页码
     * @param pageNumber 每显示条数
     * @return
     */
    @Override
    public String getPostData(int currPage, int pageNumber) {
        // The body holds the user guid, the page number and page size, and is_get and is_used both
        // set to the string "1". Coordinates are added only when a location is known. EcsApp.user
        // must be set or this throws. If a put fails, the exception is printed and the partly
        // filled object is still encoded and returned.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cuser_guid", EcsApp.user.getInfo().getCuser_guid());
            jsonObject.put("curr_page", currPage);
            jsonObject.put("page_number", pageNumber);
            jsonObject.put("is_get", "1");
            jsonObject.put("is_used", "1");
            if (EcsApp.bdLocation != null) {
                jsonObject.put("user_lat", EcsApp.bdLocation.getLatitude());
                jsonObject.put("user_lng", EcsApp.bdLocation.getLongitude());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(jsonObject);
    }

    /**
     * 初始化一些View
     *
     * @param view
     * @param savedInstanceState
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The adapter must exist before the presenter answers, because initHeader returns early
        // while mBaseQuickAdapter is null.
        initAdapter();
        mCouponPresenter = new CouponPresenterImpl(this);
        mCouponPresenter.requestUnGetCoupons();
        // Paired with the unregister in onDestroyView, so CouponEvent refreshes reach the fragment
        // only while its view exists.
        EventBus.getDefault().register(this);
    }

    private void initAdapter() {
        // mRvCoupons stays null until ButterKnife binds it in onCreateView; without it no adapter
        // or listeners are set up.
        if (mRvCoupons != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

            mBaseQuickAdapter = new CouponsNewAdapter(R.layout.view_item_coupons_new, list);
            mRvCoupons.setAdapter(mBaseQuickAdapter);
            mRvCoupons.setLayoutManager(linearLayoutManager);

            mBaseQuickAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The click position indexes list directly to choose the coupon passed to
                    // CouponsUseFragment.
                    start(CouponsUseFragment.newInstance(list.get(position)));
                }
            });
            // Puts an 8dp light-grey gap between items; dip2px converts the 8dp to pixels for the
            // screen density.
            mRvCoupons.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                    .size(ViewUtils.dip2px(getContext(), 8))
                    .color(Color.parseColor("#eeeeee")).build());
            mBaseQuickAdapter.notifyDataSetChanged();
        }
    }

    //添加菜单
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Group 0, id 1, order 0, always shown in the toolbar with the destroy icon.
        menu.add(0, 1, 0, "更多").setIcon(R.drawable.ic_coupons_destroy).
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected item, whatever its id, opens CouponsDestroyFragment before the base
        // handling runs.
        start(CouponsDestroyFragment.newInstance());
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void cancelRequest() {
        // Cancels the base class's requests first, then the presenter's own.
        super.cancelRequest();
        if (mCouponPresenter != null) {
            mCouponPresenter.cancelAllRequest();
        }
    }


    /**
     * Set by initHeader; the fling listener restarts it.
     */
    MarqueeLayout mMarqueeView;

    /**
     * 初始化头部
     *
     * @param list
     */
    private void initHeader(List<CouponList.ListBean> list) {
        // No header when the adapter or RecyclerView is not ready or there are no unclaimed
        // coupons.
        if (mBaseQuickAdapter == null || mRvCoupons == null || list.size() == 0) return;
        // A one-item list gets that item appended again, so the marquee adapter receives two
        // entries. This changes the list inside the presenter's CouponList.
        if (list.size() == 1) {
            list.add(list.get(0));
        }
        // Inflated against the RecyclerView's parent to get layout params without attaching. It is
        // added as header 0, and the empty view goes in at index 1 after it.
        View viewHeader = LayoutInflater.from(getContext()).inflate(R.layout.view_component_coupons_header, getParentView(), false);
        mMarqueeView = (MarqueeLayout) viewHeader.findViewById(R.id.marqueeView);
        CouponsUnGetAdapter couponsHeaderAdapter = new CouponsUnGetAdapter(list);
        mMarqueeView.setAdapter(couponsHeaderAdapter);
        mMarqueeView.start();
        mBaseQuickAdapter.addHeaderView(viewHeader, 0);
        // Tapping anywhere on the marquee opens the claim page.
        mMarqueeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start(CouponsGetFragment.newInstance());
            }
        });
        mRvCoupons.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {

                // Restarts the marquee on any fling with vertical velocity below 80, which
                // includes every fling with negative velocity. Returning false lets RecyclerView
                // carry out the fling as usual.
                if (velocityY < 80) {
                    mMarqueeView.start();
                }

                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The @Bind fields are filled only after the base class has created the root view.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, then drops the EventBus subscription made in initView.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for each posted CouponEvent; it reloads the data
     * through the base refreshData.
     */
    public void onEventMainThread(CouponEvent event) {
        this.refreshData();
    }


    public static CouponsNewFragment newInstance() {
        Bundle args = new Bundle();
        CouponsNewFragment fragment = new CouponsNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ViewGroup getParentView() {
        // Used as the inflation root for the header, empty and footer views; null when the
        // RecyclerView is not bound.
        return mRvCoupons != null ? (ViewGroup) mRvCoupons.getParent() : null;
    }

    private void showSuccessView(List<CouponList.ListBean> resultList) {

        // There are four cases. An empty first page clears the list, stops load-more and shows the
        // empty header. An empty later page stops load-more and adds a no-more footer. A non-empty
        // first page replaces the list, and a non-empty later page appends to it.
        if (resultList.size() == 0) {
            if (currentPage == 1) {
                list.clear();
                mBaseQuickAdapter.notifyDataChangedAfterLoadMore(resultList, false);
                if (emptyView != null) {
                    mBaseQuickAdapter.removeHeaderView(emptyView);
                }
                emptyView = LayoutInflater.from(mContext).inflate(R.layout.view_empty_coupons, getParentView(), false);
                // Index 1 keeps the empty view below the marquee header at index 0.
                mBaseQuickAdapter.addHeaderView(emptyView, 1);
            } else {
                mBaseQuickAdapter.notifyDataChangedAfterLoadMore(false);
                if (noMoreView != null) {
                    mBaseQuickAdapter.removeFooterView(noMoreView);
                }
                noMoreView = LayoutInflater.from(mContext).inflate(R.layout.view_ecs_load_more_empty, getParentView(), false);
                mBaseQuickAdapter.addFooterView(noMoreView);
            }
        } else {
            // Only a non-empty result removes an earlier empty header; an empty later page leaves
            // it in place.
            if (emptyView != null) { // 加载到数据了把头部的空页面删除掉
                mBaseQuickAdapter.removeHeaderView(emptyView);
            }
            if (currentPage == 1) {
                // 先清空数据
                list.clear();
                mBaseQuickAdapter.notifyDataChangedAfterLoadMore(resultList, true);
            } else {
                if (resultList.size() > 0) {
                    mBaseQuickAdapter.notifyDataChangedAfterLoadMore(resultList, true);
                }
            }
        }
        // Every path ends by showing the content view, including the case where the empty header
        // is shown.
        showContentView();
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        try {


            // The anonymous TypeToken keeps the generic BaseModel<CouponList> type for Gson. Only
            // a parsed model with status 200 reaches showSuccessView; a null model or any other
            // status shows the error view.
            BaseModel<CouponList> baseModel = GsonUtils.fromJson(result, new TypeToken<BaseModel<CouponList>>() {
            });
            if (baseModel == null) {
                showErrorView();
            } else {
                if (baseModel.status == 200) {
                    showSuccessView(baseModel.result.getList());
                } else {
                    showErrorView();
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
            showErrorView();
        }


    }

    /**
     * This and the other empty callbacks belong to presenter requests that this screen does not
     * make; it only calls requestUnGetCoupons.
     */
    @Override
    public void requestCouponsSuccess(List<Coupon> list) {

    }

    @Override
    public void requestCouponsFail() {

    }

    @Override
    public void requestUnGetCouponsFail(String msg) {
        showErrorView();
    }

    @Override
    public void requestUnGetCouponsSuccess(CouponList couponList) {
        // The header is attached before the base initView runs. If the unclaimed-coupon request
        // fails, requestUnGetCouponsFail shows the error view and this base setup is not reached.
        initHeader(couponList.getList());
        super.initView(null, null);
    }

    @Override
    public void requestGetCouponsFail(String msg) {

    }

    @Override
    public void requestGetCouponsSuccess() {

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
}
