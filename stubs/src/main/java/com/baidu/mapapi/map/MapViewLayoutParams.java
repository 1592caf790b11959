/* Stand-in for the Baidu map child-view layout (com.baidu.mapapi.map.MapViewLayoutParams): holds the size, map position and mode. */
package com.baidu.mapapi.map;

import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class MapViewLayoutParams extends FrameLayout.LayoutParams {

    final LatLng position;
    final ELayoutMode layoutMode;

    MapViewLayoutParams(int width, int height, LatLng position, ELayoutMode layoutMode) {
        super(width, height);
        this.position = position;
        this.layoutMode = layoutMode;
    }

    /**
     * Only mapMode exists here; the SDK also has absoluteMode. The position is only stored, so the
     * child is not pinned to it.
     */
    public enum ELayoutMode {
        mapMode
    }

    public static class Builder {

        private LatLng position;
        private int width = WRAP_CONTENT;
        private int height = WRAP_CONTENT;
        private ELayoutMode layoutMode = ELayoutMode.mapMode;

        public Builder position(LatLng position) {
            this.position = position;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder layoutMode(ELayoutMode layoutMode) {
            this.layoutMode = layoutMode;
            return this;
        }

        public MapViewLayoutParams build() {
            return new MapViewLayoutParams(width, height, position, layoutMode);
        }
    }
}
