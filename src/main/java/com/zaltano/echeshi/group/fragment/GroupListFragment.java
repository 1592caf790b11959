/*
 * Shows a paged list of group-buying activities inside a pull-to-refresh layout. The base list
 * fragment drives the paging: for each page it asks this class for the URL and an encoded body,
 * then hands the response text to onSuccess. onSuccess parses that text and passes the rows to
 * showSuccessView, which resets or extends the adapter depending on whether currentPage is 1 and
 * whether any rows came back. Tapping a row or one of its child views opens the goods screen for
 * that group, and the menu item opens the create screen.
 */
package com.zaltano.echeshi.group.fragment;

import android.os.Bundle;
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
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseListFragment;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.common.view.EcsRefreshView;
import com.zaltano.echeshi.group.adapter.GroupListAdapter;
import com.zaltano.echeshi.group.model.Group;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 团购列表
 */
public class GroupListFragment extends BaseListFragment {
    @Bind(R.id.rv_orders)
    RecyclerView mRvOrders;
    @Bind(R.id.layout_refresh)
    EcsRefreshView mLayoutRefresh;
    /**
     * Holds the rows given to the adapter. The click handlers look rows up in it by adapter
     * position, and it is cleared whenever page 1 loads.
     */
    private List<Group.ListBean> list = new ArrayList<>();

    @Override
    public String getTitle() {
        return "团购列表";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_group_list;
    }

    @Override
    public String getUrl() {
        return "http://api.groupbuy.example/home/groupBuying/listGroupBuying";
    }

    @Override
    public String getPostData(int currentPage, int pageSize) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("curr_page", currentPage);
            jsonObject.put("page_number", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(jsonObject);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The adapter field is set before the base initView runs, so it is already in place when
        // that code executes.
        initAdapter();
        super.initView(view, savedInstanceState);
    }

    private void initAdapter() {
        mBaseQuickAdapter = new GroupListAdapter(R.layout.view_item_group_list, list);
        LinearLayoutManager layout = new LinearLayoutManager(getContext());
        mRvOrders.setLayoutManager(layout);
        mRvOrders.setAdapter(mBaseQuickAdapter);
        mRvOrders.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getActivity()).build());
        //设置item监听事件
        mBaseQuickAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The row click and the child-view click do the same thing: each opens the goods
                // screen with the clicked row's gbr_guid and gb_guid, passing false as the flag.
                start(GroupGoodsFragment.newInstance(list.get(position).getGbr_guid(), false, list.get(position).getGb_guid()));
            }
        });

        mBaseQuickAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, final int position) {
                start(GroupGoodsFragment.newInstance(list.get(position).getGbr_guid(), false, list.get(position).getGb_guid()));
            }
        });
    }

    @Override
    public ViewGroup getParentView() {
        return (ViewGroup) mRvOrders.getParent();
    }

    @Override
    public String getEmptyText() {
        return "暂无团购活动，快去发起活动把";
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds one item with id 1, always shown in the action bar.
        menu.add(Menu.NONE, 1, Menu.NONE, "我要开团").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The create screen opens whichever item is selected, and the selection still goes on to
        // the base handling.
        start(GroupCreateFragment.newInstance());
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void cancelRequest() {
        super.cancelRequest();
    }

    public static GroupListFragment newInstance() {
        Bundle args = new Bundle();
        GroupListFragment fragment = new GroupListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The generated binder fills mRvOrders and mLayoutRefresh only after the base class has
        // produced the root view.
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);

        try {
            // The TypeToken keeps the full generic type BaseModel<Group>, so Gson can build the
            // nested result. A null model, a status other than 200, or a JSONException all end in
            // the error view.
            BaseModel<Group> baseModel = GsonUtils.fromJson(
                    result,
                    new TypeToken<BaseModel<Group>>() {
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
    private void showSuccessView(List<Group.ListBean> resultList) {
        // There are four cases. Page 1 with no rows clears the list, turns load-more off and sets
        // the empty view. A later page with no rows turns load-more off and adds the "no more
        // data" footer. Page 1 with rows clears the old data and loads the new rows with load-more
        // on. A later page with rows adds them with load-more still on. For example, an empty page
        // 3 after two full pages leaves the loaded rows in place and appends the footer.
        if (resultList.size() == 0) {
            if (currentPage == 1) {

                list.clear();
                mBaseQuickAdapter.notifyDataChangedAfterLoadMore(resultList, false);
                mBaseQuickAdapter.setEmptyView(getEmptyView());
            } else {
                //已经是最后一页则展示没有更多数据布局
                mBaseQuickAdapter.notifyDataChangedAfterLoadMore(false);
                // The RecyclerView's parent is passed as the inflation parent only so that the
                // footer gets matching layout params; it is not attached there.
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
        // The content view is shown in every branch, including the empty one, where the adapter's
        // empty view carries the message.
        showContentView();
    }
}
