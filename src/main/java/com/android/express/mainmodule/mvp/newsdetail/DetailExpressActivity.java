/*
 * Shows one item's HTML detail in a WebView above a list of related items, along with a banner ad
 * and an interstitial ad. onCreate reads the item and menu ids from the launching intent. It then
 * starts one of three pairs of presenter requests, chosen by the static flags
 * CommonExpressUtils.isVideo and isVideoAuto. Every pair reports back through getNewsDetailSuccess
 * for the body and getListNewsRelativeSuccess for the list. The presenter is created lazily by
 * getPresenter and calls back into this activity as its View. Tapping a related row closes this
 * screen and opens a new one with the same menuId.
 */
package com.android.express.mainmodule.mvp.newsdetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.Toast;

import com.android.express.common.BaseRcViewHolderFactory;
import com.android.express.common.adapter.BaseRcAdapter;
import com.android.express.common.utils.ValidUtil;
import com.android.express.mainmodule.R;
import com.android.express.mainmodule.commonutils.BaseExpressLoadScreenUtils;
import com.android.express.mainmodule.commonutils.CommonExpressUtils;
import com.android.express.mainmodule.commonutils.Constants;
import com.android.express.mainmodule.commonutils.ScreenAction;
import com.android.express.mainmodule.event.OnItemClickListener;
import com.android.express.mainmodule.mvp.base.adapter.ConfigurationResource;
import com.android.express.mainmodule.mvp.base.adapter.ShimmerRecyclerExView;
import com.android.express.mainmodule.mvp.base.usecase.UseCaseRxHandler;
import com.android.express.mainmodule.mvp.listdetail.model.DetailExResponse;
import com.android.express.mainmodule.mvp.listdetail.model.ListDetailExModel;
import com.android.express.mainmodule.mvp.listdetail.viewholder.ListDetailExFactory;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class DetailExpressActivity extends AppCompatActivity implements IExpressDetail.View, OnItemClickListener {
    /**
     * Intent key for the int layout type that getType reads.
     */
    public static final String EXTRA_TYPE = "type";
    private BaseRcViewHolderFactory listNewsDetailFactory;
    private ShimmerRecyclerExView rcNewsRelative;
    private AdView adView;
    private InterstitialAd interstitialAd;
    private DetailExpressPresenter mPresenter;
    private WebView webView;
    /**
     * The "0" default is overwritten in onCreate by the intent extra, which is null when the
     * launcher did not supply Constants.MENU_ID.
     */
    private String menuId = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ex_detail);

        Intent intent = getIntent();
        String newsId = intent.getStringExtra(Constants.NEWS_ID);
        menuId = intent.getStringExtra(Constants.MENU_ID);
        webView = findViewById(R.id.webview);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because the toolbar was installed as the action bar
        // on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The shared static menuName replaces the title only when it is non-empty; otherwise the
        // action bar keeps its default title.
        if (!CommonExpressUtils.menuName.equals("")) {
            getSupportActionBar().setTitle(CommonExpressUtils.menuName);
        }
        // Passing this as the listener routes taps on related rows to onItemClick.
        listNewsDetailFactory = new ListDetailExFactory(this, this);
        // Toolbar Up shows a ready interstitial, or starts loading one, before closing the screen.
        toolbar.setNavigationOnClickListener(view -> {
            showInterstitial();
            finish();
        });
        // Returning true consumes the long press, so the WebView's default long-press handling
        // does not run.
        webView.setOnLongClickListener(view -> {
            return true;
        });
        webView.setLongClickable(false);
        webView.setHapticFeedbackEnabled(false);
        // The layout manager and the optional item decoration both depend on the int type from
        // getType.
        ConfigurationResource configurationResource = BaseExpressLoadScreenUtils
                .getConfiguration(getType(), getApplicationContext());
        rcNewsRelative = findViewById(R.id.rc_list_news_relative);
        if (configurationResource.getItemDecoration() != null) {
            rcNewsRelative.addItemDecoration(configurationResource.getItemDecoration());
        }
        rcNewsRelative.setLayoutManager(configurationResource.getLayoutManager());
        rcNewsRelative.setNestedScrollingEnabled(false);
        // isVideo is checked first, so it wins when both flags are set. In the two video modes the
        // related list is fetched by menuId; in article mode it is fetched by newsId.
        if (CommonExpressUtils.isVideo) {
            getPresenter().getVideoByNewsID(newsId);
            getPresenter().getVideoByMenuRelated(menuId);
        } else if(CommonExpressUtils.isVideoAuto){
            getPresenter().getVideoAutoByNewsID(newsId);
            getPresenter().getVideoAutoByMenuRelated(menuId);
        }else {
            getPresenter().getNewsDetailResponses(newsId);
            getPresenter().getListNewsRelative(newsId);
        }
        MobileAds.initialize(this, getString(R.string.app_code_id));
        //banner
        adView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("DB729638D17607E12E3B4ABA5E59D207")
                .build();
        adView.loadAd(adRequest);
        //end banner
        //inter ads
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
        // Reloading after each close keeps an ad ready for the next showInterstitial call.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                loadInterstitial();
            }
        });
        //end inter ads
        loadInterstitial();
    }

    @Override
    public void getNewsDetailSuccess(ResponseBody responseBody) {
        // A null body loads nothing and reports no failure.
        if (responseBody != null) {
            String content;
            try {
                // string() reads the whole body at once, and a ResponseBody can be read only once.
                content = responseBody.string();
                // Strip the wrapper around the HTML payload
                if (content.length() > 13)
                    content = content.substring(13);
                // For a 20-char body, the first cut leaves 7 chars (from index 13) and this cut
                // leaves 4. A 10-char body skips the first cut, and this cut leaves 7.
                if (content.length() >= 3)
                    content = content.substring(0, content.length() - 3);
            } catch (IOException e) {
                // A body that can't be read is reported as a failure and nothing is loaded.
                e.printStackTrace();
                getNewsDetailFail(0);
                return;
            }
            final String mimeType = "text/html";
            final String encoding = "UTF-8";
            // This CSS caps each image at the WebView's width and scales its height to keep the
            // aspect ratio.
            String head = "<style>img{display: inline;height: auto;max-width: 100%;}</style>";
            String text = head + content;
            // A null base URL loads the page as about:blank, so relative links inside the content
            // have no base to resolve against.
            webView.loadDataWithBaseURL(null, text, mimeType, encoding, null);
        }
    }

    @Override
    public void getListNewsRelativeSuccess(ArrayList<DetailExResponse> newsRelative) {
        loadData(newsRelative);
    }

    /**
     * Detail failures, including the unreadable-body path above, leave the WebView unchanged.
     */
    @Override
    public void getNewsDetailFail(int errorCode) {

    }

    @Override
    public void getListNewsRelativeFail(int errorCode) {
        // Any related-list failure, whether it is an HTTP status or 0 for a transport error, shows
        // the same connection toast.
        Toast.makeText(getApplicationContext(), getString(R.string.check_connect_internet), Toast.LENGTH_SHORT).show();
    }

    /**
     * The presenter calls this from its constructor; this activity keeps its own reference through
     * getPresenter instead.
     */
    @Override
    public void setPresenter(IExpressDetail.Presenter presenter) {

    }

    @Override
    public void showLoadingProgress(boolean show) {

    }

    @Override
    public void onItemClick(String newsId, String title) {
        // The new screen keeps this screen's menuId.
        finish();
        // finish() comes first, so this screen is not left underneath the new detail screen.
        ScreenAction.openNewsDetail(DetailExpressActivity.this, newsId, menuId);
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        // The banner is paused before super.onPause and resumed after super.onResume, mirroring
        // the lifecycle order.
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        // Unlike toolbar Up, the back button closes the screen without showing an interstitial.
        super.onBackPressed();
    }

    /**
     * Returns TYPE_LIST when the launching intent has no EXTRA_TYPE.
     */
    private int getType() {
        return getIntent().getIntExtra(EXTRA_TYPE, BaseExpressLoadScreenUtils.TYPE_LIST);
    }

    private IExpressDetail.Presenter getPresenter() {
        // The first call, from onCreate, creates the presenter, and its constructor then calls
        // setPresenter on this activity.
        if (mPresenter == null) {
            mPresenter = new DetailExpressPresenter(DetailExpressActivity.this, DetailExpressActivity.this,
                    UseCaseRxHandler.getInstance());
        }
        return mPresenter;
    }

    /**
     * A null or empty list leaves the shimmer placeholder and any earlier adapter in place.
     * Otherwise each call builds a fresh adapter in which every row has view type 0.
     */
    private void loadData(ArrayList<DetailExResponse> dataSource) {
        List<ListDetailExModel> listData = new ArrayList<>();
        if (!ValidUtil.isListEmpty(dataSource)) {
            for (DetailExResponse detailNewsResponse : dataSource) {
                ListDetailExModel listDetailModel = new ListDetailExModel(detailNewsResponse);
                listDetailModel.setViewType(0);
                listData.add(listDetailModel);
            }
            BaseRcAdapter baseRcAdapter = new BaseRcAdapter(listData, listNewsDetailFactory);
            baseRcAdapter.notifyDataSetChanged();
            rcNewsRelative.setAdapter(baseRcAdapter);
            // The shimmer placeholder is hidden only once real rows are attached.
            rcNewsRelative.hideShimmerAdapter();
        }
    }

    private void showInterstitial() {
        // Show the ad if it's ready. Otherwise reload the ad.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            loadInterstitial();
        }
    }

    /**
     * This relies on interstitialAd having been created in onCreate before the first call.
     */
    private void loadInterstitial() {
        // Request a new ad if one isn't already loading or loaded.
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }

    }
}
