/*
 * Robolectric tests of the settings and change-password screens for a signed-in user. Settings
 * rows start their screens, and logout takes effect when a home activity receives the logout
 * intent. Password changes are checked locally before the server decides.
 */
package com.tech.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import app.data.UserSession;

import com.android.czedu.R;
import com.tech.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void signIn() throws Exception {
        ServerRule.signIn("student2", "654321");
    }

    @Test
    public void settingsOpensChangePasswordAndLogoutReachesHome() {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        settings.findViewById(R.id.pwd).performClick();
        assertEquals(ChangePwdActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.logout).performClick();
        // The intent that the logout row starts is handed to a fresh home activity as a new
        // intent. Only after that are the cleared session, the login start and the finishing
        // checked.
        Intent logout = shadowOf(settings).getNextStartedActivity();

        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.newIntent(logout);
        assertEquals("", UserSession.getInstance().getToken());
        assertNull(UserSession.getInstance().getUserInfo());
        assertEquals(LoginActivity.class.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.get().isFinishing());
    }

    private ChangePwdActivity submit(ChangePwdActivity screen, String old, String pwd, String again) {
        ((EditText) screen.findViewById(R.id.et_old)).setText(old);
        ((EditText) screen.findViewById(R.id.et_new)).setText(pwd);
        ((EditText) screen.findViewById(R.id.et_new2)).setText(again);
        // Local checks answer within the click, so the caller can read the toast straight after.
        screen.findViewById(R.id.confirm_button).performClick();
        return screen;
    }

    @Test
    public void changePasswordRefusesBadInputAndFollowsTheServer() throws Exception {
        ChangePwdActivity screen = Robolectric.setupActivity(ChangePwdActivity.class);
        // Each row holds the old, new and repeated password plus the expected toast; a single
        // space counts as an empty old password.
        String[][] refused = {{" ", "a", "a", "请输入旧密码"}, {"654321", "", "a", "请输入新密码"},
                {"654321", "a", "", "请再次输入新密码"}, {"654321", "654321", "654321", "新密码不能和旧密码相同"},
                {"654321", "abc123", "abc124", "两次输入的新密码不相同"}};
        for (String[] c : refused) {
            submit(screen, c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // One toast per row shows that each refusal is reported once and that no server answer
        // adds another.
        assertEquals(refused.length, ShadowToast.shownToastCount());

        submit(screen, "bad", "abc123", "abc123");
        // Waiting for a toast beyond the refused rows catches the answer to the wrong old
        // password, and the screen must stay open.
        ServerRule.idleUntil(() -> ShadowToast.shownToastCount() > refused.length);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        submit(screen, "654321", "abc123", "abc123");
        // Only the accepted change finishes the screen.
        ServerRule.idleUntil(screen::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }
}
