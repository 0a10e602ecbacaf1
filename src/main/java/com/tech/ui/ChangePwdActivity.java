/*
 * Screen for changing the password. A click on the confirm button runs changePassword, which
 * checks the three trimmed fields in order and stops with a toast at the first check that fails.
 * When every check passes, it shows a loading dialog and sends the old and new password through
 * the shared API client. Both callbacks dismiss the dialog, parse the body as BaseInfo with Gson
 * and report the outcome. Only a parsed body with code 200 counts as success and closes the
 * screen.
 */
package com.tech.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import app.data.ApiClient;
import app.common.util.LoadingDialog;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import com.android.czedu.R;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tech.bean.BaseInfo;

/**
 * 修改密码
 */
public class ChangePwdActivity extends BaseActivity {
    public EditText oldPassword,newPassword,confirmPassword;
    public Button confirmButton;
    /**
     * Created fresh for each request in changePassword and null before the first one, which is why
     * both callbacks check it before dismissing.
     */
    public Dialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        initToolbar();
        setTitle(R.string.change_pwd);
        oldPassword = findViewById(R.id.et_old);
        newPassword = findViewById(R.id.et_new);
        confirmPassword = findViewById(R.id.et_new2);
        confirmButton = findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changePassword();
            }
        });
    }

    /**
     * Each failed check returns before any dialog or request exists, so at most one request starts
     * per click that passes validation.
     */
    public final void changePassword() {
        String oldPwd = oldPassword.getText().toString().trim();
        if (TextUtils.isEmpty(oldPwd)) {
            Toast.makeText(this, R.string.input_old_pwd, Toast.LENGTH_SHORT).show();
            return;
        }
        String newPwd = newPassword.getText().toString().trim();
        if (TextUtils.isEmpty(newPwd)) {
            Toast.makeText(this, R.string.input_new_pwd, Toast.LENGTH_SHORT).show();
            return;
        }
        String confirmNewPwd = confirmPassword.getText().toString().trim();
        if (TextUtils.isEmpty(confirmNewPwd)) {
            Toast.makeText(this, R.string.input_new_pwd_again, Toast.LENGTH_SHORT).show();
            return;
        }
        // Both values are trimmed first, so an old password "abc" and a new one "abc " count as
        // equal and are rejected here.
        if (oldPwd.equals(newPwd)) {
            Toast.makeText(this, "新密码不能和旧密码相同", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!newPwd.equals(confirmNewPwd)) {
            Toast.makeText(this, "两次输入的新密码不相同", Toast.LENGTH_SHORT).show();
            return;
        }
        // A new dialog replaces the reference on every call, and the callbacks dismiss whichever
        // dialog the field holds when they run.
        progressDialog = LoadingDialog.create(this);
        progressDialog.show();
        ApiClient.getInstance().changePassword(oldPwd, newPwd, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (null != progressDialog) {
                    progressDialog.dismiss();
                }
                // If Gson throws, info stays null and the toast falls back to the generic failure
                // text instead of the server's message.
                BaseInfo info = null;
                try {
                    info = new Gson().fromJson(response.body(), BaseInfo.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                Toast.makeText(ChangePwdActivity.this, null == info ? "修改失败" : info.message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (null != progressDialog) {
                    progressDialog.dismiss();
                }
                BaseInfo info = null;
                try {
                    info = new Gson().fromJson(response.body(), BaseInfo.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // HTTP success alone is not enough: the body must parse and carry code 200.
                // Otherwise the server message, or the generic text when parsing failed, is shown
                // and the screen stays open so the user can retry.
                if (null != info && info.code == 200) {
                    Toast.makeText(ChangePwdActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(ChangePwdActivity.this, null == info ? "修改失败" : info.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
