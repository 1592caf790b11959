/*
 * Shows the user's points log as a paged vertical list with dividers. getUrl and getPostData
 * describe each page request for the current user. onSuccess parses the response and passes its
 * entries to showSuccessView, which clears, appends or ends paging depending on the page number
 * and the result size. initView builds the adapter before the base setup, and cancelRequest has
 * nothing to cancel.
 */
package com.zaltano.echeshi.profile.integral.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseListFragment;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.profile.integral.adapter.IntegralListAdapter;
import com.zaltano.echeshi.profile.integral.model.IntegralLog;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IntegralListFragment extends BaseListFragment {

    /**
     * Backing list given to the adapter; any result for page 1 clears it first.
     */
    private List<IntegralLog.ListBean> list = new ArrayList<>();

    @Bind(R.id.rv_orders)
    RecyclerView mRvIntegral;

    @Override
    public String getTitle() {
        return "积分明细";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_integral_list;
    }

    @Override
    public String getUrl() {
        return "http://service.example/home/member/listPointsLog";
    }

    /**
     * Sends the page number, the page size and the user id. EcsApp.user and its info must be
     * non-null, because a NullPointerException would not be caught by the JSONException handler.
     */
    @Override
    public String getPostData(int currentPage, int pageSize) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("curr_page", currentPage);
            jsonObject.put("page_number", pageSize);
            jsonObject.put("cuser_guid", EcsApp.user.getInfo().getCuser_guid());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(jsonObject);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Builds the adapter before super.initView so mBaseQuickAdapter is assigned by then; there
        // is no null check, so mRvIntegral must already be bound.
        initAdapter();
        super.initView(view, savedInstanceState);
    }

    @Override
    public void cancelRequest() {

    }

    /**
     * Each call adds one more divider decoration to the same RecyclerView, and the divider builder
     * uses the activity as its context.
     */
    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mBaseQuickAdapter = new IntegralListAdapter(R.layout.view_item_integral_list, list);
        mRvIntegral.setAdapter(mBaseQuickAdapter);
        mRvIntegral.setLayoutManager(linearLayoutManager);
        mRvIntegral.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).build());
    }

    public static IntegralListFragment newInstance() {

        Bundle args = new Bundle();

        IntegralListFragment fragment = new IntegralListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSuccess(String s) {
        super.onSuccess(s);
        try {
            BaseModel<IntegralLog> baseModel = GsonUtils.fromJson(s, new TypeToken<BaseModel<IntegralLog>>() {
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
        // Returns null while the RecyclerView is unbound; inflating with a null parent then gives
        // the view no parent layout params.
        return mRvIntegral != null ? ((ViewGroup) mRvIntegral.getParent()) : null;
    }

    /**
     * Trace: page 1 with 0 entries clears the list, stops load-more and sets the empty-record
     * view; page 2 with 0 entries stops load-more and adds the no-more footer; page 1 with 8
     * entries clears and then adds them; page 2 with 8 adds them. Nothing happens once isFinish is
     * true.
     */
    private void showSuccessView(List<IntegralLog.ListBean> result) {
        if (!isFinish()) {
            if (result.size() == 0) {
                if (currentPage == 1) {
                    list.clear();
                    mBaseQuickAdapter.notifyDataChangedAfterLoadMore(result, false);
                    mBaseQuickAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.view_empty_integral_record, getParentView(), false));
                } else {
                    mBaseQuickAdapter.notifyDataChangedAfterLoadMore(false);
                    mBaseQuickAdapter.addFooterView(LayoutInflater.from(mContext).inflate(R.layout.view_ecs_load_more_empty, getParentView(), false));
                }
            } else {
                if (currentPage == 1) {
                    list.clear();
                    mBaseQuickAdapter.notifyDataChangedAfterLoadMore(result, true);
                } else if (result.size() > 0) {
                    mBaseQuickAdapter.notifyDataChangedAfterLoadMore(result, true);
                }
            }
            showContentView();
        }
    }
}
