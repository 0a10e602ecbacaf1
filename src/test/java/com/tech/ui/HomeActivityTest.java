/*
 * Robolectric tests of the home screen for a signed-in user. They check that bottom navigation and
 * pager follow each other and that the first tab lists the day's lessons. A refused token sends
 * that tab back to login, course and lesson entries start their screens or the live-room dialog,
 * and profile rows start their intents. open builds the activity and waits for the lesson list,
 * and next and chosen pop started intents in order, so each assertion consumes exactly one start.
 */
package com.tech.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.common.util.SignUtils;
import app.data.UserSession;
import app.ui.adapter.LiveAdapter;

import com.android.czedu.R;
import com.tech.ServerRule;
import com.tech.bean.ClassInfo;
import com.tech.bean.LiveInfo;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Rule
    public ServerRule server = new ServerRule();
    /**
     * Set by open: the activity, the first fragment's view and its lesson list.
     */
    private HomeActivity home;
    private View tab;
    private RecyclerView list;

    @Before
    public void login() throws Exception {
        ServerRule.signIn("student1", "123456");
        // Clears the remembered latest dialog, so dialog assertions see only dialogs raised in the
        // test itself.
        ShadowDialog.reset();
    }

    private void open() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tab = home.fragments.get(0).getView();
        list = tab.findViewById(R.id.recyclerView);
        // The main looper is paused, so time is advanced by hand to run work posted during setup.
        // The wait then ends on lesson rows or on the activity finishing, and a further 100 ms
        // runs before child views are read.
        idle(300);
        ServerRule.idleUntil(() -> list.getAdapter().getItemCount() > 0 || home.isFinishing());
        idle(100);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private Intent next() {
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Contact and share rows go through a chooser; this asserts the wrapping and returns the
     * intent inside it.
     */
    private Intent chosen() {
        Intent i = next();
        assertEquals(Intent.ACTION_CHOOSER, i.getAction());
        return i.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void navigationAndPagerFollowEachOther() throws Exception {
        open();
        home.bottomNavigation.findViewById(R.id.news).performClick();
        // The news item maps to page 2 and the mine title to page 3; the second half checks the
        // reverse direction, from pager to navigation.
        assertEquals(2, home.viewPager.getCurrentItem());
        assertEquals(home.getString(R.string.news), home.getTitle());
        home.viewPager.setCurrentItem(3);
        assertEquals(R.id.user, home.bottomNavigation.getSelectedItemId());
        assertEquals(home.getString(R.string.mine), home.getTitle());
    }

    @Test
    public void todaysLessonsListedAndRefreshWithUnknownTokenLogsOutToLogin() throws Exception {
        open();
        assertEquals(3, list.getAdapter().getItemCount());
        View empty = tab.findViewById(R.id.empty);
        assertEquals(View.GONE, empty.getVisibility());
        // Live tab answers 401 first on open, so the bad token goes to the home tab's own pull-to-refresh listener
        UserSession.getInstance().saveToken(home, "Bearer bad");
        // SwipeRefreshLayout has no public call that fires its listener, so the private field is
        // read by reflection and onRefresh is called directly.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(tab.findViewById(R.id.swipeRefreshLayout))).onRefresh();
        ServerRule.idleUntil(() -> home.isFinishing());
        // After the refusal the list is emptied, login is started, home finishes and the stored
        // token is the empty logout value.
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("", UserSession.getInstance().getToken());
    }

    @Test
    public void courseEntriesOpenVideoListOfTheirRoom() throws Exception {
        open();
        tab.findViewById(R.id.primary).performClick();
        assertEquals(2, ((ClassInfo) next().getSerializableExtra("data")).roomId);
        tab.findViewById(R.id.junior).performClick();
        Intent i = next();
        assertEquals(VideoListActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(3, ((ClassInfo) i.getSerializableExtra("data")).roomId);
    }

    @Test
    public void enterLiveRoomSignsAndOpensSdkRoomForStatusOneOnly() throws Exception {
        open();
        // The first lesson's button raises no dialog, while the second opens the live-room dialog.
        list.getChildAt(0).findViewById(R.id.enter).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        list.getChildAt(1).findViewById(R.id.enter).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The expected signature is built over the entry parameters with keys in alphabetical
        // order, an empty avatar and role 0, and the partner key appended last.
        String sign = SignUtils.sign("room_id=21090100002&user_avatar=&user_name=张小明&user_number=1"
                + "&user_role=0&partner_key=YOUR_PARTNER_KEY");
        assertEquals("直播间 21090100002", shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString());
        assertTrue(message.getText().toString().contains("张小明"));
        assertTrue(message.getText().toString().endsWith("签名：" + sign));
    }

    @Test
    public void badEntriesShowTheirToasts() throws Exception {
        open();
        // The adapter's own lesson is edited in place and enterLiveRoom is called directly, so the
        // error paths run without a click.
        LiveInfo.DataInfo lesson = ((LiveAdapter) list.getAdapter()).data.get(1);
        lesson.params.room_id = 0;
        home.enterLiveRoom(lesson);
        // A room id of 0 is refused through enterRoom's listener, and its reason text appears as
        // the toast.
        assertEquals("房间号错误", ShadowToast.getTextOfLatestToast());
        lesson.params = null;
        home.enterLiveRoom(lesson);
        assertEquals(home.getString(R.string.unknown_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileShowsUserAndRowsStartTheirIntents() throws Exception {
        open();
        View v = home.fragments.get(3).getView();
        assertEquals("student1", ((TextView) v.findViewById(R.id.username)).getText().toString());
        // A Glide target tag on the icon shows that an image load was started into it.
        assertNotNull(v.findViewById(R.id.user_icon).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
        v.findViewById(R.id.contact).performClick();
        assertEquals("mailto:contact@mail.example", chosen().getDataString());
        v.findViewById(R.id.rate).performClick();
        // The rating row starts the market intent directly, with no chooser.
        assertEquals("market://details?id=com.android.czedu", next().getDataString());
        v.findViewById(R.id.share).performClick();
        assertTrue(chosen().getStringExtra(Intent.EXTRA_TEXT).endsWith("apkName=com.android.czedu"));
        v.findViewById(R.id.terms).performClick();
        assertEquals(home.getString(R.string.term_of_use), next().getStringExtra("title"));
        v.findViewById(R.id.privacy).performClick();
        Intent i = next();
        assertEquals(WebActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(home.getString(R.string.privacy_policy), i.getStringExtra("title"));
        v.findViewById(R.id.setting).performClick();
        assertEquals(SettingsActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void durationIsWholeMinutesOrZero() {
        LiveAdapter a = new LiveAdapter();
        // 10:00:00 to 10:15:59 is 959 seconds, which truncates to 15 whole minutes. An end before
        // the start and an unparsable time both give 0.
        assertEquals("15", a.calcDuration("2020-01-01 10:00:00", "2020-01-01 10:15:59"));
        assertEquals("0", a.calcDuration("2020-01-01 10:15:00", "2020-01-01 10:00:00"));
        assertEquals("0", a.calcDuration("bad", "2020-01-01 10:00:00"));
    }
}
