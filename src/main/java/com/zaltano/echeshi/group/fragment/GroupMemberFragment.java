/*
 * Shows the paged members who joined one group-buying activity, chosen by a groupId argument.
 * newInstance puts the id into the arguments, onCreate reads it, and getPostData sends it as
 * gb_guid with each page that the base list fragment requests. The response reaches onSuccess,
 * which parses it and passes the rows to showSuccessView. That method clears or extends the
 * adapter based on currentPage and the row count. Rows have no click handling.
 */
package com.zaltano.echeshi.group.fragment;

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
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseListFragment;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.common.view.EcsRefreshView;
import com.zaltano.echeshi.group.adapter.GroupMemberAdapter;
import com.zaltano.echeshi.group.model.GroupMember;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 团购成员
 */
public class GroupMemberFragment extends BaseListFragment {

    @Bind(R.id.rv_orders)
    RecyclerView mRvOrders;
    @Bind(R.id.layout_refresh)
    EcsRefreshView mLayoutRefresh;
    private List<GroupMember.ListBean> list = new ArrayList<>();
    /**
     * Set in onCreate from the arguments and null if there are none. With a null value, the
     * gb_guid key is left out of the request body.
     */
    private String groupId;

    @Override
    public String getTitle() {
        return "团购成员";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_group_member;
    }

    @Override
    public String getUrl() {
        return "http://api.groupbuy.example/home/groupBuying/listJoinGroupBuyingMember";
    }

    @Override
    public String getPostData(int currentPage, int pageSize) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("gb_guid", groupId);
            jsonObject.put("curr_page", currentPage);
            jsonObject.put("page_number", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(jsonObject);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The adapter is created before the base initView so that the field is set when that code
        // runs.
        initAdapter();
        super.initView(view, savedInstanceState);
    }

    private void initAdapter() {
        mBaseQuickAdapter = new GroupMemberAdapter(R.layout.view_item_group_member, list);
        LinearLayoutManager layout = new LinearLayoutManager(getContext());
        mRvOrders.setLayoutManager(layout);
        mRvOrders.setAdapter(mBaseQuickAdapter);
        mRvOrders.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getActivity()).build());
    }

    @Override
    public void cancelRequest() {
        super.cancelRequest();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the base teardown.
        ButterKnife.unbind(this);
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);

        try {
            // The TypeToken keeps the generic type BaseModel<GroupMember> for Gson. A null model,
            // a non-200 status, or a JSONException lead to the error view.
            BaseModel<GroupMember> baseModel = GsonUtils.fromJson(
                    result,
                    new TypeToken<BaseModel<GroupMember>>() {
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
     * 请求成功
     *
     * @param resultList list
     */
    private void showSuccessView(List<GroupMember.ListBean> resultList) {
        // An empty page 1 clears the list, turns load-more off and sets the empty view. An empty
        // later page turns load-more off and adds the "no more data" footer. A non-empty page 1
        // replaces the old rows with load-more on, and a non-empty later page adds its rows. For
        // example, an empty page 4 keeps the earlier rows and appends the footer.
        if (resultList.size() == 0) {
            if (currentPage == 1) {

                list.clear();
                mBaseQuickAdapter.notifyDataChangedAfterLoadMore(resultList, false);
                mBaseQuickAdapter.setEmptyView(getEmptyView());
            } else {
                //已经是最后一页则展示没有更多数据布局
                mBaseQuickAdapter.notifyDataChangedAfterLoadMore(false);
                mBaseQuickAdapter.addFooterView(
                        LayoutInflater.from(mContext).inflate(
                                R.layout.view_ecs_load_more_empty,
                                getParentView(),
                                false));
            }
        } else {
            if (currentPage == 1) {
                list.clear();
                mBaseQuickAdapter.notifyDataChangedAfterLoadMore(resultList, true);

            } else if (resultList.size() > 0) {

                mBaseQuickAdapter.notifyDataChangedAfterLoadMore(resultList, true);

            }
        }
        // Shown after every branch, including the empty case.
        showContentView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            groupId = getArguments().getString("groupId");
        }
    }

    public static GroupMemberFragment newInstance(String groupId) {
        Bundle args = new Bundle();
        args.putString("groupId", groupId);
        GroupMemberFragment fragment = new GroupMemberFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getEmptyText() {
        return "暂无团购人员";
    }

    @Override
    public ViewGroup getParentView() {
        // The RecyclerView's parent supplies layout params when the footer is inflated; it is not
        // used to attach the footer.
        return (ViewGroup) mRvOrders.getParent();
    }

}
