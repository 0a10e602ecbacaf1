/*
 * Robolectric tests of the home screen's news tab and of the two screens that show a news item,
 * run against the server from ServerRule. login signs in and starts counting requests, so a test
 * can show that a gesture sent none. openNewsTab selects the news page and waits for the first
 * page of five rows. load runs a paging gesture and waits until the list holds the expected count.
 */
package app.ui.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.data.UserSession;
import com.android.czedu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tech.ServerRule;
import com.tech.bean.NewDataInfo;
import com.tech.ui.HomeActivity;
import com.tech.ui.NewsDetailActivity;
import com.tech.ui.WebActivity;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {
    @Rule
    public ServerRule server = new ServerRule();
    AtomicInteger calls;
    RecyclerView list;
    SmartRefreshLayout layout;

    // Logs in and counts the requests sent from then on.
    @Before
    public void login() throws Exception {
        ServerRule.signIn("student1", "123456");
        calls = ServerRule.countRequests();
    }

    void load(Runnable gesture, int count) throws Exception {
        ServerRule.pull(gesture, list.getAdapter(), count);
    }

    HomeActivity openNewsTab() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Index 2 selects the news page in both the pager and the fragment list.
        home.viewPager.setCurrentItem(2);
        View tab = home.fragments.get(2).getView();
        list = tab.findViewById(R.id.recyclerView);
        layout = tab.findViewById(R.id.refreshLayout);
        // The first page loads by itself when the tab opens, so an empty gesture is enough.
        load(() -> {}, 5);
        return home;
    }

    @Test
    public void newsPagesToTheLastRefreshesAndOpens() throws Exception {
        HomeActivity home = openNewsTab();
        // Each page adds rows: 5, then 10, then 12, so the last page holds two items.
        load(layout::autoLoadMore, 10);
        load(layout::autoLoadMore, 12);
        // Reset here, so that only the next gesture's requests are counted.
        calls.set(0);
        // Past the last page, loading more sends no request and leaves 12 rows.
        load(layout::autoLoadMore, 12);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(0, calls.get());
        // A refresh replaces the rows with the first page again.
        load(layout::autoRefresh, 5);
        // Gives the list a size, so that it lays out rows and has view holders to find.
        list.layout(0, 0, 1000, 2000);
        // Row 1 is the second news item, whose detail address ends in /newsDetail/2.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals("在线课堂使用指南", web.getStringExtra("title"));
        assertEquals(System.getProperty("api.host") + "/newsDetail/2", web.getStringExtra("data"));
    }

    // A refused token, a page that is no JSON (200) and a failed request each end the spinner.
    @Test
    public void refreshEndsOnRefusedUnreadableOrFailedAnswer() throws Exception {
        openNewsTab();
        // The server refuses this token, and the list keeps its five rows.
        UserSession.getInstance().token = "Bearer unknown";
        load(layout::autoRefresh, 5);
        // Waits for the spinner to end, because no new rows arrive to wait on.
        ServerRule.settle(layout);
        // A 200 answer whose body is HTML can't be read as JSON.
        server.usePage(200, "<html>维护中</html>");
        load(layout::autoRefresh, 5);
        ServerRule.settle(layout);
        server.usePage(503, "<html>维护中</html>");
        load(layout::autoRefresh, 5);
        ServerRule.settle(layout);
        // Only the latest toast is checked, after the failed 503 request.
        assertEquals("请求数据出错", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newsDetailShowsContentAsHtmlOrCloses() {
        NewDataInfo info = new NewDataInfo();
        info.title = "通知";
        info.content = "<p>开学</p>";
        // The item is handed over under the data extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("data", info);
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        assertEquals("通知", detail.getTitle());
        // The content is placed unchanged inside a body, after a head element.
        assertTrue(shadowOf(detail.webView).getLastLoadDataWithBaseURL().data.matches("<html><head>.*</head><body><p>开学</p></body></html>"));
        // Without a data extra the screen closes at once.
        assertTrue(Robolectric.buildActivity(NewsDetailActivity.class).setup().get().isFinishing());
    }

    @Test
    public void webShowsUrlUnderTitleOrCloses() {
        String url = System.getProperty("api.host") + "/newsDetail/1";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("title", "新闻");
        // A copy gets the address, so the original intent stays without data for the last check.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, new Intent(intent).putExtra("data", url)).setup().get();
        assertEquals("新闻", web.getTitle());
        assertEquals(url, shadowOf(web.webView).getLastLoadedUrl());
        assertTrue(Robolectric.buildActivity(WebActivity.class, intent).setup().get().isFinishing());
    }
}
