// Stand-in for the OkGo library's GET and POST requests (com.lzy.okgo), which no registry serves: parameters go in the query
// of a GET and the form body of a POST; execute sends it through OkGo's OkHttpClient.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;

public class Request {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private final boolean post;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();

    public Request(String url, boolean post) {
        this.url = url;
        this.post = post;
    }

    /**
     * isReplace is ignored here, so a repeated key always replaces the earlier value, unlike OkGo,
     * where isReplace false adds a second value under the same key.
     */
    public Request params(String key, String value, boolean... isReplace) {
        params.put(key, value);
        return this;
    }

    public Request params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public Request headers(HttpHeaders httpHeaders) {
        headers.putAll(httpHeaders.headers);
        return this;
    }

    @SuppressWarnings("unchecked")
    public void execute(final Callback callback) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // A header without a value (no token yet) is not sent.
            if (header.getValue() != null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        if (post) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            builder.url(url).post(form.build());
        } else {
            HttpUrl.Builder query = HttpUrl.parse(url).newBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                query.addQueryParameter(param.getKey(), param.getValue());
            }
            builder.url(query.build());
        }
        send(builder.build(), OkGo.getInstance().getRetryCount(), callback);
    }

    private void send(final okhttp3.Request request, final int retriesLeft, final Callback callback) {
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (retriesLeft > 0) {
                    send(request, retriesLeft - 1, callback);
                } else {
                    deliver(callback, new Response<String>(0, null, e), false);
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                String body = response.body() != null ? response.body().string() : null;
                deliver(callback, new Response<>(response.code(), body, null), response.isSuccessful());
                response.close();
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static void deliver(final Callback callback, final Response<String> response, final boolean success) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }
}
