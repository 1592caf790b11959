/* Stand-in for a Baidu map camera change (com.baidu.mapapi.map.MapStatusUpdate): holds the status to move to. */
package com.baidu.mapapi.map;

public class MapStatusUpdate {

    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
