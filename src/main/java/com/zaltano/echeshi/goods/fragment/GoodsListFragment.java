/*
 * Shows a paged, filterable list of goods and opens a product screen when a row is tapped. The
 * arguments give the starting service id, search keyword and order id. The drop-down menu's city,
 * service and sort choices rewrite area, serviceId, sort_field and sort_type, then reset to page 1
 * and reload. getPostData sends those filters with the page and, when known, the user's location
 * as an encoded string. onSuccess parses the GoodsList reply into showSuccessView, which fills the
 * list, shows an empty view or ends loading.
 */
package com.zaltano.echeshi.goods.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.baiiu.filter.DropDownMenu;
import com.baiiu.filter.interfaces.OnFilterDoneListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFilterListFragment;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.goods.adapter.GoodsAdapter;
import com.zaltano.echeshi.goods.model.GoodsList;
import com.zaltano.echeshi.main.adapter.StoreListDropMenuAdapter;
import com.zaltano.echeshi.store.model.PlatformServiceItem;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsListFragment extends BaseFilterListFragment
{

  /**
   * Rows shown by the adapter; they are cleared whenever a first page arrives, and handleService
   * indexes into them on taps.
   */
  private List<GoodsList.ListBean> list = new ArrayList<>();

  @Bind(R.id.lv_store)
  RecyclerView mLvStore;

  @Bind(R.id.tv_toolbar_search)
  TextView mTvToolbarSearch;
  @Bind(R.id.mFilterContentView)
  LinearLayout mMFilterContentView;
  @Bind(R.id.filterDropDownView)
  DropDownMenu mFilterDropDownView;
  private String keyWord = "";

  /**
   * Every sort option sets desc except the price option, which sets asc.
   */
  private String sort_type = "desc";

  /**
   * Starts as the serviceId argument, is replaced by the service column's urlValue, and is sent as
   * business_guid.
   */
  public String serviceId;


  /**
   * Holds the chosen city title, or stays empty when the city matching the literal in onFilterDone
   * is chosen.
   */
  public String area = "";

  public String sort_field = "";


  @Override
  public void cancelRequest()
  {
    super.cancelRequest();
  }

  @Override
  public String getUrl()
  {
    return "http://api.example/home/product/listProduct";
  }

  @Override
  public String getTitle()
  {
    return "商品";
  }

  @Override
  public int getLayoutId()
  {
    return R.layout.fragment_goods_list;
  }

  @Override
  public void initView(View view, Bundle savedInstanceState)
  {
    // Order matters here: the adapter exists before the base initView runs, and initDropMenu runs
    // after it. initDropMenu reads mPlatformServiceItems and mCities and does nothing while
    // mPlatformServiceItems is null.
    initToolbar();
    initAdapter();
    super.initView(view, savedInstanceState);
    initDropMenu();
  }

  private void initToolbar()
  {
    View viewById = getToolbar().findViewById(R.id.tv_toolbar_search);
    viewById.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        start(SearchFragment.newInstance(0));
      }
    });
  }

  public void initAdapter()
  {
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
    mLvStore.setLayoutManager(linearLayoutManager);
    mBaseQuickAdapter = new GoodsAdapter(R.layout.view_item_goods, list, true);
    mLvStore.setAdapter(mBaseQuickAdapter);
    mBaseQuickAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener()
    {
      @Override
      public void onItemClick(View view, int i)
      {
        handleService(i);
      }
    });
    mLvStore.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).build());
  }

  private void handleService(int position)
  {
    // The clicked position indexes list directly, and the product screen receives the row's guid
    // and name plus this fragment's orderId.
    GoodsList.ListBean goodsList = list.get(position);
    start(GoodsFragment.newInstance(goodsList.getProduct_guid(), orderId, goodsList.getProduct_name()));
  }

  private void initDropMenu()
  {
    if (mPlatformServiceItems != null)
    {
      // Five sort labels in menu order; the first one supplies the initial sort title passed in
      // titles.
      orderCond = Arrays.asList("默认排序", "附近优先", "评分最高", "销量最高", "价格最优");
      // When an orderId is present and the current service's name contains the marker substring,
      // the service choices are narrowed to items whose names contain the same substring.
      // findServiceName runs before the narrowing, so it searches the full list.
      if (!TextUtils.isEmpty(orderId) && findServiceName(serviceId).indexOf("事故") != -1)
      {
        List<PlatformServiceItem> serviceItems = new ArrayList<>();
        for (PlatformServiceItem platformServiceItem : mPlatformServiceItems)
        {
          if (platformServiceItem.getPlatform_business_name().indexOf("事故") != -1)
          {
            serviceItems.add(platformServiceItem);
          }
        }
        mPlatformServiceItems = serviceItems;
      }
      // The three titles are the first city, the current service's name or the fallback label, and
      // the first sort label, so mCities needs at least one entry here.
      String[] titles = new String[]{mCities.get(0).getName(), findServiceName(serviceId), orderCond.get(0)};
      StoreListDropMenuAdapter dropMenuAdapter = new StoreListDropMenuAdapter(titles, getContext(), mCities, mPlatformServiceItems, orderCond);
      mFilterDropDownView.setMenuAdapter(dropMenuAdapter);
      dropMenuAdapter.setOnFilterDoneListener(new OnFilterDoneListener()
      {
        @Override
        public void onFilterDone(int position, String positionTitle, String urlValue)
        {
          // position is the menu column: 0 is city, 1 is service and 2 is sort. urlValue is only
          // read for the service column.
          mFilterDropDownView.setPositionIndicatorText(position, positionTitle);
          mFilterDropDownView.close();
          if (position == 0)
          {
            if (positionTitle.equals("呼和浩特"))
            {
              area = "";
            } else
            {
              area = positionTitle;
            }
          }
          if (position == 1)
          {
            serviceId = urlValue;
          }
          if (position == 2)
          {
            // Titles outside the five labels leave sort_field and sort_type unchanged. For
            // example, picking the price label sets product_new_price and asc, and getPostData
            // sends both on the reload.
            if (positionTitle.equals("默认排序"))
            {
              sort_field = "";
              sort_type = "desc";
            }
            if (positionTitle.equals("附近优先"))
            {
              sort_field = "distance";
              sort_type = "desc";
            }
            if (positionTitle.equals("评分最高"))
            {
              sort_field = "product_evaluate_high_cnt";
              sort_type = "desc";
            }
            if (positionTitle.equals("销量最高"))
            {
              sort_field = "product_sales_cnt";
              sort_type = "desc";
            }
            if (positionTitle.equals("价格最优"))
            {
              sort_field = "product_new_price";
              sort_type = "asc";
            }
          }
          // Resetting to page 1 makes showSuccessView treat the reload as a first page, so the old
          // rows are cleared rather than appended to.
          currentPage = 1;
          refreshData();

        }
      });
    }
  }

  /**
   * Returns the name of the first item whose guid equals serviceId, or the fallback label when no
   * item matches.
   */
  private String findServiceName(String serviceId)
  {

    for (PlatformServiceItem platformServiceItem : mPlatformServiceItems)
    {
      if (platformServiceItem.getPlatform_business_guid().equals(serviceId))
      {
        return platformServiceItem.getPlatform_business_name();
      }
    }
    return "全部";
  }

  @Override
  public ViewGroup getParentView()
  {
    return (ViewGroup) mLvStore.getParent();
  }

  @Override
  public int getPageCount()
  {
    return 10;
  }

  /**
   * Sends the current page, page size, filters, keyword and service id. user_lat and user_lng are
   * added only while EcsApp.bdLocation is non-null. For example, page 1 with default filters
   * carries an empty sort_field, an empty area and sort_type desc before CipherUtils encodes it.
   */
  @Override
  public String getPostData(int currentPage, int pageCount)
  {
    JSONObject jsonObject = new JSONObject();
    try
    {
      jsonObject.put("curr_page", currentPage);
      jsonObject.put("page_number", pageCount);
      jsonObject.put("sort_field", sort_field);
      jsonObject.put("area", area);
      jsonObject.put("sort_type", sort_type);
      jsonObject.put("business_guid", serviceId);
      jsonObject.put("keyword", keyWord);
      if (EcsApp.bdLocation != null)
      {
        jsonObject.put("user_lat", EcsApp.bdLocation.getLatitude());
        jsonObject.put("user_lng", EcsApp.bdLocation.getLongitude());
      }
    } catch (JSONException e)
    {
      e.printStackTrace();
    }
    return CipherUtils.encode(jsonObject);
  }


  /**
   * Passed on to the product screen; when it is non-empty, it also enables the service-list
   * narrowing in initDropMenu.
   */
  private String orderId;


  public static GoodsListFragment newInstance(String serviceId, String keyWord, String orderId)
  {
    Bundle args = new Bundle();
    args.putString("serviceId", serviceId);
    args.putString("keyWord", keyWord);
    args.putString("orderId", orderId);
    GoodsListFragment fragment = new GoodsListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if (getArguments() != null)
    {
      serviceId = getArguments().getString("serviceId");
      keyWord = getArguments().getString("keyWord");
      orderId = getArguments().getString("orderId");
    }
  }

  private void showSuccessView(List<GoodsList.ListBean> resultList)
  {

    // With no keyword, an empty page 1 clears the old rows and shows the default empty view. With
    // a keyword, it clears the old rows and shows the search-empty view.
    if (resultList.size() == 0)
    {
      if (currentPage == 1)
      {
        if (TextUtils.isEmpty(keyWord))
        {
          list.clear();
          mBaseQuickAdapter.notifyDataSetChanged();
          mBaseQuickAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_default_empty, getParentView(), false));
        } else
        {
          list.clear();
          mBaseQuickAdapter.notifyDataSetChanged();
          mBaseQuickAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_empty_search, getParentView(), false));
        }
      } else
      {
        // An empty later page stops further load-more and adds the end-of-list footer.
        mBaseQuickAdapter.notifyDataChangedAfterLoadMore(false);
        mBaseQuickAdapter.addFooterView(LayoutInflater.from(getContext()).inflate(R.layout.view_ecs_load_more_empty, getParentView(), false));
      }
    } else
    {
      // A non-empty first page clears the old rows before the new ones go to the adapter with
      // loading more still enabled; later pages are only added.
      if (currentPage == 1)
      {
        list.clear();
        mBaseQuickAdapter.notifyDataChangedAfterLoadMore(resultList, true);
      } else if (resultList.size() > 0)
      {
        mBaseQuickAdapter.notifyDataChangedAfterLoadMore(resultList, true);
      }
    }
    showContentView();
  }

  @Override
  public void onSuccess(String result)
  {
    super.onSuccess(result);
    try
    {
      BaseModel<GoodsList> baseModel = GsonUtils.fromJson(result, new TypeToken<BaseModel<GoodsList>>()
      {
      });
      // Parse failures, null results and any status other than 200 all show the error view.
      if (baseModel == null)
      {
        showErrorView();
      } else
      {
        if (baseModel.status == 200)
        {
          showSuccessView(baseModel.result.getList());
        } else
        {
          showErrorView();
        }
      }
    } catch (JSONException e)
    {
      e.printStackTrace();
      showErrorView();
    }
  }

  @Override
  public void onError(Exception exception)
  {
    super.onError(exception);
    showErrorView();
  }
}
