/*
 * Robolectric tests of start-up and sign-in against the server that ServerRule runs. The splash
 * goes to login or home depending on the saved token and on the server's answer. Login checks its
 * fields and stores a bearer token in the UserSession singleton, and logout leaves an empty stored
 * token. Requests finish on later main-looper turns, so the tests wait with ServerRule.idleUntil
 * and read the started screens through next.
 */
package com.tech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.core.util.SpHelper;
import app.data.UserSession;

import com.tech.core.TechApplication;
import com.tech.ui.HomeActivity;
import com.tech.ui.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Takes the next intent off the activity's queue of started activities, so a second call sees
     * a later start. It returns null when none is queued, which the tests use to prove that no
     * screen was opened.
     */
    static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void launcherWithoutTokenOpensLogin() {
        // No idling happens here, so with no saved token the splash must already have started
        // login by the time setup returns.
        assertEquals(LoginActivity.class.getName(), next(Robolectric.setupActivity(SplashActivity.class)));
    }

    @Test
    public void loginSavesBearerTokenAndOpensHome() throws Exception {
        LoginActivity login = ServerRule.login("student1", "123456");
        ServerRule.idleUntil(login::isFinishing);
        assertEquals(HomeActivity.class.getName(), next(login));
        assertTrue(UserSession.getInstance().getToken().startsWith("Bearer "));
        assertEquals("student1", UserSession.getInstance().getUserInfo().data.username);
    }

    @Test
    public void loginRefusesEmptyFieldsAndShowsServerMessage() throws Exception {
        // A username of one space is refused like an empty one, and no screen is started.
        assertNull(next(ServerRule.login(" ", "123456")));
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        ServerRule.login("student1", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        LoginActivity login = ServerRule.login("student1", "wrong");
        // Two toasts came from the local field checks, so a third one is the answer to the wrong
        // password.
        ServerRule.idleUntil(() -> ShadowToast.shownToastCount() == 3);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(next(login));
        assertNull(UserSession.getInstance().getToken());
    }

    // A maintenance page answering the login and the profile ends each step with the dialog gone.
    @Test
    public void unreadableErrorPageEndsLoginAndProfile() throws Exception {
        server.usePage(503, "<html>维护中</html>");
        LoginActivity login = ServerRule.login("student1", "123456");
        ServerRule.idleUntil(() -> !login.progressDialog.isShowing());
        assertFalse(login.progressDialog.isShowing());
        login.fetchUserInfo();
        // The wait is for the first toast of the test, so the generic error may come from either
        // step; the checks only fix the latest message and that no screen opened.
        ServerRule.idleUntil(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("未知错误", ShadowToast.getTextOfLatestToast());
        assertNull(next(login));
    }

    @Test
    public void savedTokenIsRestoredAndSplashOpensHomeOnlyForAcceptedToken() throws Exception {
        ServerRule.idleUntil(ServerRule.login("student1", "123456")::isFinishing);
        String token = UserSession.getInstance().getToken();
        // Only the in-memory fields are cleared and the stored preference is kept, so the
        // following onCreate proves that the token comes back from storage alone.
        UserSession.getInstance().token = null;
        UserSession.getInstance().userInfo = null;
        ((TechApplication) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals(token, UserSession.getInstance().getToken());
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        ServerRule.idleUntil(splash::isFinishing);
        // The profile was cleared above, so the username check shows it is available again once
        // the splash has opened home.
        assertEquals(HomeActivity.class.getName(), next(splash));
        assertEquals("student1", UserSession.getInstance().getUserInfo().data.username);

        // A token the server does not recognise must send the splash to login instead of home.
        UserSession.getInstance().saveToken(RuntimeEnvironment.getApplication(), "Bearer unknown");
        SplashActivity refused = Robolectric.setupActivity(SplashActivity.class);
        ServerRule.idleUntil(refused::isFinishing);
        assertEquals(LoginActivity.class.getName(), next(refused));

        // A closed local port stands for an unreachable server; the server itself keeps running.
        String host = System.getProperty("api.host");
        int closed;
        // Port 0 lets the system pick a free port, and closing the socket at the end of the try
        // leaves nothing listening there, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("api.host", "http://127.0.0.1:" + closed);
        try {
            SplashActivity unreachable = Robolectric.setupActivity(SplashActivity.class);
            ServerRule.idleUntil(unreachable::isFinishing);
            assertEquals(LoginActivity.class.getName(), next(unreachable));
        } finally {
            // Restoring the property points later requests in this JVM back at the running server.
            System.setProperty("api.host", host);
        }
    }

    @Test
    public void logoutStoresEmptyTokenWhichRestoreSkips() {
        UserSession session = UserSession.getInstance();
        session.saveToken(RuntimeEnvironment.getApplication(), "Bearer a");
        session.logout(RuntimeEnvironment.getApplication());
        // Logout writes an empty string under the token key instead of removing it, and the null
        // default here tells the two apart.
        assertEquals("", SpHelper.get(RuntimeEnvironment.getApplication(), "sp_token", null));
        assertNull(session.getUserInfo());
        session.token = "Bearer b";
        // restoreToken must skip the empty stored value, so the in-memory token set just before
        // survives.
        session.restoreToken(RuntimeEnvironment.getApplication());
        assertEquals("Bearer b", session.getToken());
        assertFalse(session.getToken().isEmpty());
    }
}
