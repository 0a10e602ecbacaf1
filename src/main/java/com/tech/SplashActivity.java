/*
 * Acts as the entry screen and routes the user by stored session. With no token it goes straight
 * to login. With a token it fetches the profile, stores the parsed user info and goes home only
 * when the response code is 200. Every other outcome ends at login.
 */
package com.tech;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.data.ApiClient;
import app.data.UserSession;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import com.android.czedu.R;
import com.google.gson.Gson;
import com.tech.bean.UserInfo;
import com.tech.ui.BaseActivity;
import com.tech.ui.HomeActivity;
import com.tech.ui.LoginActivity;

public class SplashActivity extends BaseActivity {

    public final void proceedToHome() {
        startActivity(new Intent(this, HomeActivity.class));
        // finish removes the splash screen so back cannot return to it.
        finish();
    }

    public final void proceedToLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // An empty or null token skips the network call.
        if (TextUtils.isEmpty(UserSession.getInstance().getToken())) {
            proceedToLogin();
        } else {
            ApiClient.getInstance().getProfile(new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    // Every call to onError ends at login after the superclass handling.
                    super.onError(response);
                    proceedToLogin();
                }

                @Override
                public void onSuccess(Response<String> response) {
                    // An empty body parses to null, which falls through to login.
                    UserInfo userInfo = new Gson().fromJson(response.body(), UserInfo.class);
                    if (userInfo != null && userInfo.code == 200) {
                        UserSession.getInstance().setUserInfo(userInfo);
                        // The user info is stored before HomeActivity starts, so the home screen
                        // can read it.
                        proceedToHome();
                    } else {
                        proceedToLogin();
                    }
                }
            });
        }
    }

    /**
     * Leaving this empty makes back do nothing while routing is pending.
     */
    @Override
    public void onBackPressed() {

    }
}
