/* Stand-in for the Baidu map overlay description (com.baidu.mapapi.map.OverlayOptions): a plain holder type. */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
