/*
 * Stand-in for the Baidu geocoding service (com.baidu.mapapi.search.geocode.GeoCoder): only lets the code run.
 * Reverse lookups answer on the main thread with the address set in the system property
 * "ecs.location.address" ("city|district|street|streetNumber") for the point asked about, or
 * RESULT_NOT_FOUND when it is unset.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        if (option == null || option.location == null) {
            return false;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(lookUp(option.location));
                }
            }
        });
        return true;
    }

    /** Drops the listener: no answer is delivered after this. */
    public void destroy() {
        listener = null;
    }

    private static ReverseGeoCodeResult lookUp(LatLng location) {
        String setting = System.getProperty("ecs.location.address");
        if (setting == null) {
            ReverseGeoCodeResult result = new ReverseGeoCodeResult(null, location);
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return result;
        }
        String[] parts = setting.split("\\|", -1);
        ReverseGeoCodeResult.AddressComponent address = new ReverseGeoCodeResult.AddressComponent();
        address.city = part(parts, 0);
        address.district = part(parts, 1);
        address.street = part(parts, 2);
        address.streetNumber = part(parts, 3);
        return new ReverseGeoCodeResult(address, location);
    }

    private static String part(String[] parts, int index) {
        return index < parts.length ? parts[index] : "";
    }
}
