/*
 * Robolectric tests of the video list for the primary class, opened from the home tab so that it
 * receives the home screen's intent. Each load passes a gesture and the row count expected
 * afterwards to ServerRule.pull. A request counter shows when no request is sent.
 */
package com.tech.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.data.UserSession;
import com.android.czedu.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tech.ServerRule;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {
    @Rule
    public ServerRule server = new ServerRule();
    AtomicInteger calls;
    VideoListActivity videos;

    // Logs in, counts requests, opens 小学 from the home tab.
    @Before
    public void openPrimaryVideos() throws Exception {
        ServerRule.signIn("student1", "123456");
        calls = ServerRule.countRequests();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.primary).performClick();
        // The list is built from the intent that the home activity started, so it gets the class
        // data the click put there.
        videos = Robolectric.buildActivity(VideoListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The first page holds 5 rows.
        load(() -> {}, 5);
    }

    void load(Runnable gesture, int count) throws Exception {
        ServerRule.pull(gesture, videos.adapter, count);
    }

    String ids() {
        return videos.dataList.stream().map(v -> v.id + "").collect(Collectors.joining(","));
    }

    @Test
    public void pagesToTheLastThenFiltersAndOpens() throws Exception {
        RefreshLayout layout = videos.refreshLayout;
        // Pages grow 5, 10, then 13, so the last page is short. One more load-more keeps 13 rows
        // and shows the end-of-data toast, and the counter, zeroed first, proves that no request
        // was sent.
        load(layout::autoLoadMore, 10);
        load(layout::autoLoadMore, 13);
        calls.set(0);
        load(layout::autoLoadMore, 13);
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
        assertEquals(0, calls.get());
        // Grade 1 leaves five rows, and subject 2 then narrows them to two, checked by id.
        load(() -> videos.gradeSpinner.setSelection(1), 5);
        assertEquals("1,2,3,4,13", ids());
        load(() -> videos.subjectSpinner.setSelection(2), 2);
        assertEquals("2,13", ids());
        // The list is laid out to a fixed size so that a view holder exists at position 1 to
        // click.
        videos.recyclerView.layout(0, 0, 1000, 2000);
        videos.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent web = shadowOf(videos).getNextStartedActivity();
        assertEquals("一年级数学：比大小", web.getStringExtra("title"));
        // Row 1 is video 13, whose address is the configured api.host followed by /video/13.
        assertEquals(System.getProperty("api.host") + "/video/13", web.getStringExtra("data"));
    }

    // A refused token and a page that is no JSON, with 200 or 503, end the spinner with a message.
    @Test
    public void refreshEndsOnRefusedOrUnreadableAnswer() throws Exception {
        RefreshLayout layout = videos.refreshLayout;
        UserSession.getInstance().token = "Bearer unknown";
        // Each failed refresh still expects 5 rows, and settle is called on the layout before the
        // toast is read.
        load(layout::autoRefresh, 5);
        ServerRule.settle(layout);
        assertEquals("未登录或登录已过期", ShadowToast.getTextOfLatestToast());
        server.usePage(200, "<html>维护中</html>");
        load(layout::autoRefresh, 5);
        ServerRule.settle(layout);
        server.usePage(503, "<html>维护中</html>");
        load(layout::autoRefresh, 5);
        ServerRule.settle(layout);
        assertEquals("未知错误", ShadowToast.getTextOfLatestToast());
    }
}
