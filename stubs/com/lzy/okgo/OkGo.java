// Stand-in for the OkGo HTTP library (com.lzy.okgo), which no registry serves: requests go out through the OkHttpClient
// handed to setOkHttpClient (OkHttp 3, served), asynchronously, and answer on the main thread.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.Request;

import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private OkHttpClient okHttpClient = new OkHttpClient();
    private int retryCount;

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static Request get(String url) {
        return new Request(url, false);
    }

    public static Request post(String url) {
        return new Request(url, true);
    }

    /** Nothing of the application is needed here. */
    public OkGo init(Application application) {
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        okHttpClient = client;
        return this;
    }

    /** Nothing is cached: NO_CACHE is the only mode. */
    public OkGo setCacheMode(CacheMode mode) {
        return this;
    }

    /** An I/O failure is tried again this many times before onError. */
    public OkGo setRetryCount(int count) {
        retryCount = count;
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public int getRetryCount() {
        return retryCount;
    }
}
