/*
 * Shows the points shop: a two-column, paged grid of points products under a header with the
 * user's current points, plus menu entries for the points log and the rules page. getUrl and
 * getPostData describe each page request. onSuccess parses the response and hands the products to
 * showSuccessView, which clears, appends or ends paging. A profile-edit presenter refreshes user
 * info whenever an IntegralEvent arrives, and its success callback stores the user and updates the
 * header. onDestroyView undoes the bindings and the event registration.
 */
package com.zaltano.echeshi.profile.integral.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseListFragment;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.goods.fragment.GoodsFragment;
import com.zaltano.echeshi.goods.model.GoodsList;
import com.zaltano.echeshi.main.fragment.WebFragment;
import com.zaltano.echeshi.profile.auth.model.User;
import com.zaltano.echeshi.profile.edit.model.OrderCnt;
import com.zaltano.echeshi.profile.edit.presenter.ProfileEditContract;
import com.zaltano.echeshi.profile.edit.presenter.ProfileEditPresenterImpl;
import com.zaltano.echeshi.profile.integral.adapter.IntegralGoodsAdapter;
import com.zaltano.echeshi.profile.integral.model.IntegralEvent;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.ContextUtils;
import com.zaltano.echeshi.utils.GsonUtils;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IntegralFragment extends BaseListFragment implements ProfileEditContract.ProfileEditView {

    @Override
    public String getUrl() {
        return "http://service.example/home/product/listProduct";
    }

    /**
     * The request body holds the page number, a page size, a flag asking only for points products,
     * and the user's coordinates when a location is known; the JSON is then encoded by
     * CipherUtils. If a put throws, the fields added before it are still encoded and sent.
     */
    @Override
    public String getPostData(int currentPage, int pageSize) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("curr_page", currentPage);
            jsonObject.put("page_number", pageCount);
            jsonObject.put("is_points_product", "1");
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
     * Backing list given to the adapter; the item click handler reads products from it by
     * position, and a non-empty first page clears it before new rows arrive.
     */
    private List<GoodsList.ListBean> list = new ArrayList<>();

    @Bind(R.id.rv_goods)
    RecyclerView mRvGoods;
    /**
     * Points text inside the list header; getHeaderView sets it first and
     * requestUpdateUserInfoSuccess updates it.
     */
    private TextView mTvIntegral;
    /**
     * Empty-state header view, inflated at most once while it stays non-null and reset in
     * onDestroyView.
     */
    private View mEmptyView;

    private ProfileEditPresenterImpl mProfileEditPresenter;

    @Override
    public String getTitle() {
        return "积分";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_integral;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The adapter is built first, so mBaseQuickAdapter is already assigned when super.initView
        // runs.
        initAdapter();
        super.initView(view, savedInstanceState);
        mProfileEditPresenter = new ProfileEditPresenterImpl(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Item ids 1 and 2 are the values onOptionsItemSelected switches on; both items stay in
        // the overflow menu.
        menu.add(0, 1, 0, "积分明细").setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, 2, 0, "积分规则").setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void cancelRequest() {
        if (mProfileEditPresenter != null) {
            mProfileEditPresenter.cancelAllRequest();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Id 1 pushes the points log screen and id 2 the rules web page. The superclass still
        // receives every item, including these two.
        switch (item.getItemId()) {
            case 1:
                start(IntegralListFragment.newInstance());
                break;
            case 2:
                start(WebFragment.newInstance("http://service.example/weixinx/client/member/pointRule", "积分规则", false));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initAdapter() {
        // With no bound RecyclerView nothing is set up, and mBaseQuickAdapter stays unassigned.
        if (mRvGoods != null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
            mRvGoods.setLayoutManager(gridLayoutManager);
            mBaseQuickAdapter = new IntegralGoodsAdapter(R.layout.view_item_integral_goods, list);
            mRvGoods.setAdapter(mBaseQuickAdapter);
            mBaseQuickAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    start(GoodsFragment.newInstance(list.get(position).getProduct_guid(), null, list.get(position).getProduct_name()));
                }
            });
            // Header index 0 puts the points header first; the empty-state view is later inserted
            // at index 1, below it.
            mBaseQuickAdapter.addHeaderView(getHeaderView(), 0);
        }
    }

    private View getHeaderView() {
        // Inflated against the list's parent without attaching, so its layout params resolve while
        // the adapter adds the view itself. The points text comes from EcsApp.user, which must
        // already hold info when this runs.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.view_component_integral_header, getParentView(), false);
        mTvIntegral = (TextView) headerView.findViewById(R.id.tv_money);
        mTvIntegral.setText(EcsApp.user.getInfo().getCuser_point());
        return headerView;
    }

    /**
     * Runs on the main thread for each IntegralEvent on the default bus; the refreshed info
     * reaches requestUpdateUserInfoSuccess, which updates the header points.
     */
    public void onEventMainThread(IntegralEvent integralEvent) {
        mProfileEditPresenter.requestUpdateUserInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // Resetting it lets a recreated view inflate and add a fresh empty header instead of
        // skipping that step.
        mEmptyView = null;
    }

    /**
     * A null parse result, a status other than 200, or a JSONException each show the error view;
     * only a 200 response passes its product list on.
     */
    @Override
    public void onSuccess(String s) {
        super.onSuccess(s);
        try {
            BaseModel<GoodsList> baseModel = GsonUtils.fromJson(s, new TypeToken<BaseModel<GoodsList>>() {
            });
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

    @Override
    public ViewGroup getParentView() {
        return (ViewGroup) mRvGoods.getParent();
    }

    /**
     * Does nothing once isFinish is true. Example: page 1 with 0 items adds the empty header once;
     * page 3 with 0 items ends load-more and adds the no-more footer; page 1 with 10 items clears
     * list and hands over all 10 with load-more still on.
     */
    private void showSuccessView(List<GoodsList.ListBean> result) {
        if (isFinish()) {
            return;
        }
        if (result.size() == 0) {
            if (currentPage == 1) {
                if (mEmptyView == null) {
                    mEmptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_integral, getParentView(), false);
                    mBaseQuickAdapter.addHeaderView(mEmptyView, 1);
                }
            } else {
                // Passing false tells the adapter that no further page follows, and the added
                // footer shows the no-more message.
                mBaseQuickAdapter.notifyDataChangedAfterLoadMore(false);
                mBaseQuickAdapter.addFooterView(LayoutInflater.from(getContext()).inflate(R.layout.view_ecs_load_more_empty, getParentView(), false));
            }
        } else if (result.size() > 0) {
            // A refresh loads page 1 again, which replaces the rows shown.
            if (currentPage == 1) {
                list.clear();
            }
            mBaseQuickAdapter.notifyDataChangedAfterLoadMore(result, true);
        }

        showContentView();
    }

    public static IntegralFragment newInstance() {

        Bundle args = new Bundle();

        IntegralFragment fragment = new IntegralFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void requestUploadHeaderSuccess(String s) {

    }

    @Override
    public void requestUploadHeaderFail() {

    }

    @Override
    public void requestUserOrderCntSuccess(OrderCnt orderCnt) {

    }

    /**
     * The global user is replaced with a new User holding the returned info and saved, then the
     * header's points text is updated.
     */
    @Override
    public void requestUpdateUserInfoSuccess(User.InfoBean result) {
        User user = new User();
        user.setInfo(result);
        EcsApp.user = user;
        ContextUtils.saveUser(getContext(), user);
        mTvIntegral.setText(result.getCuser_point());
    }

    @Override
    public void requestUpdateUserInfoFail() {

    }

    @Override
    public void requestSignSuccess(String msg) {

    }

    @Override
    public void requestSignFail(String msg) {

    }
}
