/*
 * Shows a paged, filterable list of stores fetched from a server, with toolbar buttons for search
 * and a store map and rows that open one store. View setup waits until the fragment is first
 * visible, then builds the adapter, toolbar, base list view and a three-column drop-down filter
 * for city, service and sort order. Each filter choice sets area, serviceId or sort_field, resets
 * to page one and refreshes, and getPostData packs those fields, the keyword and any known
 * location into the encoded request body. onSuccess parses the reply, and showSuccessView replaces
 * or appends the rows in list.
 */
package com.zaltano.echeshi.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.baiiu.filter.DropDownMenu;
import com.baiiu.filter.interfaces.OnFilterDoneListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFilterListFragment;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.goods.fragment.SearchFragment;
import com.zaltano.echeshi.main.adapter.StoreAdapter;
import com.zaltano.echeshi.main.adapter.StoreListDropMenuAdapter;
import com.zaltano.echeshi.store.fragment.StoreFragment;
import com.zaltano.echeshi.store.fragment.StoreMapFragment;
import com.zaltano.echeshi.store.model.StoreList;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreListFragment extends BaseFilterListFragment {
    @Bind(R.id.lv_store) public RecyclerView mLvStore;
    @Nullable @Bind(R.id.filterDropDownView) DropDownMenu mFilterDropDownView;

    /**
     * Search keyword from the arguments; it stays empty when none is given, and it decides which
     * empty view showSuccessView shows.
     */
    private String keyWord = "";
    /**
     * From the arguments; it picks start over startWithParent in all three navigation handlers
     * here.
     */
    private boolean canBack;
    /**
     * Kept so that setup deferred to onHiddenChanged can still pass the restored state to
     * initLazyView.
     */
    private Bundle mSavedInstanceState;

    /**
     * Rows loaded so far; handed to StoreAdapter, indexed by position on row clicks and passed
     * whole to the store map.
     */
    private List<StoreList.ListBean> list = new ArrayList<>();
    /**
     * Set just before initLazyView runs, so onHiddenChanged does not repeat a setup that has
     * already happened.
     */
    private boolean mInited = false;

    @Override public String getTitle() {
        return "门店";
    }

    @Override public int getLayoutId() {
        return R.layout.fragment_store_list;
    }

    @Override public String getUrl() {
        return "http://api.example/home/store/listStore";
    }

    @Override public void initView(View view, @Nullable Bundle savedInstanceState) {
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
        // Without arguments, keyWord stays empty and canBack stays false.
        if (getArguments() != null) {
            keyWord = getArguments().getString("keyWord");
            canBack = getArguments().getBoolean("canBack");
        }

    }

    /**
     * Setup runs now only if the fragment is visible, and a hidden one waits for onHiddenChanged.
     * A fresh start checks isHidden and passes no state, while a restore checks isSupportHidden
     * and passes the saved state.
     */
    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState == null) {
            if (!isHidden()) {
                mInited = true;
                initLazyView(null);
            }
        } else {
            if (!isSupportHidden()) {
                mInited = true;
                initLazyView(savedInstanceState);
            }
        }
    }

    /**
     * The adapter and toolbar are built before the root view goes to the base class's initView,
     * and the drop-down menu is added last.
     */
    private void initLazyView(@Nullable Bundle savedInstanceState) {
        initAdapter();
        initToolbar();
        super.initView(rootView, savedInstanceState);
        initDropMenu();
    }

    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Covers a fragment that was hidden when onActivityCreated ran: the first time it is
        // shown, the deferred setup runs with the state saved in onCreate.
        if (!mInited && !hidden) {
            mInited = true;
            initLazyView(mSavedInstanceState);
        }
    }

    private void initToolbar() {
        // Opens SearchFragment with argument 1.
        getToolbar().findViewById(R.id.tv_toolbar_search).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (canBack) {
                    start(SearchFragment.newInstance(1));
                } else {
                    startWithParent(SearchFragment.newInstance(1));
                }
            }
        });


        getToolbar().findViewById(R.id.tv_toolbar_store_map).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (canBack) {
                    // Passes list as it stands at click time, so the map gets only the pages
                    // fetched so far.
                    start(StoreMapFragment.newInstance(list));
                } else {
                    startWithParent(StoreMapFragment.newInstance(list));
                }

            }
        });
    }

    /**
     * Creates a vertical list whose StoreAdapter wraps list and stores it in the inherited
     * mBaseQuickAdapter, which showSuccessView later feeds.
     */
    public void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mLvStore.setLayoutManager(linearLayoutManager);
        mBaseQuickAdapter = new StoreAdapter(list);
        mLvStore.setAdapter(mBaseQuickAdapter);
        mBaseQuickAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener
                () {
            @Override public void onItemClick(View view, int position) {
                if (canBack) {
                    // The clicked position indexes list directly for the store's guid and name.
                    start(StoreFragment.newInstance(list.get(position).getStore_guid(), list.get(position)
                            .getStore_name()));
                } else {
                    startWithParent(StoreFragment.newInstance(list.get(position).getStore_guid(), list.get
                            (position).getStore_name()));
                }
            }
        });

        // 添加分割线
        mLvStore.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getActivity()).build()
        );
    }

    /**
     * Request filters set by the drop-down menu and read by getPostData; serviceId stays null
     * until a service is chosen.
     */
    public String area = "";
    public String serviceId;
    public String sort_field = "";

    /**
     * The filter is built only when the inherited service items exist. The first city, the first
     * service and the first sort option become the initial column titles.
     */
    private void initDropMenu() {
        if (mPlatformServiceItems != null) {
            // Default, nearest first and highest rated, in menu order; onFilterDone matches these
            // same strings.
            orderCond = Arrays.asList("默认排序", "附近优先", "评分最高");
            String[] titles = new String[]{mCities.get(0).getName(), mPlatformServiceItems.get(0)
                    .getPlatform_business_name(), orderCond.get(0)};
            StoreListDropMenuAdapter dropMenuAdpater = new StoreListDropMenuAdapter(titles, getContext(),
                    mCities, mPlatformServiceItems, orderCond);

            mFilterDropDownView.setMenuAdapter(dropMenuAdpater);
            dropMenuAdpater.setOnFilterDoneListener(new OnFilterDoneListener() {
                // position is the menu column: 0 sets area to the city title, except that one city
                // title clears it; 1 takes the service id from urlValue; 2 maps the sort title, so
                // that nearest first gives distance and highest rated gives store_star_quantum.
                @Override public void onFilterDone(int position, String positionTitle, String urlValue) {
                    mFilterDropDownView.setPositionIndicatorText(position, positionTitle);
                    mFilterDropDownView.close();
                    if (position == 0) {
                        if (positionTitle.equals("呼和浩特")) {
                            area = "";
                        } else {
                            area = positionTitle;
                        }
                    }

                    if (position == 1) {
                        serviceId = urlValue;
                    }

                    if (position == 2) {
                        if (positionTitle.equals("默认排序")) {
                            sort_field = "";
                        }
                        if (positionTitle.equals("附近优先")) {
                            sort_field = "distance";
                        }
                        if (positionTitle.equals("评分最高")) {
                            sort_field = "store_star_quantum";
                        }
                    }
                    // Paging restarts at page one, so the refreshed results replace list instead
                    // of being appended to it.
                    currentPage = 1;
                    refreshData();
                }
            });
        }
    }

    @Override public ViewGroup getParentView() {
        return ((ViewGroup) mLvStore.getParent());
    }

    @Override public int getPageCount() {
        // Ten stores per page.
        return 10;
    }

    @Override
    public String getPostData(int currentPage, int pageCount) {
        // For example, page 2 with size 10 and nearest first chosen gives curr_page 2, page_number
        // 10, sort_field distance and sort_type desc. The user's latitude and longitude are added
        // only when the app has a location. If a put fails, the error is printed and the object
        // built so far is still encoded.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("curr_page", currentPage);
            jsonObject.put("page_number", pageCount);
            jsonObject.put("sort_field", sort_field);
            jsonObject.put("area", area);
            jsonObject.put("sort_type", "desc");
            jsonObject.put("business_guid", serviceId);
            jsonObject.put("keyword", keyWord);
            if (EcsApp.bdLocation != null) {
                jsonObject.put("user_lat", EcsApp.bdLocation.getLatitude());
                jsonObject.put("user_lng", EcsApp.bdLocation.getLongitude());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return CipherUtils.encode(jsonObject);
    }

    @Override public boolean isCanBack() {
        return canBack;
    }

    /**
     * The arguments are read back in onCreate under the same keys.
     */
    public static StoreListFragment newInstance(String keyWord, boolean canBack) {
        Bundle args = new Bundle();
        args.putString("keyWord", keyWord);
        args.putBoolean("canBack", canBack);
        StoreListFragment fragment = new StoreListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * An empty first page clears list and shows an empty view, which is the search one when a
     * keyword is set. An empty later page ends load-more and adds a footer. A non-empty first page
     * clears list before adding the results, and a later page appends them. The content view is
     * shown in every case.
     */
    private void showSuccessView(List<StoreList.ListBean> resultList) {
        if (resultList.size() == 0) {
            if (currentPage == 1) {
                if (TextUtils.isEmpty(keyWord)) {
                    list.clear();
                    mBaseQuickAdapter.notifyDataSetChanged();
                    mBaseQuickAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout
                            .view_default_empty, getParentView(), false));
                } else {
                    list.clear();
                    mBaseQuickAdapter.notifyDataSetChanged();
                    mBaseQuickAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout
                            .view_empty_search, getParentView(), false));
                }
            } else {
                mBaseQuickAdapter.notifyDataChangedAfterLoadMore(false);
                mBaseQuickAdapter.addFooterView(LayoutInflater.from(getContext()).inflate(R.layout
                        .view_ecs_load_more_empty, getParentView(), false));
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
        showContentView();
    }

    /**
     * A null model, a status other than 200 or a JSONException shows the error view; only status
     * 200 passes the store list on.
     */
    @Override public void onSuccess(String result) {
        super.onSuccess(result);
        try {
            BaseModel<StoreList> baseModel = GsonUtils.fromJson(result, new TypeToken<BaseModel<StoreList>>() {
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

    @Override public void onError(Exception exception) {
        super.onError(exception);
        showErrorView();
    }
}
