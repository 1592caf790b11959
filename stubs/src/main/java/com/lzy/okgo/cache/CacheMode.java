/* Stand-in for OkGo 2.x's cache modes (com.lzy.okgo.cache): real, used by the request classes. */
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Hands a fresh enough cached reply to onCacheSuccess, then sends the request anyway. */
    FIRST_CACHE_THEN_REQUEST,
    /** Hands a fresh enough cached reply to onCacheSuccess and sends nothing; sends the request if there is none. */
    IF_NONE_CACHE_REQUEST
}
