/*
 * Starts one MockWebServer on the loopback address when the class loads and points news.endpoint
 * at it, so the app's Retrofit client talks to it. The dispatcher looks up each request's full
 * path in ANSWERS, which tests fill through answer, answerError and answerDisconnect. It also logs
 * the part after /api/ in REQUESTS, which count reads. resetApp clears both and the app's static
 * state before each test. The other helpers drive the UI under Robolectric: await runs the main
 * looper until a condition holds, and the rest find the visible page, its rows and their titles.
 */
package news.com.android;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.express.eventservice.DefaultNewsEventManager;
import com.android.express.mainmodule.commonutils.Constants;
import com.android.express.mainmodule.mvp.base.IBaseExpressApp;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests under Robolectric: one local news server for the run, which news.endpoint
 * points at, answering by path (404 when a test gave no answer) and recording each request.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {
    /**
     * Keyed by full path including /api/. It is a concurrent map because the server's thread reads
     * it while the test thread writes.
     */
    private static final Map<String, MockResponse> ANSWERS = new ConcurrentHashMap<>();
    /**
     * Holds paths without the /api/ prefix in arrival order. It is copy-on-write so count can
     * iterate over it while requests still arrive.
     */
    protected static final List<String> REQUESTS = new CopyOnWriteArrayList<>();
    /**
     * Static, so one server answers every test in the run.
     */
    private static final MockWebServer SERVER = new MockWebServer();

    static {
        SERVER.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only api requests are logged; other fetches, such as those built from
                // serverAddress, are answered but not counted.
                if (request.getPath().startsWith("/api/")) {
                    REQUESTS.add(request.getPath().substring("/api/".length()));
                }
                MockResponse answer = ANSWERS.get(request.getPath());
                // A path with no answer gets 404, so a call the test did not expect fails as an
                // HTTP error.
                return answer != null ? answer : new MockResponse().setResponseCode(404);
            }
        });
        try {
            // Port 0 lets the system pick a free port.
            SERVER.start(InetAddress.getLoopbackAddress(), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Must happen before ApiExpressClient first builds its Retrofit, because that client is
        // made once and keeps the base URL it read then.
        System.setProperty("news.endpoint", SERVER.url("/").toString());
    }

    /**
     * Runs before each test, so a test must register its answers inside its own body.
     */
    @Before
    public void resetApp() {
        ANSWERS.clear();
        REQUESTS.clear();
        ((IBaseExpressApp) RuntimeEnvironment.getApplication()).reset();
        // Each test starts with Vietnamese selected.
        Constants.isVietNam = true;
        // Nulls the manager's static instance by reflection so handlers registered in one test are
        // not carried into the next.
        ReflectionHelpers.setStaticField(DefaultNewsEventManager.class, "eventManager", null);
    }

    /**
     * host:port of the local server, for addresses that the app fetches outside the api.
     */
    protected static String serverAddress() {
        return SERVER.getHostName() + ":" + SERVER.getPort();
    }

    /**
     * json with ' for ", answered at api/path.
     */
    protected static void answer(String path, String json) {
        // Swapping ' for " lets tests write JSON in Java strings without escapes, so the JSON text
        // cannot itself contain a ' character.
        ANSWERS.put("/api/" + path, new MockResponse().setBody(json.replace('\'', '"')));
    }

    protected static void answerError(String path) {
        // Status 500 with a plain-text body, for tests of the app's error handling.
        ANSWERS.put("/api/" + path, new MockResponse().setResponseCode(500).setBody("error"));
    }

    /**
     * The connection drops once api/path is asked, as when the network goes away.
     */
    protected static void answerDisconnect(String path) {
        ANSWERS.put("/api/" + path, new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST));
    }

    /**
     * Two tabs (11, 12), one video menu in the drawer, and the news of menu 11.
     */
    protected static void answerMenus() {
        answer("NewsApi/TopMenu/1", "[{'id':'11','title':'Home'},{'id':'12','title':'World'}]");
        answer("ExpressApi/Videos", "[{'id':'41','title':'Video news'}]");
        // Only menu 11 has news; a request for menu 12 gets 404.
        answer("NewsApi/AllNewsByMenu/11", rows("1101", "1102"));
    }

    /**
     * News rows titled "Title " + id.
     */
    protected static String rows(String... ids) {
        List<String> rows = new ArrayList<>();
        for (String id : ids) {
            // No icon field is written, so these rows parse with icon null. rows("1") yields
            // [{'newsId':'1','title':'Title 1','description':'About 1',...}] before answer swaps
            // the quotes.
            rows.add("{'newsId':'" + id + "','title':'Title " + id + "','description':'About " + id
                    + "','datePost':'17/12/2026'}");
        }
        // The rows are joined by commas into a JSON array; with no ids the result is [].
        return "[" + String.join(",", rows) + "]";
    }

    /**
     * Counts requests for path since the last reset, with path given without /api/. For example,
     * two fetches of NewsApi/TopMenu/1 give 2.
     */
    protected static int count(String path) {
        int count = 0;
        for (String request : REQUESTS) {
            count += request.equals(path) ? 1 : 0;
        }
        return count;
    }

    /**
     * Runs the main looper until condition holds; fails after 10 s.
     */
    protected static void await(BooleanSupplier condition) {
        // The deadline is wall-clock time. Each pass advances the looper by 50 ms of shadow time,
        // then sleeps 10 ms of real time so the server and background threads can reply.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Reached only when the deadline passes while the condition is still false.
        fail("condition not met in 10 s");
    }

    /**
     * The drawer slides on each frame; computeScroll runs one.
     */
    protected static void awaitDrawerClosed(DrawerLayout drawer) {
        await(() -> {
            drawer.computeScroll();
            return !drawer.isDrawerOpen(GravityCompat.START);
        });
    }

    /**
     * The pager's page on screen, or null.
     */
    protected static Fragment currentFragment(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Returns the first fragment that is both user-visible and has a view; hidden pages
            // and pages without a view are skipped.
            if (fragment.getUserVisibleHint() && fragment.getView() != null) {
                return fragment;
            }
        }
        return null;
    }

    protected static RecyclerView currentPage(FragmentActivity activity) {
        Fragment fragment = currentFragment(activity);
        // Null when no page is visible; otherwise the page's shimmer_recycler_view, looked up by
        // id.
        return fragment == null ? null : fragment.getView().findViewById(R.id.shimmer_recycler_view);
    }

    /**
     * Pulls the page down, as a user's swipe does.
     */
    protected static void swipe(Fragment page) {
        // Reads the private mListener field by reflection and calls onRefresh directly, so the
        // refresh runs without a touch gesture and without setting the refreshing indicator.
        SwipeRefreshLayout swipe = page.getView().findViewById(R.id.swipeContainer);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
    }

    protected static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Reads only the children currently laid out, so rows scrolled off screen are missing; a
        // null list gives an empty result.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.card_title);
            // Children without a card_title are skipped.
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    /**
     * Returns the first laid-out row whose card_title text equals title exactly.
     */
    protected static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(R.id.card_title);
            if (view != null && view.getText().toString().equals(title)) {
                return list.getChildAt(i);
            }
        }
        // Fails the test rather than returning null.
        throw new AssertionError("no row " + title);
    }
}
