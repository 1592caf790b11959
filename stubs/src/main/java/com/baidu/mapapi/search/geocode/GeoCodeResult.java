/* Stand-in for the Baidu forward geocoding result (com.baidu.mapapi.search.geocode.GeoCodeResult): a type only; the stand-in never makes one. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
