/* Stand-in for a Baidu map point of interest (com.baidu.mapapi.map.MapPoi): a type for click callbacks; the stand-in map has no POIs. */
package com.baidu.mapapi.map;

public class MapPoi {
}
