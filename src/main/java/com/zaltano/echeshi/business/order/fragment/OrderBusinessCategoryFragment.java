/*
 * Shows a business's orders in four tabs, each an OrderBusinessListFragment with its own status
 * filter, under a title bar with store and service spinners and a search box. getUrl and
 * getPostData supply the store-list request, and onSuccess parses the reply, adds "all" entries
 * and builds the spinners. Picking a store sets storeId and loads its services into the second
 * spinner. Picking a service or tapping search posts a BuninessListRefreshEvent on the EventBus
 * carrying storeId, serviceId and the typed text. The listeners share list, storeId and serviceId,
 * which are only filled after a successful response.
 */
package com.zaltano.echeshi.business.order.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.base.fragment.BaseNetFragment;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.business.order.adapter.BusinessServiceAdapter;
import com.zaltano.echeshi.business.order.adapter.BusinessStoreAdapter;
import com.zaltano.echeshi.business.order.model.BuninessListRefreshEvent;
import com.zaltano.echeshi.business.order.model.StoreService;
import com.zaltano.echeshi.common.adapter.ViewPagerAdapter;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.zaltano.echeshi.utils.ViewUtils;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderBusinessCategoryFragment extends BaseNetFragment {

    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;
    @Bind(R.id.sp_business_store)
    Spinner mSpBusinessStore;
    @Bind(R.id.sp_business_service)
    Spinner mSpBusinessService;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.et_search_content)
    EditText mEtSearchContent;
    @Bind(R.id.iv_search)
    ImageView mIvSearch;
    @Bind(R.id.layout_spinner)
    LinearLayout mLayoutSpinner;
    @Bind(R.id.titlebar)
    LinearLayout mTitlebar;
    /**
     * Stores from the server, led by the "all stores" entry added in initVal; null until a
     * successful response, which the search button checks.
     */
    private List<StoreService> list;
    /**
     * GUIDs of the current spinner picks; the empty string marks the "all" entries, and both stay
     * null before any selection.
     */
    private String storeId, serviceId;
    /**
     * Cleared after the first service selection, so only that first selection posts no refresh
     * event.
     */
    private boolean isFirst = true;
    /**
     * Read from the arguments in onCreate; decides whether the back button finishes the whole
     * activity or only calls pop().
     */
    private boolean isCloseActivity;

    @Override
    public String getUrl() {
        return "http://api.store.example/home/store/listStoreByCuserGuid";
    }

    @Override
    public String getPostData() {
        // A JSONException is only printed, so the object is still encoded and sent with whatever
        // keys were put before the failure.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cuser_guid", EcsApp.user.getInfo().getCuser_guid());
            jsonObject.put("show_business", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(jsonObject);
    }

    @Override
    public String getTitle() {
        return "商家订单";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_business_category;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // With four pages and setOffscreenPageLimit(3) below, every list fragment stays alive once
        // created, since three pages either side covers all the others.
        mViewpager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), getFragmentList()));
        mTabLayout.setupWithViewPager(mViewpager);
        mViewpager.setOffscreenPageLimit(3);
        mIvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Search is ignored until a response has delivered at least one store; otherwise
                // it posts the current filters plus the typed text and then clears the box.
                if (list == null || list.size() == 0) return;
                EventBus.getDefault().post(new BuninessListRefreshEvent(storeId, serviceId, mEtSearchContent.getText().toString()));
                mEtSearchContent.setText(null);
            }
        });
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCloseActivity) {
                    getActivity().finish();
                } else {
                    pop();
                }
            }
        });
    }

    @Override
    public void initOther() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Copies the title bar's params into LinearLayout params and sets a top margin of the
            // status bar height, pushing the bar below the status bar on API 19 and above; the
            // other margins become 0.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mTitlebar.getLayoutParams());
            layoutParams.setMargins(0, ViewUtils.getStatusBarHeight(getContext()), 0, 0);
            mTitlebar.setLayoutParams(layoutParams);
        }
    }

    private List<BaseFragment> getFragmentList() {
        // Each tab gets a status filter string: empty for the first, then "1", "2" and the
        // combined "4,3" for the last.
        BaseFragment fragment1 = OrderBusinessListFragment.newInstance("");
        fragment1.setTabTitle("全部");
        BaseFragment fragment2 = OrderBusinessListFragment.newInstance("1");
        fragment2.setTabTitle("待支付");
        BaseFragment fragment3 = OrderBusinessListFragment.newInstance("2");
        fragment3.setTabTitle("待验证");
        BaseFragment fragment4 = OrderBusinessListFragment.newInstance("4,3");
        fragment4.setTabTitle("已完成");
        return Arrays.asList(fragment1, fragment2, fragment3, fragment4);
    }

    /**
     * Keeping the flag in the arguments lets it survive fragment recreation; onCreate reads it
     * back.
     */
    public static OrderBusinessCategoryFragment newInstance(boolean isCloseActivity) {
        Bundle args = new Bundle();
        args.putBoolean("isCloseActivity", isCloseActivity);
        OrderBusinessCategoryFragment fragment = new OrderBusinessCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key gives false, so the back button calls pop() rather than finishing the
            // activity.
            isCloseActivity = getArguments().getBoolean("isCloseActivity", false);
        }
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        try {
            // The TypeToken keeps the generic type, so Gson builds StoreService objects inside the
            // result list rather than raw maps.
            final BaseModel<List<StoreService>> listBaseModel = GsonUtils.fromJson(result, new TypeToken<BaseModel<List<StoreService>>>() {
            });
            // Only status 200 counts as success; any other status, or a JSONException, shows the
            // error view and leaves list unchanged.
            if (listBaseModel.status == 200) {
                list = listBaseModel.result;
                showSuccessView();
                showContentView();
            } else {
                showErrorView();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showErrorView();
        }

    }

    private void showSuccessView() {
        initVal();
        initSpinnerAdapter();
    }


    private void initVal() {
        // With no stores the spinner row is hidden and no "all" entries are added.
        if (list == null || list.size() == 0) {
            mLayoutSpinner.setVisibility(View.GONE);
            return;
        } else {
            mLayoutSpinner.setVisibility(View.VISIBLE);
        }
        // Prepend an "all services" entry to every store and an "all stores" entry to the list
        StoreService.PlatformBusinessBean platformBusinessBean = new StoreService.PlatformBusinessBean();
        platformBusinessBean.setPlatform_business_name("全部服务");
        platformBusinessBean.setPlatform_business_guid("");
        for (StoreService storeService :
                list) {
            storeService.getPlatform_business().add(0, platformBusinessBean);
        }
        StoreService storeService = new StoreService();
        storeService.setStore_guid("");
        storeService.setStore_name("全部门店");
        storeService.setPlatform_business(Arrays.asList(platformBusinessBean));
        list.add(0, storeService);
    }

    private void initSpinnerAdapter() {

        // Spinner positions index straight into list, so position 0 is the "all stores" entry.
        BusinessStoreAdapter businessStoreAdapter = new BusinessStoreAdapter(list, getContext(), R.color.colorWhite);
        mSpBusinessStore.setAdapter(businessStoreAdapter);
        mSpBusinessStore.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The chosen store's GUID is kept for getSelectStore and the refresh event, and
                // that store's services, led by the "all services" entry, become the service
                // spinner's items; the null check covers a callback after unbind has cleared the
                // field.
                storeId = list.get(position).getStore_guid();
                BusinessServiceAdapter serviceAdapter = new BusinessServiceAdapter(list.get(position).getPlatform_business(), getContext());
                if (mSpBusinessService != null)
                    mSpBusinessService.setAdapter(serviceAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mSpBusinessService.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The service is found in the store matching storeId, not by a stored store
                // position. Example: storeId "" matches "all stores", so position 0 gives the GUID
                // "".
                serviceId = getSelectStore().get(position).getPlatform_business_guid();
                if (!isFirst) {
                    EventBus.getDefault().post(new BuninessListRefreshEvent(storeId, serviceId, mEtSearchContent.getText().toString()));
                    mEtSearchContent.setText(null);
                }
                isFirst = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private List<StoreService.PlatformBusinessBean> getSelectStore() {
        for (StoreService storeService :
                list) {
            // TextUtils.equals accepts null on either side; the first store with an equal GUID
            // wins, and with no match an empty list is returned.
            if (TextUtils.equals(storeService.getStore_guid(), storeId)) {
                return storeService.getPlatform_business();
            }
        }
        return new ArrayList<>();
    }


    @Override
    public void onError(Exception e) {
        super.onError(e);
        showErrorView();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewRoot = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the root view the base class returns; onDestroyView undoes
        // this.
        ButterKnife.bind(this, viewRoot);
        return viewRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, every bound view field is null.
        ButterKnife.unbind(this);
    }
}
