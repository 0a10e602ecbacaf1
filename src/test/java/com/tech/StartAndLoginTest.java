package com.tech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import app.data.UserSession;

import com.android.czedu.R;
import com.tech.ui.HomeActivity;
import com.tech.ui.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void launcherWithoutTokenOpensLogin() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loginSavesBearerTokenAndOpensHome() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.username)).setText("student1");
        ((EditText) login.findViewById(R.id.pwd)).setText("123456");
        login.findViewById(R.id.commit).performClick();
        ServerRule.idleUntil(() -> login.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(true, UserSession.getInstance().getToken().startsWith("Bearer "));
        assertEquals("student1", UserSession.getInstance().getUserInfo().data.username);
    }
}
