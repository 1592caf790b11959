/*
 * Shows a paged list of shop activities on top of BaseListFragment. The fragment supplies the list
 * endpoint and an encoded paging body through getUrl and getPostData. onSuccess parses each reply
 * and showSuccessView updates the adapter according to currentPage. Tapping a row opens that
 * activity's web page in a WebFragment.
 */
package com.zaltano.echeshi.profile.activity.fragment;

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
import com.zaltano.echeshi.common.view.EcsRefreshView;
import com.zaltano.echeshi.main.fragment.WebFragment;
import com.zaltano.echeshi.profile.activity.adapter.BusinessActivityAdapter;
import com.zaltano.echeshi.profile.activity.model.Activity;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.zaltano.echeshi.utils.ViewUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessActivityFragment extends BaseListFragment {
    @Bind(R.id.rv_orders)
    RecyclerView mRvOrders;
    @Bind(R.id.layout_refresh)
    EcsRefreshView mLayoutRefresh;

    /**
     * Given to the adapter as its data and read by position in the item click handler, so
     * positions in the list match rows on screen.
     */
    private List<Activity.ListBean> list = new ArrayList<>();

    @Override
    public String getTitle() {
        return "店铺活动";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_business_activity;
    }

    @Override
    public String getUrl() {
        return "http://api.example/home/activity/listActivity";
    }

    @Override
    public String getPostData(int currentPage, int pageSize) {
        // For page 1 with size 10 the body is {"curr_page":1,"page_number":10,"from":"2"} before
        // CipherUtils encoding.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("curr_page", currentPage);
            jsonObject.put("page_number", pageSize);
            jsonObject.put("from", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = CipherUtils.encode(jsonObject);
        return data;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // initAdapter runs first, so mBaseQuickAdapter and the RecyclerView setup already exist
        // when the base initView runs.
        initAdapter();
        super.initView(view, savedInstanceState);
    }

    @Override
    public ViewGroup getParentView() {
        // The RecyclerView's parent is the container used when inflating the empty view and the
        // footer. Before binding, the base class's choice is used.
        return mRvOrders != null ? (ViewGroup) mRvOrders.getParent() : super.getParentView();
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mBaseQuickAdapter = new BusinessActivityAdapter(R.layout.view_item_business_activity, list);
        mRvOrders.setAdapter(mBaseQuickAdapter);
        mRvOrders.setLayoutManager(linearLayoutManager);
        // Adds an 8dp light-grey gap between rows.
        mRvOrders.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .size(ViewUtils.dip2px(getContext(), 8)).color(Color.parseColor("#eeeeee")).build());

        mBaseQuickAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // The URL is the activity index path with the type appended, followed by the guid,
                // the current user's guid and user_from 2. For example, type "2" and guid "g1"
                // give ".../activity/index2/activity_guid/g1/user_guid/<user>/user_from/2". This
                // needs EcsApp.user to be set. The page title is the activity name.
                Activity.ListBean listBean = list.get(i);
                String url = "http://api.example/weixinx/client/activity/index" + listBean.getActivity_type()
                        + "/activity_guid/" + listBean.getActivity_guid()
                        + "/user_guid/" + EcsApp.user.getInfo().getCuser_guid()
                        + "/user_from/2";
                start(WebFragment.newInstance(url, listBean.getActivity_name(), false));
            }
        });
    }

    @Override
    public void cancelRequest() {
        super.cancelRequest();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public static BusinessActivityFragment newInstance() {
        Bundle args = new Bundle();
        BusinessActivityFragment fragment = new BusinessActivityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSuccess(String result) {
        // The base class handles the reply before this class parses it.
        super.onSuccess(result);

        try {
            // A null parse or any status other than 200 shows the error view; only status 200
            // passes result.getList() on.
            BaseModel<Activity> baseResultModel = GsonUtils.fromJson(result, new TypeToken<BaseModel<Activity>>() {
            });
            if (baseResultModel == null) {
                showErrorView();
            } else if (baseResultModel.status == 200) {
                showSuccessView(baseResultModel.result.getList());
            } else {
                showErrorView();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showErrorView();
        }
    }

    private void showSuccessView(List<Activity.ListBean> resultList) {
        // An empty first page clears the rows, turns off load-more and shows the empty view. An
        // empty later page turns off load-more and adds an end-of-list footer. A non-empty first
        // page replaces the rows, and a non-empty later page appends, with load-more left on in
        // both cases.
        if (resultList.size() == 0) {
            if (currentPage == 1) {
                // Clearing first makes a refresh show only the new page instead of adding to the
                // old rows.
                list.clear();
                mBaseQuickAdapter.notifyDataChangedAfterLoadMore(resultList, false);
                mBaseQuickAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.view_empty_business_activity_order, getParentView(), false));
            } else {
                mBaseQuickAdapter.notifyDataChangedAfterLoadMore(false);
                mBaseQuickAdapter.addFooterView(LayoutInflater.from(mContext).inflate(R.layout.view_ecs_load_more_empty, getParentView(), false));
            }
        } else {
            if (currentPage == 1) {
                list.clear();
                mBaseQuickAdapter.notifyDataChangedAfterLoadMore(resultList, true);
            } else if (resultList.size() > 0) {
                mBaseQuickAdapter.notifyDataChangedAfterLoadMore(resultList, true);
            }
        }
        // The content view is shown in every case, including an empty list, because the empty
        // state is drawn by the adapter's empty view.
        showContentView();
    }
}
