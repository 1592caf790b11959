/* Stand-in for the Baidu map view (com.baidu.mapapi.map.MapView): a plain FrameLayout that draws no map; it keeps child views and one BaiduMap. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** Nothing is drawn, so there is nothing to pause or resume. */
    public void onResume() {
    }

    public void onPause() {
    }

    /** Releases the map's overlays. */
    public void onDestroy() {
        map.clear();
    }
}
