// Stand-in for the OkGo library's StringCallback (com.lzy.okgo), which no registry serves: a Callback whose body is the text.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class StringCallback implements Callback<String> {

    @Override
    public void onError(Response<String> response) {
        Throwable exception = response.getException();
        if (exception != null) {
            exception.printStackTrace();
        } else {
            System.err.println("OkGo: HTTP " + response.code() + " " + response.body());
        }
    }
}
