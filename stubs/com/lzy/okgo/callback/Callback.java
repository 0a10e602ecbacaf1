// Stand-in for the OkGo library's Callback (com.lzy.okgo), which no registry serves: the answer of one request, on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public interface Callback<T> {

    /** HTTP 2xx: the body as sent by the server. */
    void onSuccess(Response<T> response);

    /** Any other status, with its body where the server sent one, or an I/O failure, with a null body. */
    void onError(Response<T> response);
}
