/* Stand-in for a Baidu map icon (com.baidu.mapapi.map.BitmapDescriptor): holds the resource id or bitmap it was made from. */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public class BitmapDescriptor {

    final int resourceId;
    final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }
}
