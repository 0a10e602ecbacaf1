package com.tech;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.data.UserSession;

import com.android.czedu.R;
import com.lzy.okgo.OkGo;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.sun.net.httpserver.HttpServer;
import com.tech.ui.LoginActivity;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.Call;
import okhttp3.EventListener;

import org.robolectric.Robolectric;

import server.AppServer;

/**
 * Starts the server stand-in on a free port for each test and points the app at it through api.host;
 * where api.host is given (-Dapi.host=…), the tests talk to that server instead.
 */
public class ServerRule extends ExternalResource {
    public AppServer server;
    private String givenHost;
    private HttpServer page;

    @Override
    protected void before() throws Throwable {
        givenHost = System.getProperty("api.host");
        if (givenHost == null) {
            server = AppServer.start(0, "stubs/server/data.json");
            System.setProperty("api.host", "http://127.0.0.1:" + server.getPort());
        }
        // The session is a process-wide singleton; each test starts signed out.
        UserSession.getInstance().token = null;
        UserSession.getInstance().userInfo = null;
    }

    @Override
    protected void after() {
        if (page != null) {
            page.stop(0);
        }
        if (server != null) {
            server.stop();
            System.clearProperty("api.host");
        } else {
            System.setProperty("api.host", givenHost);
        }
    }

    /** Points the app, until the test ends, at a page that answers every address with status and html, as a maintenance page does. */
    public void usePage(int status, String html) throws IOException {
        if (page != null) {
            page.stop(0);
        }
        page = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        page.createContext("/", ex -> {
            byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(status, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        page.start();
        System.setProperty("api.host", "http://127.0.0.1:" + page.getAddress().getPort());
    }

    /** Runs the main looper until the condition holds (answers arrive from OkHttp's threads). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the pair into the login screen and taps 登录, as a user does. */
    public static LoginActivity login(String name, String pwd) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.username)).setText(name);
        ((EditText) login.findViewById(R.id.pwd)).setText(pwd);
        login.findViewById(R.id.commit).performClick();
        return login;
    }

    /** Logs in through the login screen and waits until it has opened home. */
    public static void signIn(String name, String pwd) throws InterruptedException {
        LoginActivity login = login(name, pwd);
        idleUntil(login::isFinishing);
    }

    /** Counts the requests OkGo sends from now on. */
    public static AtomicInteger countRequests() {
        AtomicInteger calls = new AtomicInteger();
        OkGo.getInstance().setOkHttpClient(OkGo.getInstance().getOkHttpClient().newBuilder().eventListener(new EventListener() {
            @Override
            public void callStart(Call call) {
                calls.incrementAndGet();
            }
        }).build());
        return calls;
    }

    /** Lets the pull animation settle around the gesture, then waits until the list holds count rows. */
    public static void pull(Runnable gesture, RecyclerView.Adapter<?> adapter, int count) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        gesture.run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idleUntil(() -> adapter.getItemCount() == count);
        assertEquals(count, adapter.getItemCount());
    }

    /** Waits until the layout's refresh or load-more spinner has ended. */
    public static void settle(RefreshLayout layout) throws InterruptedException {
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return layout.getState() == RefreshState.None;
        });
        assertEquals(RefreshState.None, layout.getState());
    }
}
