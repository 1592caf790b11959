/* Stand-in for the Baidu map coordinate box (com.baidu.mapapi.model.LatLngBounds): a plain value holder. */
package com.baidu.mapapi.model;

public class LatLngBounds {

    private final LatLng northeast;
    private final LatLng southwest;

    public LatLngBounds(LatLng northeast, LatLng southwest) {
        this.northeast = northeast;
        this.southwest = southwest;
    }

    public boolean contains(LatLng point) {
        return point.latitude >= southwest.latitude && point.latitude <= northeast.latitude
                && point.longitude >= southwest.longitude && point.longitude <= northeast.longitude;
    }
}
