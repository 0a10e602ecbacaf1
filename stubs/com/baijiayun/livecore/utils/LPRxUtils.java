// Stand-in for the live-class SDK's LPRxUtils (com.baijiayun.livecore.utils), which no registry
// serves: disposes a subscription if there is one.
package com.baijiayun.livecore.utils;

import io.reactivex.disposables.Disposable;

public class LPRxUtils {

    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
