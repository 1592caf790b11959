/*
 * Stand-in for the Baidu location service client (com.baidu.location.LocationClient): only lets the code run.
 * While started it reports, on the main thread, the fix set in the system property "ecs.location" ("lat,lng"),
 * at start and then every scanSpan ms (if scanSpan >= 1000); without that setting it reports nothing.
 * The address comes from "ecs.location.address" ("city|district|street|streetNumber") when one is asked for.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = readLocation();
            if (location != null) {
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    /**
     * The context is ignored here, while the Baidu SDK's client uses it to bind its location
     * service.
     */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    private BDLocation readLocation() {
        String setting = System.getProperty("ecs.location");
        if (setting == null) {
            return null;
        }
        String[] latLng = setting.split(",");
        if (latLng.length != 2) {
            return null;
        }
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(latLng[0].trim());
            lng = Double.parseDouble(latLng[1].trim());
        } catch (NumberFormatException e) {
            return null;
        }
        String addressSetting = option.isNeedAddress ? System.getProperty("ecs.location.address") : null;
        if (addressSetting == null) {
            return new BDLocation(lat, lng, null, new Address(null, null, null, null));
        }
        String[] parts = addressSetting.split("\\|", -1);
        Address address = new Address(part(parts, 0), part(parts, 1), part(parts, 2), part(parts, 3));
        String addrStr = address.city + address.district + address.street + address.streetNumber;
        return new BDLocation(lat, lng, addrStr, address);
    }

    private static String part(String[] parts, int index) {
        return index < parts.length ? parts[index] : "";
    }
}
