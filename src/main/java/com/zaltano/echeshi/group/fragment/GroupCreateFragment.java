/*
 * Lists the group-buy rules that stores have opened, one page of results per request. getUrl and
 * getPostData supply each request, and onSuccess parses the reply and passes the rows to
 * showSuccessView. showSuccessView replaces or extends the list depending on the page. Tapping a
 * row, or its button, opens GroupGoodsFragment for that rule's guid.
 */
package com.zaltano.echeshi.group.fragment;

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
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseListFragment;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.common.view.EcsRefreshView;
import com.zaltano.echeshi.group.adapter.GroupStartAdapter;
import com.zaltano.echeshi.group.model.GroupRule;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupCreateFragment extends BaseListFragment {
    @Bind(R.id.rv_orders)
    RecyclerView mRvOrders;
    @Bind(R.id.layout_refresh)
    EcsRefreshView mLayoutRefresh;

    /**
     * The adapter is built on this list, so clearing it empties what is shown, and the click
     * handlers read rules from it by position.
     */
    private List<GroupRule.ListBean> list = new ArrayList<>();

    @Override
    public String getTitle() {
        return "我要开团";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_group_start;
    }

    @Override
    public String getUrl() {
        return "http://mall.example/home/groupBuying/listGroupBuyingRule";
    }

    @Override
    public String getPostData(final int currentPage, int pageSize) {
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
        // initAdapter runs first so mBaseQuickAdapter is already set when the base initView runs.
        initAdapter();
        super.initView(view, savedInstanceState);
    }

    private void initAdapter() {
        // Nothing is set up if the RecyclerView was not bound.
        if (mRvOrders != null) {
            mBaseQuickAdapter = new GroupStartAdapter(R.layout.view_item_group_start, list);
            LinearLayoutManager layout = new LinearLayoutManager(getContext());
            mRvOrders.setLayoutManager(layout);
            mRvOrders.setAdapter(mBaseQuickAdapter);
            mRvOrders.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).build());

            // A tap on the row and a tap on its btn_option open the same goods page.
            mBaseQuickAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    // i is the adapter position, used directly as an index into list.
                    start(GroupGoodsFragment.newInstance(list.get(i).getGbr_guid(), true, ""));
                }
            });

            mBaseQuickAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    start(GroupGoodsFragment.newInstance(list.get(i).getGbr_guid(), true, ""));
                }
            });
        }
    }

    @Override
    public void cancelRequest() {
        super.cancelRequest();
    }

    public static GroupCreateFragment newInstance() {
        Bundle args = new Bundle();
        GroupCreateFragment fragment = new GroupCreateFragment();
        fragment.setArguments(args);
        return fragment;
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
    public void onSuccess(String result) {
        super.onSuccess(result);

        try {
            // The anonymous TypeToken keeps the full generic type BaseModel<GroupRule> so Gson can
            // build the nested result.
            BaseModel<GroupRule> baseModel = GsonUtils.fromJson(result, new TypeToken<BaseModel<GroupRule>>() {
            });
            // A null parse counts as an error, as does any status other than 200.
            if (baseModel == null) {
                showErrorView();
                return;
            }
            if (baseModel.status == 200) {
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
        // The list's parent is used as the inflate parent for the end-of-list footer.
        return (ViewGroup) mRvOrders.getParent();
    }

    @Override
    public String getEmptyText() {
        return "暂无商家发起团购";
    }

    private void showSuccessView(List<GroupRule.ListBean> resultList) {
        // Four cases: page 1 empty shows the empty view; a later empty page turns off load-more
        // and adds a footer; page 1 with rows replaces the list; a later page with rows is
        // appended.
        if (resultList.size() == 0) {
            if (currentPage == 1) {
                // The adapter adds the new rows to its data, which is list, so clearing first
                // makes page 1 replace old rows instead of adding to them.
                list.clear();
                mBaseQuickAdapter.notifyDataChangedAfterLoadMore(resultList, false);
                mBaseQuickAdapter.setEmptyView(getEmptyView());
            } else {
                // No rows beyond page 1 means no more pages, so load-more is turned off and the
                // footer marks the end.
                mBaseQuickAdapter.notifyDataChangedAfterLoadMore(false);
                mBaseQuickAdapter.addFooterView(LayoutInflater.from(mContext).inflate(R.layout.view_ecs_load_more_empty, getParentView(), false));
            }
        } else {
            if (currentPage == 1) {
                list.clear();
                mBaseQuickAdapter.notifyDataChangedAfterLoadMore(resultList, true);
            } else {
                if (resultList.size() > 0) {
                    mBaseQuickAdapter.notifyDataChangedAfterLoadMore(resultList, true);
                }
            }
        }
        // The content view is shown in every one of the four cases.
        showContentView();
    }
}
