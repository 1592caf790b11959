/*
 * Shows one store as a pin on a Baidu map at zoom 18, with the device-location layer on, and a
 * button that routes to the store from the location held in EcsApp.bdLocation. The store arrives
 * as a Serializable argument in onCreate. initOverlay turns the store's coordinate string into
 * latLng, which initNav later uses as the route's end, so the overlay step must run first.
 * Navigation hands start and end nodes to BaiduNaviManager, whose route-plan listener opens the
 * guide activity, and it also sets up the navigation SDK in a folder on external storage.
 */
package com.zaltano.echeshi.store.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BNaviSettingManager;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.store.activity.BNDemoGuideActivity;
import com.zaltano.echeshi.store.model.Store;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StoreMapPointFragment extends BaseFragment {
  public static final String ROUTE_PLAN_NODE = "routePlanNode";
  private static final String APP_FOLDER_NAME = "BNSDKSimpleDemo";
  @Bind(R.id.location_map)
  MapView mLocationMap;
  private BaiduMap mBaiduMap;
  private Store mStore;
  @Bind(R.id.layout_nav)
  Button mLayoutNav;
  @Bind(R.id.store_title)
  TextView mStoreTitle;
  private String mSDCardPath;
  private BDLocation bdLocation;
  private LatLng latLng;


  @Override
  public String getTitle() {
    return "门店地图";
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_store_map_point;
  }

  @Override
  public void initView(View view, Bundle savedInstanceState) {
    initMap();
    initOverlay();
    initNavView();
  }

  private void initNavView() {
    // Area and address are joined with no separator.
    mStoreTitle.setText(mStore.getStore_physical_area() + mStore.getStore_physical_addr());
  }

  private void initMap() {
    mBaiduMap = mLocationMap.getMap();
    MyLocationConfiguration configuration = new MyLocationConfiguration(
            MyLocationConfiguration.LocationMode.NORMAL,
            true, null);
    mBaiduMap.setMyLocationConfigeration(configuration);
    mBaiduMap.setMyLocationEnabled(true);

    // Read once when the view is built; a later change to EcsApp.bdLocation is not seen until the
    // view is built again.
    bdLocation = EcsApp.bdLocation;
  }

  private void initOverlay() {
    if (mStore != null) {
      // The string is "lng,lat": index 1 is latitude and index 0 is longitude.
      String[] locations = mStore.getStore_physical_baidu_coordinate().split(",");
      double lat = Double.parseDouble(locations[1]);
      double lng = Double.parseDouble(locations[0]);
      latLng = new LatLng(lat, lng);
      MapStatus.Builder builder = new MapStatus.Builder();
      builder.target(latLng).zoom(18.0f);
      mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

      BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_default_marker);
      MarkerOptions markerOptions = new MarkerOptions().position(latLng)
              .zIndex(9).icon(bitmapDescriptor).draggable(false);
      mBaiduMap.addOverlay(markerOptions);
    }
  }

  @Override
  public void cancelRequest() {

  }

  @Override
  public void onResume() {
    super.onResume();
    // The map view follows the fragment lifecycle: it resumes after the base class and pauses
    // before it.
    mLocationMap.onResume();
  }

  @Override
  public void onPause() {
    mLocationMap.onPause();
    super.onPause();
  }

  @Override
  public void onDestroyView() {
    // The location layer is switched off before the map view itself is destroyed.
    mBaiduMap.setMyLocationEnabled(false);
    mLocationMap.onDestroy();
    super.onDestroyView();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      mStore = (Store) getArguments().getSerializable("store");
    }
  }

  public static StoreMapPointFragment newInstance(Store store) {
    Bundle args = new Bundle();
    args.putSerializable("store", store);
    StoreMapPointFragment fragment = new StoreMapPointFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @OnClick(R.id.layout_nav)
  public void onClick() {
    initNav();
  }

  private void initNav() {
    //定位
    if (bdLocation != null) {

      BNRoutePlanNode startPoint = new BNRoutePlanNode(bdLocation.getLongitude(),
              bdLocation.getLatitude(), bdLocation.getAddrStr(), null, BNRoutePlanNode.CoordinateType.BD09LL);
      BNRoutePlanNode endPoint = new BNRoutePlanNode(latLng.longitude,
              latLng.latitude, mStore.getStore_name(), null, BNRoutePlanNode.CoordinateType.BD09LL);

      // Both nodes were just constructed, so only the SDK's init state decides whether routing
      // starts.
      if (BaiduNaviManager.isNaviInited() && startPoint != null && endPoint != null) {
        List<BNRoutePlanNode> nodes = new ArrayList<>();
        nodes.add(startPoint);
        nodes.add(endPoint);
        // The start node is handed to the listener so that it can be passed on to the guide
        // activity.
        BaiduNaviManager.getInstance().launchNavigator(getActivity(), nodes,
                1, true, new DemoRoutePlanListener(startPoint));
      }

      // Setup runs after the launch attempt, so when the SDK is not yet initialised a tap only
      // starts setup, and routing waits for a later tap.
      if (initDirs()){
        initNavi();
      }

    }
  }


  /**
   * Returns false when external storage is not mounted or creating the folder throws; an existing
   * folder is reused.
   */
  private boolean initDirs() {
    mSDCardPath = getSdcardDir();
    if (mSDCardPath == null) {
      return false;
    }
    File f = new File(mSDCardPath, APP_FOLDER_NAME);
    if (!f.exists()) {
      try {
        f.mkdir();
      } catch (Exception e) {
        e.printStackTrace();
        return false;
      }
    }
    return true;
  }


  private String getSdcardDir() {
    if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
      return Environment.getExternalStorageDirectory().toString();
    }
    return null;
  }

  private void initNavi() {
    // Only a successful init applies the navigation settings; the auth, start and failure
    // callbacks do nothing.
    BaiduNaviManager.getInstance().init(getActivity(), mSDCardPath, APP_FOLDER_NAME, new BaiduNaviManager.NaviInitListener() {
      @Override
      public void onAuthResult(int status, String msg) {

      }

      @Override
      public void initSuccess() {
        initSetting();
      }

      @Override
      public void initStart() {

      }

      @Override
      public void initFailed() {

      }
    }, null, null, null);
  }

  private void initSetting() {
    BNaviSettingManager.setDayNightMode(2);
    BNaviSettingManager.setShowTotalRoadConditionBar(1);
    BNaviSettingManager.setVoiceMode(1);
    BNaviSettingManager.setPowerSaveMode(2);
    BNaviSettingManager.setRealRoadCondition(1);
  }


  /**
   * Links route planning to the screen: a planned route opens the guide activity with the start
   * node, and a failed one shows a toast.
   */
  public class DemoRoutePlanListener implements BaiduNaviManager.RoutePlanListener {

    private BNRoutePlanNode mBNRoutePlanNode = null;

    public DemoRoutePlanListener(BNRoutePlanNode node) {
      mBNRoutePlanNode = node;
    }

    @Override
    public void onJumpToNavigator() {
      Intent intent = new Intent(getContext(), BNDemoGuideActivity.class);
      Bundle bundle = new Bundle();
      bundle.putSerializable(ROUTE_PLAN_NODE, (BNRoutePlanNode) mBNRoutePlanNode);
      intent.putExtras(bundle);
      startActivity(intent);

    }

    @Override
    public void onRoutePlanFailed() {
      showToast("算路失败");
    }
  }
}
