/*
 * Launches the real app inside Robolectric against a local server filled from a JSON data file and
 * reports the main screen once it has settled. The server's address reaches the app only through
 * the news.endpoint system property. A polling loop treats the screen as ready once there are
 * tabs, drawer rows and a visible page whose list holds real rows rather than shimmer
 * placeholders. The printed lines read the same view ids as the tests: toolbar, tab_layout,
 * nav_drawer_recycler_view, and each row's card_title and card_summary.
 */
package news.com.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.android.express.mainmodule.mvp.base.adapter.ShimmerRecyclerExView;

import newsservice.NewsServiceStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start: does the phone's part with Robolectric as host. Serves the news-service stand-in's data
 * on loopback, points the app at it, launches the manifest's launcher activity, lets the main looper
 * run until the menus and the first page have arrived, and prints what the main screen shows.
 * Run by `mvn -Pstart test`; not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        NewsServiceStub stub = NewsServiceStub.start("stubs/news-data.json", 0);
        // The property is set before the activity is built, so the app's first requests already go
        // to the local server; the finally stops the server even if launching fails.
        System.setProperty("news.endpoint", stub.url());
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // The class comes from the manifest's launch intent, so whichever activity is declared
            // as launcher gets started.
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(launcher, launch).setup().get();
            TabLayout tabs = activity.findViewById(R.id.tab_layout);
            RecyclerView drawer = activity.findViewById(R.id.nav_drawer_recycler_view);
            RecyclerView page = null;
            // Each pass idles the main looper for 100 ms of simulated time, then sleeps 20 ms of
            // real time so background answers can land; after 20 s of real time the loop gives up
            // and prints whatever is showing.
            for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                page = currentPage(activity);
                if (tabs.getTabCount() > 0 && drawer.getChildCount() > 0 && page != null
                        && page.getAdapter() == ((ShimmerRecyclerExView) page).getActualAdapter() && page.getChildCount() > 0) {
                    break;
                }
            }
            System.out.println("Toolbar: " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
            StringBuilder line = new StringBuilder("Tabs:");
            for (int i = 0; i < tabs.getTabCount(); i++) {
                // The selected tab is printed in square brackets, the others plain.
                line.append(tabs.getTabAt(i).isSelected() ? " [" : " ").append(tabs.getTabAt(i).getText())
                        .append(tabs.getTabAt(i).isSelected() ? "]" : "");
            }
            System.out.println(line);
            printRows("Drawer", drawer);
            printRows("Page", page);
        } finally {
            stub.stop();
        }
    }

    /**
     * Returns the list from the first fragment that has the user-visible hint and a view, or null
     * when none is ready yet, which printRows tolerates.
     */
    private static RecyclerView currentPage(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getUserVisibleHint() && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.shimmer_recycler_view);
            }
        }
        return null;
    }

    private static void printRows(String name, RecyclerView list) {
        System.out.println(name + ":");
        // A null list prints only the heading; a row without card_title prints as a placeholder,
        // and a row without card_summary gets no bracketed part.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.card_title);
            TextView date = list.getChildAt(i).findViewById(R.id.card_summary);
            System.out.println("  " + (title == null ? "(placeholder)" : title.getText())
                    + (date == null ? "" : "  (" + date.getText() + ")"));
        }
    }
}
