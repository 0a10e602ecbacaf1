/*
 * At process start, restores the saved login token from the app context, then initializes the
 * shared HTTP client and sets the live SDK's environment prefix.
 */
package com.tech.core;

import androidx.multidex.MultiDexApplication;

import app.data.ApiClient;
import app.data.UserSession;

import com.baijiayun.livecore.LiveSDK;

public class TechApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        UserSession.getInstance().restoreToken(getApplicationContext());
        ApiClient.getInstance().initHttp(this);

        //初始化直播
        LiveSDK.customEnvironmentPrefix = "YOUR_ENVIRONMENT_PREFIX";
    }
}
