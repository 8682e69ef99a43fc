/*
 * Checks how the main screen loads its menus: the top menu feeds the tabs and the view pager, the
 * drawer list feeds the navigation drawer, and the first tab's page shows its rows. Each test sets
 * what the server paths answer, launches ViewAppActivity, waits for the asynchronous results, and
 * then checks views, toasts and the inherited REQUESTS record. Constants.isVietNam picks the
 * drawer's source: with it set the drawer asks ExpressApi/Videos, and the tests that clear it show
 * NewsApi/LeftMenu/1 instead. Drawer taps switch to a single video page or to another paper's top
 * menu.
 */
package news.com.android;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.express.mainmodule.commonutils.CommonExpressUtils;
import com.android.express.mainmodule.commonutils.Constants;
import com.android.express.mainmodule.mvp.listdetail.ListVideoAutoExFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppHost {

    @Test
    public void launcherOpensMainScreenWithTabsDrawerAndFirstPage() {
        // The shared menus give two tabs, two drawer rows and two rows on the first page, as the
        // waits below expect.
        answerMenus();
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent resolves from the manifest, so this also checks that ViewAppActivity
        // is the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(ViewAppActivity.class.getName(), launch.getComponent().getClassName());
        ViewAppActivity activity = Robolectric.buildActivity(ViewAppActivity.class, launch).setup().get();
        RecyclerView drawer = activity.findViewById(R.id.nav_drawer_recycler_view);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);

        // Menus and page rows arrive asynchronously, so both counts must reach 2 before the
        // checks.
        await(() -> drawer.getChildCount() == 2 && titles(currentPage(activity)).size() == 2);
        assertTrue(REQUESTS.containsAll(asList("NewsApi/TopMenu/1", "ExpressApi/Videos")));
        assertEquals(2, tabs.getTabCount());
        assertEquals("World", tabs.getTabAt(1).getText());
        assertTrue(tabs.getTabAt(0).isSelected());
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter().getCount());
        // The drawer holds the app-name row plus one row per video menu.
        assertEquals(asList("News Express", "Video news"), titles(drawer));
        assertEquals(asList("Title 1101", "Title 1102"), titles(currentPage(activity)));
        // Once loading ends, the progress bar is gone and the refresh button is showing.
        assertEquals(View.GONE, activity.findViewById(R.id.smooth_progress_bar).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_refresh).getVisibility());
    }

    @Test
    public void refreshButtonReloadsTheLeftMenu() {
        answerMenus();
        ViewAppActivity activity = Robolectric.buildActivity(ViewAppActivity.class).setup().get();
        RecyclerView drawer = activity.findViewById(R.id.nav_drawer_recycler_view);
        await(() -> drawer.getChildCount() == 2);
        // The new answer has two video menus, so the refreshed drawer shows the app-name row plus
        // two rows: three in all.
        answer("ExpressApi/Videos", "[{'id':'41','title':'Video news'},{'id':'42','title':'Video sport'}]");

        // The click shows the progress bar at once; the counts then show that only the drawer
        // source is fetched again (Videos twice, TopMenu once).
        activity.findViewById(R.id.btn_refresh).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.smooth_progress_bar).getVisibility());
        await(() -> drawer.getChildCount() == 3);
        assertEquals(2, count("ExpressApi/Videos"));
        assertEquals(1, count("NewsApi/TopMenu/1"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_refresh).getVisibility());
    }

    @Test
    public void failedMenusShowToastAndTheRefreshButton() {
        // Both menu requests fail, which should give a connection toast, no tabs and a visible
        // refresh button.
        answerError("NewsApi/TopMenu/1");
        answerError("ExpressApi/Videos");
        ViewAppActivity activity = Robolectric.buildActivity(ViewAppActivity.class).setup().get();
        await(() -> count("ExpressApi/Videos") == 1
                && activity.findViewById(R.id.btn_refresh).getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.check_connect_internet), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabCount());
    }

    @Test
    public void menusAnsweredWithoutBodyShowToastAndTheRefreshButton() {
        // A literal null body is answered on all three menu paths, so the loop can try both
        // isVietNam values against the same answers.
        answer("NewsApi/TopMenu/1", "null");
        answer("ExpressApi/Videos", "null");
        answer("NewsApi/LeftMenu/1", "null");
        // REQUESTS and the toasts are cleared on each pass, so each launch's two requests and two
        // toasts are counted on their own.
        for (boolean vietNam : new boolean[]{true, false}) {
            Constants.isVietNam = vietNam;
            REQUESTS.clear();
            ShadowToast.reset();
            ViewAppActivity activity = Robolectric.buildActivity(ViewAppActivity.class).setup().get();
            await(() -> REQUESTS.size() == 2 && ShadowToast.shownToastCount() == 2);
            assertEquals(activity.getString(R.string.check_connect_internet), ShadowToast.getTextOfLatestToast());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_refresh).getVisibility());
        }
    }

    @Test
    public void drawerTapWhoseTopMenuFailsBringsTheRefreshButtonBack() {
        // Outside Vietnam the drawer lists papers from LeftMenu/1, and tapping one asks TopMenu
        // with that paper's id, here 2.
        Constants.isVietNam = false;
        answer("NewsApi/TopMenu/1", "[{'id':'11','title':'Home'}]");
        answer("NewsApi/LeftMenu/1", "[{'id':'2','title':'Paper two'}]");
        // A dropped connection on the tapped paper's top menu must still hide the progress bar and
        // bring the refresh button back.
        answerDisconnect("NewsApi/TopMenu/2");
        ViewAppActivity activity = Robolectric.buildActivity(ViewAppActivity.class).setup().get();
        RecyclerView drawer = activity.findViewById(R.id.nav_drawer_recycler_view);
        await(() -> drawer.getChildCount() == 2);

        row(drawer, "Paper two").performClick();
        await(() -> count("NewsApi/TopMenu/2") > 0
                && activity.findViewById(R.id.btn_refresh).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.smooth_progress_bar).getVisibility());
        assertEquals(activity.getString(R.string.check_connect_internet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyMenusLeaveNoTabsAndNoDrawerRows() {
        // Empty arrays count as valid answers: the drawer adapter exists with zero items, no tabs
        // are made, and refresh stays visible.
        answer("NewsApi/TopMenu/1", "[]");
        answer("ExpressApi/Videos", "[]");
        ViewAppActivity activity = Robolectric.buildActivity(ViewAppActivity.class).setup().get();
        RecyclerView drawer = activity.findViewById(R.id.nav_drawer_recycler_view);
        // Waiting for a non-null adapter makes sure the empty list has actually been set, not just
        // that nothing has arrived yet.
        await(() -> drawer.getAdapter() != null && REQUESTS.size() == 2
                && activity.findViewById(R.id.btn_refresh).getVisibility() == View.VISIBLE);
        assertEquals(0, drawer.getAdapter().getItemCount());
        assertEquals(0, ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabCount());
    }

    @Test
    public void vietnamDrawerTapShowsOneVideoPageAndAppNameRowBringsTabsBack() {
        // Video news has id 41 in the shared menus, so tapping it asks VideosByMenu/41.
        answerMenus();
        answer("ExpressApi/VideosByMenu/41", rows("4101"));
        ViewAppActivity activity = Robolectric.buildActivity(ViewAppActivity.class).setup().get();
        RecyclerView drawer = activity.findViewById(R.id.nav_drawer_recycler_view);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        await(() -> drawer.getChildCount() == 2 && tabs.getTabCount() == 2);

        // Tapping a video menu replaces the tabs with one ListVideoAutoExFragment page, hides the
        // tab bar and titles the action bar with the menu name.
        row(drawer, "Video news").performClick();
        await(() -> titles(currentPage(activity)).equals(asList("Title 4101")));
        assertTrue(currentFragment(activity) instanceof ListVideoAutoExFragment);
        assertEquals(View.GONE, tabs.getVisibility());
        assertEquals("Video news", activity.getSupportActionBar().getTitle());

        // The app-name row clears isVideoAuto and asks TopMenu/1 again, hence a count of 2,
        // restoring the tabs and the title.
        row(drawer, "News Express").performClick();
        await(() -> count("NewsApi/TopMenu/1") == 2 && tabs.getTabCount() == 2);
        assertFalse(CommonExpressUtils.isVideoAuto);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals("News Express", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void drawerTapOutsideVietnamLoadsThatPapersTopMenu() {
        Constants.isVietNam = false;
        answer("NewsApi/TopMenu/1", "[{'id':'11','title':'Home'}]");
        answer("NewsApi/LeftMenu/1", "[{'id':'2','title':'Paper two'}]");
        answer("NewsApi/TopMenu/2", "[{'id':'31','title':'Economy'}]");
        ViewAppActivity activity = Robolectric.buildActivity(ViewAppActivity.class).setup().get();
        RecyclerView drawer = activity.findViewById(R.id.nav_drawer_recycler_view);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        await(() -> drawer.getChildCount() == 2);
        // With the drawer fed by LeftMenu/1, the Videos path is never asked.
        assertEquals(0, count("ExpressApi/Videos"));

        row(drawer, "Paper two").performClick();
        await(() -> tabs.getTabCount() == 1 && "Economy".equals(tabs.getTabAt(0).getText()));
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals("Paper two", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void backClosesAnOpenDrawerBeforeLeaving() {
        ViewAppActivity activity = Robolectric.buildActivity(ViewAppActivity.class).setup().get();
        DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);
        drawer.openDrawer(GravityCompat.START, false);

        // The first back press only closes the open drawer; the second one finishes the activity.
        activity.onBackPressed();
        awaitDrawerClosed(drawer);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
