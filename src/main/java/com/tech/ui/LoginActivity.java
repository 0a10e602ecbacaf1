/*
 * Login screen. The commit button rejects an empty trimmed username or password, then login shows
 * a non-cancelable progress dialog and posts the credentials. When the response carries code 200
 * and a non-empty access token, the token type and token are joined and saved in UserSession, and
 * fetchUserInfo is called while the same dialog stays up. A profile response with code 200 is
 * stored in the session, HomeActivity is opened and this screen finishes. Every other outcome
 * dismisses the dialog and shows a toast.
 */
package com.tech.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.data.ApiClient;
import app.data.UserSession;
import app.common.util.AppUtils;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import com.android.czedu.R;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tech.bean.LoginInfo;
import com.tech.bean.UserInfo;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity {
    public EditText username, password;
    public View commitButton;
    /**
     * Shared by login and fetchUserInfo. It is shown once for both requests and dismissed only
     * when the chain ends in failure or success.
     */
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        AppUtils.init(this);
        setTitle(R.string.login);
        username = findViewById(R.id.username);
        password = findViewById(R.id.pwd);
        commitButton = findViewById(R.id.commit);
        // 添加点击事件
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = username.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(LoginActivity.this, "请输入用户名", Toast.LENGTH_SHORT).show();
                    return;
                }
                String pwd = password.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    Toast.makeText(LoginActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                login(name, pwd);
            }
        });
    }

    public final void login(String username, String password) {
        //显示登录框
        progressDialog = new ProgressDialog(this);
        // Not cancelable, so the user cannot dismiss it and resubmit while a request is in flight.
        progressDialog.setCancelable(false);
        progressDialog.show();

        ApiClient.getInstance().login(username, password, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (null != progressDialog) {
                    progressDialog.dismiss();
                }
                LoginInfo info = null;
                try {
                    info = new Gson().fromJson(response.body(), LoginInfo.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // An error body that does not parse produces no toast at all, only the dialog
                // dismissal.
                if (null != info) {
                    Toast.makeText(LoginActivity.this, info.message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                // Returns early without touching the dialog or starting the profile request if the
                // screen is already finishing.
                if (isFinishing()) {
                    return;
                }
                LoginInfo info = null;
                try {
                    info = new Gson().fromJson(response.body(), LoginInfo.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (null == info) {
                    //查询回包异常
                    Toast.makeText(LoginActivity.this, R.string.unknown_error, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (info.code == 200) {
                    LoginInfo.DataInfo data = info.data;
                    if (null != data) {
                        String accessToken = data.access_token;
                        String type = data.token_type;
                        if (!TextUtils.isEmpty(accessToken)) {
                            // For token type "Bearer" and token "abc", the saved value is "Bearer
                            // abc". An empty token skips saving and falls through to the failure
                            // path.
                            String authenticate = type + " " + accessToken;
                            //保存token
                            UserSession.getInstance().saveToken(LoginActivity.this, authenticate);
                            //请求用户中心
                            fetchUserInfo();
                            // Returning here keeps the progress dialog open. fetchUserInfo's
                            // callbacks are responsible for dismissing it.
                            return;
                        }
                    }
                }

                //隐藏登录框
                if (null != progressDialog) {
                    // Reached when code is not 200, data is null or the token is empty. info is
                    // non-null here, so its message can be shown.
                    progressDialog.dismiss();
                }
                //提示异常
                Toast.makeText(LoginActivity.this, info.message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //请求用户中心
    public final void fetchUserInfo() {
        // Runs only after a token has been saved in UserSession, and reuses the dialog that login
        // already showed.
        ApiClient.getInstance().getProfile(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (null != progressDialog) {
                    progressDialog.dismiss();
                }
                UserInfo info = null;
                try {
                    info = new Gson().fromJson(response.body(), UserInfo.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                Toast.makeText(LoginActivity.this, null == info ? "未知错误" : info.message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (null != progressDialog) {
                    progressDialog.dismiss();
                }
                UserInfo info = null;
                try {
                    info = new Gson().fromJson(response.body(), UserInfo.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }


                // Success needs a parsed body with code 200. Finishing after starting HomeActivity
                // means Back will not return to the login screen.
                if (null != info && info.code == 200) {
                    //保存用户中心
                    UserSession.getInstance().setUserInfo(info);
                    startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                    finish();
                } else {
                    // A body that parsed with any other code still shows the generic text rather
                    // than the server's message.
                    Toast.makeText(LoginActivity.this, "未知错误", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

}
