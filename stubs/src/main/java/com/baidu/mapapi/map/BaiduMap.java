/*
 * Stand-in for the Baidu map controller (com.baidu.mapapi.map.BaiduMap): only lets the code run.
 * Nothing is drawn; it keeps the markers, map status, listeners and my-location settings it is given.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    static final float DEFAULT_ZOOM = 12f;

    private final List<Marker> markers = new ArrayList<>();
    private MapStatus mapStatus = new MapStatus(new LatLng(39.915, 116.404), DEFAULT_ZOOM);
    private MyLocationConfiguration myLocationConfiguration;
    private boolean myLocationEnabled;
    /**
     * The click, map-click and drag listeners are only stored: nothing here ever calls them, while
     * the Baidu SDK calls them when the user taps the map or a marker, or drags a marker.
     */
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapClickListener onMapClickListener;
    private OnMapStatusChangeListener onMapStatusChangeListener;
    private OnMarkerDragListener onMarkerDragListener;

    BaiduMap() {
    }

    /**
     * Only marker options work here, since any other OverlayOptions makes the cast throw
     * ClassCastException; the Baidu SDK also draws other overlays such as polylines and circles.
     */
    public Marker addOverlay(OverlayOptions options) {
        Marker marker = new Marker((MarkerOptions) options);
        markers.add(marker);
        return marker;
    }

    public void clear() {
        markers.clear();
    }

    /** The stand-in sets no limit, so this is the whole world. */
    public LatLngBounds getMapStatusLimit() {
        return new LatLngBounds(new LatLng(90, 180), new LatLng(-90, -180));
    }

    public List<Marker> getMarkersInBounds(LatLngBounds bounds) {
        List<Marker> result = new ArrayList<>();
        for (Marker marker : markers) {
            if (marker.getPosition() != null && bounds.contains(marker.getPosition())) {
                result.add(marker);
            }
        }
        return result;
    }

    public void setMapStatus(MapStatusUpdate update) {
        changeStatus(update.status);
    }

    /** There is nothing to animate, so this moves at once, like setMapStatus. */
    public void animateMapStatus(MapStatusUpdate update) {
        changeStatus(update.status);
    }

    private void changeStatus(MapStatus status) {
        MapStatus old = mapStatus;
        LatLng target = status.target != null ? status.target : old.target;
        mapStatus = new MapStatus(target, status.zoom);
        if (onMapStatusChangeListener != null) {
            onMapStatusChangeListener.onMapStatusChangeStart(old);
            onMapStatusChangeListener.onMapStatusChange(mapStatus);
            onMapStatusChangeListener.onMapStatusChangeFinish(mapStatus);
        }
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        onMapStatusChangeListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        onMarkerDragListener = listener;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerDragListener {
        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);

        void onMarkerDragStart(Marker marker);
    }
}
