// Stand-in for the OkGo library's CacheMode (com.lzy.okgo), which no registry serves: the app only turns caching off.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
