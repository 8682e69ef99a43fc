/*
 * Drives the article detail screen under Robolectric. Each test sets what the server paths answer,
 * opens DetailExpressActivity with a news id and a menu id in its intent, waits for the
 * asynchronous results, and then checks the WebView, the related list, toasts and the next started
 * activity. One test skips the activity and calls DetailExpressPresenter directly with a recording
 * view, to see which callbacks dropped connections produce. The tests share the inherited REQUESTS
 * record and the static flags in CommonExpressUtils, which choose between news and video paths.
 */
package news.com.android;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.android.express.mainmodule.commonutils.CommonExpressUtils;
import com.android.express.mainmodule.commonutils.Constants;
import com.android.express.mainmodule.mvp.base.usecase.UseCaseRxHandler;
import com.android.express.mainmodule.mvp.listdetail.model.DetailExResponse;
import com.android.express.mainmodule.mvp.newsdetail.DetailExpressActivity;
import com.android.express.mainmodule.mvp.newsdetail.DetailExpressPresenter;
import com.android.express.mainmodule.mvp.newsdetail.IExpressDetail;

import okhttp3.ResponseBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DetailTest extends AppHost {

    /**
     * Builds the intent that the screen reads both ids from, then runs the activity through
     * setup(), so loading has already started when this returns.
     */
    private DetailExpressActivity open(String newsId, String menuId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailExpressActivity.class)
                .putExtra(Constants.NEWS_ID, newsId).putExtra(Constants.MENU_ID, menuId);
        return Robolectric.buildActivity(DetailExpressActivity.class, intent).setup().get();
    }

    /**
     * Gives the HTML last passed to loadDataWithBaseURL on the screen's WebView, or null before
     * anything has loaded, so await can poll it safely while the answer is still pending.
     */
    private static String loadedHtml(DetailExpressActivity activity) {
        WebView webView = activity.findViewById(R.id.webview);
        return shadowOf(webView).getLastLoadDataWithBaseURL() == null ? null
                : shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void articleBodyUnwrappedIntoWebViewRelatedRowsOpenTheirDetail() {
        // The body arrives as a one-element JSON array whose Content field the screen unwraps.
        answer("NewsApi/GetNews/1101", "[{'Content':'<p>Body of 1101</p>'}]");
        answer("news/GetRelative/1101", rows("1102", "1103"));
        DetailExpressActivity activity = open("1101", "11");
        RecyclerView related = activity.findViewById(R.id.rc_list_news_relative);
        // The body and the two related rows arrive separately and asynchronously, so the wait
        // needs both before anything is asserted.
        await(() -> loadedHtml(activity) != null && titles(related).size() == 2);
        // The expected HTML is the content after a style rule that scales images to the view
        // width, so a change to that prefix breaks this check.
        assertEquals("<style>img{display: inline;height: auto;max-width: 100%;}</style><p>Body of 1101</p>",
                loadedHtml(activity));
        // the banner that never loads an ad leaves the screen to the article and its related rows
        assertTrue(((View) related.getParent().getParent()).getHeight() > 0);

        // Tapping a related row finishes this screen and starts a new detail for the tapped id
        // (1103), carrying over the same menu id (11).
        row(related, "Title 1103").performClick();
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("1103", next.getStringExtra(Constants.NEWS_ID));
        assertEquals("11", next.getStringExtra(Constants.MENU_ID));
    }

    @Test
    public void videoDetailsAskTheirOwnPaths() {
        // isVideoAuto selects the ExpressApi video paths: VideoByID for the body and VideosByMenu
        // for the list under it.
        CommonExpressUtils.isVideoAuto = true;
        answer("ExpressApi/VideoByID/4101", "[{'Content':'<p>Video 4101</p>'}]");
        DetailExpressActivity auto = open("4101", "41");
        await(() -> loadedHtml(auto) != null && REQUESTS.contains("ExpressApi/VideosByMenu/41"));
        assertTrue(loadedHtml(auto).endsWith("<p>Video 4101</p>"));

        // isVideoAuto is still set here, yet the second screen asks the video/ paths, so isVideo
        // wins when both flags are on; four requests means two per opened screen.
        CommonExpressUtils.isVideo = true;
        open("4201", "42");
        await(() -> REQUESTS.containsAll(asList("video/VideoByID/4201", "video/GetVideoByMenu/42")));
        assertEquals(4, REQUESTS.size());
    }

    @Test
    public void failedAnswersLeaveTheBodyEmptyAndToastForRelated() {
        // Only the related path is set to fail; the toast comes from that failure, and the body
        // stays unloaded.
        answerError("news/GetRelative/1101");
        DetailExpressActivity activity = open("1101", "11");
        // A size of 2 shows that both the article request and the related request went out.
        await(() -> ShadowToast.getTextOfLatestToast() != null && REQUESTS.size() == 2);
        assertEquals(activity.getString(R.string.check_connect_internet), ShadowToast.getTextOfLatestToast());
        assertNull(loadedHtml(activity));
    }

    @Test
    public void droppedConnectionsReachTheViewAndStopLoading() {
        answerDisconnect("NewsApi/GetNews/1101");
        answerDisconnect("news/GetRelative/1101");
        answerDisconnect("video/VideoByID/4201");
        // A CopyOnWriteArrayList lets the presenter's callbacks add entries while the polling
        // await reads the size.
        List<String> calls = new CopyOnWriteArrayList<>();
        DetailExpressPresenter presenter = new DetailExpressPresenter(null, new IExpressDetail.View() {
            @Override
            public void showLoadingProgress(boolean show) {
                calls.add("loading " + show);
            }

            @Override
            public void getNewsDetailSuccess(ResponseBody news) {
                calls.add("detail");
            }

            @Override
            public void getListNewsRelativeSuccess(ArrayList<DetailExResponse> newsRelative) {
                calls.add("related");
            }

            @Override
            public void getNewsDetailFail(int errorCode) {
                calls.add("detail fail");
            }

            @Override
            public void getListNewsRelativeFail(int errorCode) {
                calls.add("related fail");
            }

            @Override
            public void setPresenter(IExpressDetail.Presenter presenter) {
            }
        }, UseCaseRxHandler.getInstance());
        // Each of the three calls ends in one loading-false and one failure callback, six entries
        // in all; getVideoByNewsID also reports through getNewsDetailFail, which is why "detail
        // fail" counts twice.
        presenter.getNewsDetailResponses("1101");
        presenter.getListNewsRelative("1101");
        presenter.getVideoByNewsID("4201");
        await(() -> calls.size() == 6);
        assertEquals(3, Collections.frequency(calls, "loading false"));
        assertEquals(2, Collections.frequency(calls, "detail fail"));
        assertEquals(1, Collections.frequency(calls, "related fail"));
    }

    @Test
    public void toolbarBackLeaves() {
        DetailExpressActivity activity = open("1101", "11");
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The toolbar's navigation icon is an ImageButton child, so clicking every ImageButton
        // reaches it without knowing its index.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }
}
