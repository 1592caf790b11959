/* Stand-in for a Baidu map marker (com.baidu.mapapi.map.Marker): holds the options it was added with; nothing is drawn. */
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class Marker {

    private final LatLng position;
    private final Bundle extraInfo;
    final int zIndex;
    final BitmapDescriptor icon;
    final boolean draggable;
    boolean visible = true;

    Marker(MarkerOptions options) {
        position = options.position;
        extraInfo = options.extraInfo;
        zIndex = options.zIndex;
        icon = options.icon;
        draggable = options.draggable;
    }

    public LatLng getPosition() {
        return position;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
