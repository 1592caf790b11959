/* Stand-in for the Baidu map camera change factory (com.baidu.mapapi.map.MapStatusUpdateFactory): wraps the status given. */
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {

    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
