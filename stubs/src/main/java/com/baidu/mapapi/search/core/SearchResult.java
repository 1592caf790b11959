/* Stand-in for the Baidu search result base (com.baidu.mapapi.search.core.SearchResult): a plain holder of the error code. */
package com.baidu.mapapi.search.core;

public class SearchResult {

    public ERRORNO error = ERRORNO.NO_ERROR;

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND
    }
}
