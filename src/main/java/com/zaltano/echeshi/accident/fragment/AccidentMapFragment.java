/*
 * Shows a Baidu map centered on a position passed in through arguments, with a draggable marker
 * that lets the user pick a new location and see its street address. onCreate reads address, lat
 * and lng from the arguments. initView then centers the map, adds the marker, creates the reverse
 * geocoder and sets the toolbar title. A finished drag sends the marker position to the geocoder,
 * and its callback updates the shared fields and the label. The toolbar menu posts the current
 * fields as a LocationEvent on the EventBus and closes the fragment.
 */
package com.zaltano.echeshi.accident.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.jaydenxiao.guider.HighLightGuideView;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.accident.model.LocationEvent;
import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.utils.ContextUtils;
import com.zaltano.echeshi.utils.ViewUtils;

import io.rong.eventbus.EventBus;

public class AccidentMapFragment extends BaseFragment implements OnGetGeoCoderResultListener {


    @Bind(R.id.toobar_back)
    ImageView mToobarBack;
    @Bind(R.id.toobar_title)
    TextView mToobarTitle;
    @Bind(R.id.toobar_menu)
    TextView mToobarMenu;
    @Bind(R.id.toobar_layout)
    LinearLayout mToobarLayout;
    @Bind(R.id.location_map)
    MapView mLocationMap;
    @Bind(R.id.tv_location)
    TextView mTvLocation;
    private BaiduMap baiduMap;
    private String address;
    @Bind(R.id.view_placeholder)
    View mViewPlaceholder;
    private double lng;
    private double lat;
    private GeoCoder mSearch;

    @Nullable
    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_accident_map;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Order matters: initLocation assigns baiduMap, which initOverlay needs to add the marker.
        // mSearch is created after the drag listener is registered, which works because it is only
        // read once a drag ends.
        initGuide();
        initLocation();
        initOverlay();
        initPointSearch();
        initToolbar();

    }

    @Override
    public void initOther() {
        super.initOther();
        // From KitKat on, the toolbar is pushed down by the status bar height. Its existing layout
        // params are copied so its width and height stay as they were.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mToobarLayout.getLayoutParams());
            layoutParams.setMargins(0, ViewUtils.getStatusBarHeight(getContext()), 0, 0);
            mToobarLayout.setLayoutParams(layoutParams);
        }
    }

    private void initToolbar() {
        mToobarTitle.setText("地图");
    }

    private void initPointSearch() {
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
    }

    private void initOverlay() {
        // 定义Maker坐标点
        LatLng point = new LatLng(lat, lng);
        // 构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_default_marker);
        // 构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions().position(point).zIndex(9).icon(bitmap).draggable(true);
        // 在地图上添加Marker，并显示
        baiduMap.addOverlay(option);
        // lat and lng are only updated, together with the address, when the lookup succeeds. If
        // the reverse geocode fails, the menu posts the point and address from before the drag.
        baiduMap.setOnMarkerDragListener(new BaiduMap.OnMarkerDragListener() {
            public void onMarkerDrag(Marker marker) {

            }

            // Only the marker's final position is geocoded; the result arrives later in
            // onGetReverseGeoCodeResult.
            public void onMarkerDragEnd(Marker marker) {
                LatLng ptCenter = new LatLng(marker.getPosition().latitude, marker.getPosition().longitude);
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
            }

            public void onMarkerDragStart(Marker marker) {
                // The label shows this progress text until the lookup result, or the failure text,
                // replaces it.
                mTvLocation.setText("正在重新计算位置...");
            }
        });
    }

    private void initGuide() {
        // The guide is a two-step chain: dismissing the first highlight, on the placeholder, opens
        // the second, on the menu. The shown flag is set only when the second one is dismissed, so
        // leaving during the first step shows the guide again next time.
        if (!ContextUtils.hasShowGuideView(getContext())) {
            HighLightGuideView.builder(getActivity())
                    .addHighLightGuidView(mViewPlaceholder, R.drawable.ic_accident_guide_setp1)
                    .setHighLightStyle(2)
                    .setOnDismissListener(new HighLightGuideView.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            HighLightGuideView.builder(getActivity())
                                    .setHighLightStyle(2)
                                    .addHighLightGuidView(mToobarMenu, R.drawable.ic_accident_setp_2)
                                    .setOnDismissListener(new HighLightGuideView.OnDismissListener() {
                                        @Override
                                        public void onDismiss() {
                                            ContextUtils.setAlreadyShowGuideView(getContext());
                                        }
                                    })
                                    .show();
                        }
                    })
                    .show();

        }
    }

    /**
     * Arguments carry the starting label and coordinates; onCreate copies them into the fields
     * before initView runs.
     */
    public static AccidentMapFragment newInstance(String address, double lat, double lng) {
        Bundle args = new Bundle();
        args.putString("address", address);
        args.putDouble("lat", lat);
        args.putDouble("lng", lng);
        AccidentMapFragment fragment = new AccidentMapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, address stays null and lat and lng stay 0.0, so the label shows the
        // failure text and the map centers on (0, 0).
        if (getArguments() != null) {
            address = getArguments().getString("address");
            lat = getArguments().getDouble("lat");
            lng = getArguments().getDouble("lng");
        }
    }

    private void initLocation() {
        if (!TextUtils.isEmpty(address)) {
            mTvLocation.setText(address);
        } else {
            mTvLocation.setText("定位失败");
        }
        baiduMap = mLocationMap.getMap();
        // The camera animates to the starting point at zoom 18; the marker added in initOverlay
        // uses the same lat and lng.
        LatLng target = new LatLng(lat, lng);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(target).zoom(18.0f);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }


    @Override
    public void cancelRequest() {

    }


    /**
     * Forward geocoding is never requested here, so this callback has nothing to do.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A failed lookup only changes the label. The address, lat and lng fields keep their previous values.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            mTvLocation.setText("抱歉，未能找到结果");
            return;
        }
        // The address is the city, district, street and street number joined with no separator
        // into one string. The new lat and lng come from the result's location, not from the
        // marker.
        address = result.getAddressDetail().city + result.getAddressDetail().district + result.getAddressDetail().street + result.getAddressDetail().streetNumber;
        lat = result.getLocation().latitude;
        lng = result.getLocation().longitude;
        mTvLocation.setText(address);
    }

    @Override
    public void onDestroyView() {
        // The geocoder is released and nulled before the map view is destroyed; the null check
        // skips the release if it has already happened.
        if (mSearch != null) {
            mSearch.destroy();
            mSearch = null;
        }
        mLocationMap.onDestroy();
        super.onDestroyView();
    }

    @OnClick({R.id.toobar_back, R.id.toobar_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toobar_back:
                pop();
                break;
            case R.id.toobar_menu:
                // Posts whatever address, lat and lng hold now, either the initial arguments or
                // the last successfully looked-up drag. Back pops without posting.
                EventBus.getDefault().post(new LocationEvent(address, lat, lng));
                pop();
                break;
        }
    }
}
