/*
 * Tests the list page that each tab shows: row layout and taps, swipe-to-refresh with and without
 * a network, the video and "my news" variants, and how ListDetailExPresenter reports an answer
 * with no body. Tests launch ViewAppActivity and poll through the inherited helpers. A swipe on a
 * page also makes the main screen reload its menus, so the request counts here include both the
 * page's calls and the menus' calls.
 */
package news.com.android;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.express.eventservice.DefaultNewsEventManager;
import com.android.express.mainmodule.commonutils.CommonExpressUtils;
import com.android.express.mainmodule.commonutils.Constants;
import com.android.express.mainmodule.event.ReloadMyNewsEvent;
import com.android.express.mainmodule.mvp.base.usecase.UseCaseRxHandler;
import com.android.express.mainmodule.mvp.listdetail.IListDetail;
import com.android.express.mainmodule.mvp.listdetail.ListDetailExPresenter;
import com.android.express.mainmodule.mvp.listdetail.ListMyDetailExFragment;
import com.android.express.mainmodule.mvp.listdetail.ListVideoExFragment;
import com.android.express.mainmodule.mvp.listdetail.model.DetailExResponse;
import com.android.express.mainmodule.mvp.listdetail.model.ListDetailExRequest;
import com.android.express.mainmodule.mvp.newsdetail.DetailExpressActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NewsPageTest extends AppHost {

    private ViewAppActivity start() {
        return Robolectric.buildActivity(ViewAppActivity.class).setup().get();
    }

    @Test
    public void newsPageShowsHeaderRowThenRowsAndTapOpensDetail() {
        answerMenus();
        ViewAppActivity activity = start();
        await(() -> titles(currentPage(activity)).size() == 2);
        RecyclerView page = currentPage(activity);
        // Position 0 uses view type 1 and later rows type 0, so the first row gets a different
        // layout from the rest.
        assertEquals(1, page.getAdapter().getItemViewType(0));
        assertEquals(0, page.getAdapter().getItemViewType(1));
        View second = row(page, "Title 1102");
        assertEquals("About 1102", ((TextView) second.findViewById(R.id.card_subtitle)).getText());
        assertEquals("17/12/2026", ((TextView) second.findViewById(R.id.card_summary)).getText());

        // A row tap starts the detail screen with the row's id (1102) and the tab's menu id (11).
        second.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailExpressActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1102", detail.getStringExtra(Constants.NEWS_ID));
        assertEquals("11", detail.getStringExtra(Constants.MENU_ID));
    }

    @Test
    public void swipeOnAPageWithoutMenuAsksTheMainScreenToReloadBothMenus() {
        // TopMenu fails, so the visible page has no menu; swiping it must make the main screen ask
        // both menus again, bringing each count to 2.
        answerError("NewsApi/TopMenu/1");
        answer("ExpressApi/Videos", "[{'id':'41','title':'Video news'}]");
        ViewAppActivity activity = start();
        await(() -> REQUESTS.size() == 2 && currentFragment(activity) != null);

        swipe(currentFragment(activity));
        await(() -> count("NewsApi/TopMenu/1") == 2 && count("ExpressApi/Videos") == 2);
    }

    @Test
    public void offlineSwipeShowsToastAndSendsNothing() {
        answerMenus();
        ViewAppActivity activity = start();
        await(() -> titles(currentPage(activity)).size() == 2);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the swipe toasts and sends nothing, so the request count stays
        // where it was.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        int requests = REQUESTS.size();

        swipe(currentFragment(activity));
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.check_connect_internet), ShadowToast.getTextOfLatestToast());
        assertEquals(requests, REQUESTS.size());
    }

    @Test
    public void videoPageLoadsItsMenusVideosAndSwipeAlsoReloadsMenus() {
        // isVideo makes each tab a ListVideoExFragment that asks video/GetVideoByMenu with the
        // tab's menu id.
        CommonExpressUtils.isVideo = true;
        answerMenus();
        answer("video/GetVideoByMenu/11", rows("4101"));
        ViewAppActivity activity = start();
        await(() -> titles(currentPage(activity)).equals(asList("Title 4101")));
        Fragment page = currentFragment(activity);
        assertTrue(page instanceof ListVideoExFragment);

        // The swipe's own request, then the page made anew for the reloaded menu asks once more.
        swipe(page);
        await(() -> count("NewsApi/TopMenu/1") == 2 && count("video/GetVideoByMenu/11") == 3);
    }

    @Test
    public void myNewsLoadsOnReloadMyNewsEventAndOnSwipe() {
        answer("NewsApi/TopMenu/1", "[{'id':'604','title':'My news'}]");
        answer("ExpressApi/Videos", "[{'id':'41','title':'Video news'}]");
        // A tab with id 604 gets a ListMyDetailExFragment, which asks nothing at start and shows
        // its empty cover.
        answer("NewsApi/AllNewsByMenu/604", rows("6041"));
        ViewAppActivity activity = start();
        await(() -> currentFragment(activity) instanceof ListMyDetailExFragment);
        View cover = currentFragment(activity).getView().findViewById(R.id.rl_cover_empty);
        assertEquals(View.VISIBLE, cover.getVisibility());
        assertEquals(0, count("NewsApi/AllNewsByMenu/604"));

        // The reload event makes the page ask AllNewsByMenu/604 and hide the cover once rows
        // arrive.
        DefaultNewsEventManager.getInstance().publishEvent(new ReloadMyNewsEvent(Constants.MY_NEWS));
        await(() -> titles(currentPage(activity)).equals(asList("Title 6041")));
        assertEquals(View.GONE, cover.getVisibility());

        // a reload that finds nothing clears the rows and shows the cover again
        answer("NewsApi/AllNewsByMenu/604", "[]");
        DefaultNewsEventManager.getInstance().publishEvent(new ReloadMyNewsEvent(Constants.MY_NEWS));
        await(() -> titles(currentPage(activity)).isEmpty() && cover.getVisibility() == View.VISIBLE);

        // The swipe makes the third AllNewsByMenu request and also reloads the top menu, whose
        // count becomes 2.
        swipe(currentFragment(activity));
        await(() -> count("NewsApi/AllNewsByMenu/604") == 3 && count("NewsApi/TopMenu/1") == 2);
    }

    @Test
    public void listAnswerWithoutBodyReachesTheViewAsFailure() {
        answer("NewsApi/AllNewsByMenu/11", "null");
        List<String> calls = new CopyOnWriteArrayList<>();
        // The presenter is driven directly with a recording view; a literal null body yields
        // loading false and then a failure with code 200, so a reply that carries no content still
        // counts as a failure.
        new ListDetailExPresenter(null, new IListDetail.View() {
            @Override
            public void showLoadingProgress(boolean status) {
                calls.add("loading " + status);
            }

            @Override
            public void getListNewsDetailSuccess(ArrayList<DetailExResponse> listDetail) {
                calls.add("success");
            }

            @Override
            public void getListNewsDetailFail(int errorCode) {
                calls.add("fail " + errorCode);
            }

            @Override
            public void setPresenter(IListDetail.Presenter presenter) {
            }
        }, UseCaseRxHandler.getInstance()).getNewsDetailResponses(new ListDetailExRequest("11"));
        await(() -> calls.size() == 2);
        assertEquals(asList("loading false", "fail 200"), calls);
    }
}
