// Stand-in for OkGo's CacheMode: the stand-in keeps no response cache, so the one mode is NO_CACHE.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
