/*
 * Settings screen whose single click handler serves both buttons. Change password opens
 * ChangePwdActivity. Logout sends HomeActivity an intent with the logout extra set to true, which
 * HomeActivity's onNewIntent handles by clearing the session and opening the login screen.
 */
package com.tech.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.czedu.R;

/**
 * 设置界面
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {
    public View changePasswordButton, logoutButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        initToolbar();
        setTitle(R.string.settings);
        changePasswordButton = findViewById(R.id.pwd);
        logoutButton = findViewById(R.id.logout);
        changePasswordButton.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The clicked view is matched by reference against the two stored buttons, and clicks on
        // any other view are ignored.
        if (view == changePasswordButton) {
            startActivity(new Intent(this, ChangePwdActivity.class));
            return;
        }
        if (view == logoutButton) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("logout", true);
            startActivity(intent);
        }
    }
}
