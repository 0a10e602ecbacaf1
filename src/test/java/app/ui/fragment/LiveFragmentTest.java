/*
 * Robolectric tests of the home screen's live tab, run against the test server from ServerRule
 * with real drawing, so that calendar pixels can be read. login signs in, opens the tab, keeps its
 * views and checks today's three lessons. The tests then move between months, tap a day, collapse
 * the calendar to a week, pull to refresh and open a lesson's room. shows waits for the refresh
 * spinner to stop before each check.
 */
package app.ui.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.*;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.ui.adapter.LiveAdapter;
import com.android.czedu.R;
import com.haibin.calendarview.CalendarView;
import com.tech.ServerRule;
import com.tech.ui.HomeActivity;
import com.tech.ui.view.ProgressMonthView;
import com.tech.ui.view.ProgressWeekView;
import java.time.Duration;
import java.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveFragmentTest {
    @Rule
    public ServerRule server = new ServerRule();
    View v;
    CalendarView cal;
    ProgressMonthView month;
    RecyclerView list;
    SwipeRefreshLayout pull;
    /**
     * Taken from the system clock, so each expected cell and header follows the day the tests run.
     */
    LocalDate today = LocalDate.now();
    int t;

    @Before
    public void login() throws Exception {
        ServerRule.signIn("student1", "123456");
        ShadowView.setUseRealDrawTraversals(true);
        ShadowView.setUseRealViewAnimations(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.bottomNavigation.setSelectedItemId(R.id.live);
        v = home.fragments.get(1).getView();
        cal = v.findViewById(R.id.calendarView);
        month = (ProgressMonthView) cal.getChildAt(0);
        list = v.findViewById(R.id.recyclerView);
        pull = v.findViewById(R.id.swipeRefreshLayout);
        // Index of today's cell in a month grid that starts on Sunday: getValue gives 1 for Monday
        // through 7 for Sunday, and % 7 turns Sunday into 0. For example, a month that starts on
        // Wednesday, with today the 10th, gives 3 + 9 = 12, which is row 1, column 5.
        t = today.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + today.getDayOfMonth() - 1;
        shows(3, today);
    }

    @After
    public void reset() {
        ShadowView.setUseRealDrawTraversals(false);
        ShadowView.setUseRealViewAnimations(false);
    }

    // after the load: n lessons (0: the empty view), the header on d's month
    void shows(int n, LocalDate d) throws Exception {
        // The spinner covers the lesson request, so the lists are checked only after it ends.
        ServerRule.idleUntil(() -> !pull.isRefreshing());
        assertEquals(n == 0, v.findViewById(R.id.empty).isShown());
        assertEquals(n > 0, list.isShown());
        if (n > 0) assertEquals(n, list.getAdapter().getItemCount());
        // The header is the year, " - " and the month number without padding.
        assertEquals(d.getYear() + " - " + d.getMonthValue(), "" + ((TextView) v.findViewById(R.id.time_info)).getText());
    }

    void click(int id, int n, LocalDate d) throws Exception {
        v.findViewById(id).performClick();
        shows(n, d);
    }

    void touch(View to, int action, float x, float y) {
        // Action 0 is down, 1 is up and 2 is move.
        to.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    // draws m; the colour above the number of day cell i
    int draw(View m, int i, int rows) {
        Bitmap b = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        m.draw(new Canvas(b));
        int w = m.getWidth() / 7, h = m.getHeight() / rows;
        // Samples the centre column of the cell, a quarter of the way down its row, which is above
        // the day number.
        return b.getPixel(i % 7 * w + w / 2, i / 7 * h + h / 4);
    }

    @Test
    public void monthArrowsAndTodayButton() throws Exception {
        assertEquals(0xFF3F8EF7, draw(month, t, 6));
        // Earlier months have no lessons, so the empty view shows while the header follows the
        // month.
        click(R.id.month_left, 0, today.minusMonths(1));
        click(R.id.month_left, 0, today.minusMonths(2));
        click(R.id.month_right, 0, today.minusMonths(1));
        // fl_current returns to today's month and its three lessons.
        click(R.id.fl_current, 3, today);
    }

    @Test
    public void tapWeekPullAndEnterRoom() throws Exception {
        // ++t moves to tomorrow's cell; the tap lands in the middle of that cell.
        int w = month.getWidth() / 7, h = month.getHeight() / 6, x = ++t % 7 * w + w / 2, y = t / 7 * h + h / 2;
        touch(month, 0, x, y);
        touch(month, 1, x, y);
        shows(1, today.plusDays(1));
        View layout = (View) cal.getParent();
        touch(layout, 0, 100, 100);
        // Dragging up by 80 px collapses the month into the week view and keeps the chosen day.
        touch(layout, 2, 100, 20);
        shows(1, today.plusDays(1));
        assertFalse(month.isShown());
        // The week view is a single row, so tomorrow's column is t % 7.
        assertEquals(0xFF3F8EF7, draw((ProgressWeekView) cal.getChildAt(1), t % 7, 1));
        ((LiveAdapter) list.getAdapter()).setData(null);
        touch(pull, 0, 100, 100);
        touch(pull, 2, 100, 120);
        // Pulling 800 px down goes past the trigger distance, so the release starts a refresh.
        touch(pull, 2, 100, 900);
        touch(pull, 1, 100, 900);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shows(1, today.plusDays(1));
        list.getChildAt(0).findViewById(R.id.enter).performClick();
        // The dialog's title carries the room's number.
        assertEquals("直播间 21090100005", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }
}
