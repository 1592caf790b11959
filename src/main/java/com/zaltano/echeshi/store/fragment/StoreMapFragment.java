/*
 * Shows a list of stores on a Baidu map in two modes chosen by zoom level. At or below the start
 * zoom it draws one count bubble per district; above it, it draws one pin per store and shows a
 * pager of store cards. The list arrives as a Serializable argument in onCreate and is tallied per
 * district by filterList; the same list then drives the markers and the pager adapter. Each marker
 * carries a type in its extra Bundle, 101 for district bubbles and 102 for store pins with the
 * store attached, and the click handler uses it to zoom in or to page to the store. When the pager
 * settles on a page, the matching pin is hidden and a bouncing image view stands in for it until
 * the animation ends.
 */
package com.zaltano.echeshi.store.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.store.adpater.MapStoreAdapter;
import com.zaltano.echeshi.store.model.StoreList;
import com.zaltano.echeshi.utils.ViewUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class StoreMapFragment extends BaseFragment {

    /**
     * Pairs each district name with the point where its count bubble goes; a name must equal a
     * CountModel name for its bubble to appear.
     */
    private List<Pair<String, LatLng>> pointList;
    /**
     * Per-district tallies filled by filterList; their order need not follow pointList because
     * initAreaCount matches entries by name.
     */
    private List<CountModel> countList;
    private LatLng hohhotPoint = new LatLng(40.836235, 111.675544); //呼和浩特
    private LatLng saiHanPoint = new LatLng(40.79349449267281, 111.7170371011253); //赛罕区
    private LatLng huiMingPoint = new LatLng(40.81651232102674, 111.64501994839036); //回民区
    private LatLng xinChengPoint = new LatLng(40.85457782683606, 111.67821233698405); //新城区
    private LatLng yuQuanPoint = new LatLng(40.75553027818982, 111.65771300524635); //玉泉区
    private LatLng jingChuanPoint = new LatLng(40.772251, 111.646221); //金川
    private LatLng ruYiPoint = new LatLng(40.83072037903942, 111.77309136494792); //如意
    /**
     * Zoom threshold between modes: a status that finishes at or below it shows district bubbles,
     * and one that finishes above it shows store pins.
     */
    private float startZoom = 12.2f;
    @Bind(R.id.store_map)
    MapView mStoreMap;
    /**
     * Stores from the arguments; the pager adapter and both marker modes use this one list, so
     * pager position i is store i.
     */
    private List<StoreList.ListBean> mListBeanList;
    @Bind(R.id.vp_store)
    ViewPager mVpStore;

    @Override
    public String getTitle() {
        return "门店地图";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_map;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Order matters: counts are tallied before initMap schedules the bubbles, and the adapter
        // is built from the same list.
        initVal();
        initMap();
        initAdapter();
        // The pager starts hidden because the map opens at the start zoom, which is
        // district-bubble mode.
        mVpStore.setVisibility(View.GONE);
    }

    private void initVal() {
        pointList = Arrays.asList(Pair.create("赛罕", saiHanPoint), Pair.create("回民区", huiMingPoint),
                Pair.create("新城区", xinChengPoint), Pair.create("玉泉", yuQuanPoint),
                Pair.create("金川", jingChuanPoint), Pair.create("如意", ruYiPoint));
        countList = Arrays.asList(new CountModel("赛罕", 0), new CountModel("回民区", 0),
                new CountModel("新城区", 0), new CountModel("玉泉", 0), new CountModel("如意", 0),
                new CountModel("金川", 0));

        filterList();
    }

    private void initMap() {
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(hohhotPoint)
                .zoom(startZoom)
                .build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mStoreMap.getMap().setMapStatus(mMapStatusUpdate);
        // With no stores the map stays at the overview, and no click or status listeners are
        // attached.
        if (mListBeanList.size() != 0) {
            mStoreMap.getMap().setOnMarkerClickListener(mOnMarkerClickListener);
            mStoreMap.getMap().setOnMapStatusChangeListener(mOnMapStatusChangeListener);
            mStoreMap.getMap().setOnMapClickListener(mOnMapClickListener);
            // Bubbles are drawn after 3000 ms, and the drawing is skipped if isFinish reports true
            // by then.
            mStoreMap.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinish()) {
                        initAreaCount();
                    }
                }
            }, 3000);
        }
    }

    private void initAdapter() {
        MapStoreAdapter storeAdapter = new MapStoreAdapter(mListBeanList, this);
        mVpStore.setAdapter(storeAdapter);
        // Keeps up to three pages on each side of the current one, so nearby store cards are not
        // rebuilt on every swipe.
        mVpStore.setOffscreenPageLimit(3);
        mVpStore.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 2 is ViewPager.SCROLL_STATE_SETTLING, reached when a swipe is released or a
                // smooth setCurrentItem starts, so the bounce begins before the page comes to
                // rest.
                if (state == 2) {
                    // A bounce still running for the previous page is cut short here: its image
                    // view is removed and its hidden pin shown again.
                    if (lastAnimView != null) {
                        mStoreMap.removeView(lastAnimView);
                    }
                    if (lastMarker != null) {
                        lastMarker.setVisible(true);
                    }
                    showMarkAnim(mVpStore.getCurrentItem());

                }
            }
        });

    }

    @Override
    public void cancelRequest() {

    }

    @Override
    public void onDestroyView() {
        // Forwards destruction to the MapView so it releases its resources along with the
        // fragment's view.
        mStoreMap.onDestroy();
        super.onDestroyView();
    }

    /**
     * A bubble is added for each district that has at least one store and a point of the same
     * name; zero counts and unmatched names are skipped.
     */
    private void initAreaCount() {
        for (CountModel countModel : countList) {
            for (Pair<String, LatLng> stringLatLngPair : pointList) {
                if (countModel.name.equals(stringLatLngPair.first) && countModel.count != 0) {
                    addRound(countModel, stringLatLngPair.second);
                }
            }
        }
    }

    private BaiduMap.OnMapClickListener mOnMapClickListener = new BaiduMap.OnMapClickListener() {

        @Override
        public void onMapClick(LatLng latLng) {
            Log.i("User", latLng.toString());

        }

        @Override
        public boolean onMapPoiClick(MapPoi mapPoi) {
            return false;
        }
    };
    /**
     * The image view and pin of the latest bounce, kept so that the next page change can end it
     * early; they stay set after the bounce finishes.
     */
    private View lastAnimView;
    private Marker lastMarker;


    private BaiduMap.OnMarkerClickListener mOnMarkerClickListener = new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            Bundle bundle = marker.getExtraInfo();
            // Markers without extra info are ignored.
            if (bundle != null) {
                int type = bundle.getInt("type");
                if (type == 101) {
                    // A bubble click centres on the bubble at the start zoom plus 0.1 (about
                    // 12.3), which is above the threshold, then swaps the bubbles for store pins
                    // and shows the pager.
                    MapStatus mMapStatus = new MapStatus.Builder()
                            .target(marker.getPosition())
                            .zoom(startZoom + 0.1f)
                            .build();
                    MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                    mStoreMap.getMap().setMapStatus(mMapStatusUpdate);
                    mStoreMap.getMap().clear();
                    addMarker();
                    mVpStore.setVisibility(View.VISIBLE);
                }
                if (type == 102) {
                    StoreList.ListBean listBean = (StoreList.ListBean) bundle.getSerializable("store");
                    // Pages to the clicked store's index by GUID; the loop does not stop at a
                    // match, so with duplicate GUIDs the last one wins.
                    for (int i = 0; i < mListBeanList.size(); i++) {
                        StoreList.ListBean store = mListBeanList.get(i);
                        if (store.getStore_guid().equals(listBean.getStore_guid())) {
                            mVpStore.setCurrentItem(i);
                        }
                    }
                }

            }

            return false;
        }
    };
    private BaiduMap.OnMapStatusChangeListener mOnMapStatusChangeListener = new BaiduMap.OnMapStatusChangeListener() {

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            // Redraws from scratch after every finished pan or zoom. Finishing at 12.2 or 11.0
            // shows bubbles and hides the pager; finishing at 12.3 shows every store pin and the
            // pager.
            if (mapStatus.zoom <= startZoom) {
                mStoreMap.getMap().clear();
                initAreaCount();
                mVpStore.setVisibility(View.GONE);

            } else {
                mStoreMap.getMap().clear();
                addMarker();
                mVpStore.setVisibility(View.VISIBLE);
            }
        }
    };

    private void showMarkAnim(int position) {
        // Positions beyond the list are ignored; otherwise every pin whose attached store has the
        // page's GUID is bounced.
        if (position < mListBeanList.size()) {
            StoreList.ListBean listBean = mListBeanList.get(position);
            // Only markers inside the map status limit bounds are searched, so a pin outside that
            // region is not bounced.
            List<Marker> mList = mStoreMap.getMap().getMarkersInBounds(mStoreMap.getMap().getMapStatusLimit());
            for (Marker marker : mList) {
                Bundle bundle = marker.getExtraInfo();
                int type = bundle.getInt("type");
                if (type == 102) {
                    StoreList.ListBean store = (StoreList.ListBean) bundle.getSerializable("store");
                    if (store.getStore_guid().equals(listBean.getStore_guid())) {
                        addAnim(marker);
                    }
                }
            }
        }
    }

    private void addAnim(Marker marker) {

        // The real pin is hidden while a 32 dp image view in mapMode stays on the marker's
        // coordinate and plays the bounce in its place.
        marker.setVisible(false);

        MapViewLayoutParams mapViewLayoutParams = new MapViewLayoutParams
                .Builder().position(marker.getPosition())
                .width(ViewUtils.dip2px(getContext(), 32))
                .height(ViewUtils.dip2px(getContext(), 32))
                .layoutMode(MapViewLayoutParams.ELayoutMode.mapMode)
                .build();

        ImageView imageView = (ImageView) View.inflate(getContext(), R.layout.view_map_anim_mark, null);
        // Recorded before the bounce starts, so a following page change can remove this view and
        // show this marker again.
        lastAnimView = imageView;
        lastMarker = marker;
        imageView.setAnimation(getTranslateAnimation(marker, imageView));
        mStoreMap.addView(imageView, mapViewLayoutParams);
        mStoreMap.refreshDrawableState();


    }

    private void addRound(CountModel model, LatLng latLng) {

        // Type 101 marks a district bubble for the click handler; no store is attached to it.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 101);
        // The icon is a bitmap snapshot of an inflated count layout.
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromBitmap(getViewBitmap(createCountView(model)));
        OverlayOptions option = new MarkerOptions()
                .position(latLng)
                .extraInfo(bundle)
                .icon(bitmap);
        mStoreMap.getMap().addOverlay(option);

    }

    private TranslateAnimation getTranslateAnimation(final Marker marker, final View view) {
        // Moves the image 18 px down from its place; with one repeat it plays twice, 500 ms each,
        // about one second in all.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, 18f);
        translateAnimation.setDuration(500);
        translateAnimation.setRepeatCount(1);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // When the bounce ends, the pin is shown again and the image removed, unless the
                // fragment is finishing.
                if (!isFinish()) {
                    marker.setVisible(true);
                    mStoreMap.removeView(view);
                    mStoreMap.refreshDrawableState();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return translateAnimation;
    }

    private View createCountView(CountModel model) {
        View view = View.inflate(getContext(), R.layout.view_map_area_count, null);
        TextView area = (TextView) view.findViewById(R.id.tv_map_area);
        TextView count = (TextView) view.findViewById(R.id.tv_map_area_count);
        area.setText(model.name);
        count.setText("共" + model.count + "家");
        return view;
    }

    private Bitmap getViewBitmap(View addViewContent) {

        addViewContent.setDrawingCacheEnabled(true);

        // UNSPECIFIED in both directions lets the detached view take its natural size, and it must
        // then be laid out at that size before its drawing cache holds anything.
        addViewContent.measure(
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));

        addViewContent.layout(0, 0,
                addViewContent.getMeasuredWidth(),
                addViewContent.getMeasuredHeight());

        addViewContent.buildDrawingCache();
        Bitmap cacheBitmap = addViewContent.getDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);

        return bitmap;

    }


    private void addMarker() {

        for (StoreList.ListBean listBean : mListBeanList) {
            // The coordinate string is "lng,lat", so "111.65,40.81" gives latitude 40.81 and
            // longitude 111.65.
            String[] locationPoint = listBean.getStore_physical_baidu_coordinate().split(",");
            double lat = Double.valueOf(locationPoint[1]);
            double lng = Double.valueOf(locationPoint[0]);
            LatLng latLng = new LatLng(lat, lng);
            Bundle bundle = new Bundle();
            bundle.putInt("type", 102);
            // The store rides on the pin so that clicks and the bounce can match it to a pager
            // page by GUID.
            bundle.putSerializable("store", listBean);
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_default_marker);
            OverlayOptions option = new MarkerOptions()
                    .position(latLng)
                    .extraInfo(bundle)
                    .icon(bitmap);
            mStoreMap.getMap().addOverlay(option);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The list stays null without arguments; newInstance always supplies them.
            mListBeanList = (List<StoreList.ListBean>) getArguments().getSerializable("stores");
        }
    }

    private void filterList() {
        // A store counts for every district whose name appears anywhere in its area text, so text
        // containing two names counts twice and text containing none counts nowhere.
        for (StoreList.ListBean listBean : mListBeanList) {
            for (CountModel countModel : countList) {
                if (listBean.getStore_physical_area().indexOf(countModel.name) != -1) {
                    countModel.count++;
                }
            }
        }
    }

    public static StoreMapFragment newInstance(List<StoreList.ListBean> mListBeanList) {

        Bundle args = new Bundle();
        // The passed list must be Serializable at runtime, or this cast throws ClassCastException.
        args.putSerializable("stores", (Serializable) mListBeanList);
        StoreMapFragment fragment = new StoreMapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Mutable tally for one district: name links it to a pointList entry, and a count above zero
     * gets its bubble drawn.
     */
    class CountModel {
        String name;
        int count;

        public CountModel(String name, int count) {
            this.name = name;
            this.count = count;
        }
    }


}
