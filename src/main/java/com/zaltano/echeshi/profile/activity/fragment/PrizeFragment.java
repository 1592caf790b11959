/*
 * Paged list of the user's prize-winning records, where a row's button can redeem the prize.
 * BaseListFragment drives the paging: getUrl and getPostData describe each page request, and
 * onSuccess parses the reply into BaseModel<Awards>. showSuccessView then merges the page into the
 * adapter, according to currentPage. The list field is shared by the adapter and the click
 * handler. A child click on a row either posts an exchange request or opens the goods page. A
 * successful exchange triggers autoRefresh so the list reloads.
 */
package com.zaltano.echeshi.profile.activity.fragment;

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
import com.lzy.okgo.callback.StringCallback;
import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseListFragment;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.common.view.EcsRefreshView;
import com.zaltano.echeshi.goods.fragment.GoodsFragment;
import com.zaltano.echeshi.profile.activity.adapter.PrizeAdapter;
import com.zaltano.echeshi.profile.activity.model.Awards;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.zaltano.echeshi.utils.HttpUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PrizeFragment extends BaseListFragment {


    @Bind(R.id.rv_orders)
    RecyclerView mRvOrders;
    @Bind(R.id.layout_refresh)
    EcsRefreshView mLayoutRefresh;

    /**
     * Backing list handed to PrizeAdapter; the click handler reads rows from it by position, and
     * it is cleared whenever page 1 arrives.
     */
    private List<Awards.ListBean> list = new ArrayList<>();

    public static PrizeFragment newInstance() {
        Bundle args = new Bundle();
        PrizeFragment fragment = new PrizeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getTitle() {
        return "中奖纪录";
    }



    @Override
    public int getLayoutId() {
        return R.layout.fragment_awards;
    }

    @Override
    public String getUrl() {
        return "http://api.example/home/activity/listWinPrizeLog";
    }


    @Override
    public String getPostData(int currentPage, int pageSize) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("curr_page", currentPage);
            jsonObject.put("page_number", pageSize);
            // EcsApp.user and its info must be non-null here, or this throws NullPointerException.
            jsonObject.put("cuser_guid", EcsApp.user.getInfo().getCuser_guid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(jsonObject);
    }


    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // initAdapter runs first so mBaseQuickAdapter and the RecyclerView are ready before the
        // base initView runs.
        initAdapter();
        super.initView(view, savedInstanceState);
    }


    private void initAdapter() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mBaseQuickAdapter = new PrizeAdapter(R.layout.view_item_awards, list);
        mRvOrders.setAdapter(mBaseQuickAdapter);
        mRvOrders.setLayoutManager(linearLayoutManager);
        mRvOrders.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).build());
        mBaseQuickAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Position indexes the same list the adapter displays.
                Awards.ListBean listBean = list.get(position);
                // type "6" is exchanged directly, type "3" opens the goods page
                if (listBean.getActivity_prize_type().equals("6")) {
                    requestExchange(listBean);
                } else if (listBean.getActivity_prize_type().equals("3")) {
                    start(GoodsFragment.newInstance(listBean.getActivity_prize_target_guid(),null,null));
                }

            }
        });
    }

    /**
     * Shows a wait dialog and posts the target guid, user guid and draw guid. Each callback path
     * hides the dialog again: parsed reply, null reply, parse exception and network error.
     */
    private void requestExchange(Awards.ListBean listBean) {
        showWaitDialog("兑换中");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("prize_target_guid", listBean.getActivity_prize_target_guid());
            jsonObject.put("cuser_guid", EcsApp.user.getInfo().getCuser_guid());
            jsonObject.put("draw_guid", listBean.getDraw_guid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtils.post("http://api.example/home/activity/exchangeProduct", CipherUtils.encode(jsonObject), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    hideWaitDialog();
                    BaseModel baseModel = GsonUtils.fromJson(s, new TypeToken<BaseModel>() {
                    });
                    if (baseModel == null) {
                        showToast("兑换失败");
                        return;
                    }
                    // Only status 200 counts as success; any other status shows the server's msg.
                    if (baseModel.status == 200) {
                        showToast("兑换成功，请到订单中心内查看");
                        // The view may be unbound by the time the reply arrives, so refresh only
                        // while the layout is still attached.
                        if (mLayoutRefresh != null) {
                            mLayoutRefresh.autoRefresh();
                        }
                    } else {
                        showToast(baseModel.msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    hideWaitDialog();
                    showToast("兑换失败");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideWaitDialog();
                showToast("网络错误");
            }
        });
    }


    @Override
    public ViewGroup getParentView() {
        // The empty and footer views are inflated against this parent; before binding or after
        // unbind it falls back to the base class's parent.
        return mRvOrders != null ? (ViewGroup) mRvOrders.getParent() : super.getParentView();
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


    @Override
    public void onSuccess(String s) {
        super.onSuccess(s);
        try {
            // A null result or a non-200 status both show the error view, the same as a parse
            // exception.
            BaseModel<Awards> baseModel = GsonUtils.fromJson(s, new TypeToken<BaseModel<Awards>>() {
            });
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

    /**
     * Four cases follow. On page 1 with rows, the list is cleared and the rows are added with
     * loading more still on. A later page with rows is appended. An empty page 1 clears the list,
     * turns loading off and sets the empty-prize view. An empty later page stops loading more and
     * adds a no-more footer. For example, 10 rows on page 1 and then 0 on page 2 leave 10 rows
     * plus the footer.
     */
    private void showSuccessView(List<Awards.ListBean> resultList) {
        if (resultList.size() == 0) {
            if (currentPage == 1) {
                list.clear();
                mBaseQuickAdapter.notifyDataChangedAfterLoadMore(resultList, false);
                // attachToRoot false takes layout params from the parent without adding the view
                // to it; the adapter places it.
                mBaseQuickAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.view_empty_prize, getParentView(), false));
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
        // Reached from every branch, so the content view replaces any loading view even when the
        // list is empty.
        showContentView();
    }
}
