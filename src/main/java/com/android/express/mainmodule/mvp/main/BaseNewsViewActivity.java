/*
 * Base screen for the news app, with a navigation drawer, a tab row tied to a view pager and a
 * left menu list, acting as the view of the main presenter. Requests go out through getHeaderMenu
 * and getMenuLeft to a presenter that getPresenter creates on first use. The presenter answers
 * through the success and fail callbacks, which rebuild the tabs or the menu adapter. The header
 * menu is kept in menuTopExResponse and also written to CommonExpressUtils.headerMenuTop, and a
 * left-menu click rewrites its first entry's id before the tabs are rebuilt. The protected view
 * fields are read here but assigned only outside this class, so they must be set before these
 * callbacks run.
 */
package com.android.express.mainmodule.mvp.main;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.internal.NavigationMenuView;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.express.common.adapter.BaseRcAdapter;
import com.android.express.common.utils.ValidUtil;
import com.android.express.eventservice.DefaultNewsEventManager;
import com.android.express.eventservice.NewsEvent;
import com.android.express.eventservice.NewsEventHandler;
import com.android.express.mainmodule.R;
import com.android.express.mainmodule.commonutils.CommonExpressUtils;
import com.android.express.mainmodule.commonutils.Constants;
import com.android.express.mainmodule.commonutils.DialogUtils;
import com.android.express.mainmodule.commonutils.FunctionUtils;
import com.android.express.mainmodule.commonutils.SharedExpressUtils;
import com.android.express.mainmodule.event.OnItemClickListener;
import com.android.express.mainmodule.mvp.base.adapter.NewsAppExHolder;
import com.android.express.mainmodule.mvp.base.adapter.ViewPagerAdapter;
import com.android.express.mainmodule.mvp.leftmenu.model.LeftMenuExModel;
import com.android.express.mainmodule.mvp.leftmenu.model.LeftMenuExResponse;
import com.android.express.mainmodule.mvp.leftmenu.viewholder.LeftMenuExFactory;
import com.android.express.mainmodule.mvp.main.model.MenuTopExResponse;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class BaseNewsViewActivity extends AppCompatActivity implements IMainExpressView.View, NewsAppExHolder.ActionItemViewListener, OnItemClickListener, NewsEventHandler {

    /**
     * Set by getPresenter on first use; the presenter's constructor also stores itself here
     * through setPresenter.
     */
    protected IMainExpressView.Presenter mPresenter;
    protected Activity activity;
    protected Context context;
    protected DrawerLayout drawer;
    protected ImageView btnRefresh;
    protected ProgressBar smoothProgressBar;
    protected LeftMenuExFactory leftMenuExFactory;
    /**
     * Header menu from the last successful load; onItemClick edits its first entry in place.
     */
    protected ArrayList<MenuTopExResponse> menuTopExResponse;
    protected int colorActionBtn;
    protected TabLayout tabLayout;
    protected ViewPager viewPager;
    protected ViewPagerAdapter pagerAdapter;
    protected RecyclerView rvNewspaperMenu;
    /**
     * Cleared in onDestroy but never assigned in this class.
     */
    protected CompositeDisposable mCompositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            // The stored flag is the current state and the new state is its inverse. If the stored
            // value is false, the screen is kept on, the toast shows the on message and the item
            // title becomes the off string; if it is true, the reverse happens.
            boolean isKeepScreenOn = SharedExpressUtils.getBooleanPreferences(Constants.SCREEN_ON, false, context);
            keepScreenOn(!isKeepScreenOn);
            String msgKeepScreenAlways = getString(R.string.msg_keep_screen_always_on);
            if (isKeepScreenOn) {
                msgKeepScreenAlways = getString(R.string.msg_keep_screen_always_off);
            }
            item.setTitle(getString(isKeepScreenOn ? R.string.msg_keep_screen_always_on : R.string.msg_keep_screen_always_off));
            Toast.makeText(context, msgKeepScreenAlways, Toast.LENGTH_SHORT).show();
        } else if (id == R.id.action_send_error) {
            DialogUtils.showBasicDialog(BaseNewsViewActivity.this, getString(R.string.report),
                    getString(R.string.msg_send_error), colorActionBtn);
        } else if (id == R.id.action_rate) {
            FunctionUtils.launchMarket(BaseNewsViewActivity.this, getPackageName());
        } else if (id == R.id.action_share) {
            FunctionUtils.onShareTextClick(BaseNewsViewActivity.this);
        } else if (id == R.id.action_info) {
            showDialogInformation();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the activity only when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void getHeaderMenuSuccess(ArrayList<MenuTopExResponse> arrayList) {
        // A null list is ignored and the previous tabs stay; an empty list is stored, but
        // addTabLayoutByNewsPaperId skips it.
        if (arrayList != null) {
            menuTopExResponse = arrayList;
            addTabLayoutByNewsPaperId(arrayList);
        }
    }

    @Override
    public void getHeaderMenuFail(String error) {
        // The error text is not shown; the user sees the connection message instead.
        Toast.makeText(getApplicationContext(), getString(R.string.check_connect_internet), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getMenuLeftSuccess(ArrayList<LeftMenuExResponse> arrayList) {
        List<Object> objects = new ArrayList<>();
        // With a null or empty list the adapter gets no rows, not even the app-name entry.
        if (!ValidUtil.isListEmpty(arrayList)) {
            // The first row is an entry titled with the app name and carrying
            // Constants.menuPaperId, so clicking it takes the else branch of onItemClick. With
            // three responses the list holds four rows, all of view type 0.
            LeftMenuExResponse menuExResponse = new LeftMenuExResponse(getResources().getString(R.string.app_name));
            menuExResponse.setId(Constants.menuPaperId);
            LeftMenuExModel exModel = new LeftMenuExModel(menuExResponse);
            exModel.setViewType(0);
            objects.add(exModel);
            for (LeftMenuExResponse e : arrayList) {
                LeftMenuExModel lmEx = new LeftMenuExModel(e);
                lmEx.setViewType(0);
                objects.add(lmEx);
            }
        }
        // A new adapter is built on each load and replaces the previous one on the list.
        BaseRcAdapter categoryAdapter = new BaseRcAdapter<>((List) objects, leftMenuExFactory);
        categoryAdapter.notifyDataSetChanged();
        rvNewspaperMenu.setAdapter(categoryAdapter);
    }

    @Override
    public void onItemViewClick(String packageName, String linkStore) {
        // The app is opened if installed, otherwise its store page is launched.
        if (FunctionUtils.isPackageInstalled(context, packageName)) {
            FunctionUtils.launchAnotherApplication(activity, packageName);
        } else {
            FunctionUtils.launchMarket(context, packageName);
        }
        // The drawer closes whether the app was opened or its store page launched.
        drawer.closeDrawer(GravityCompat.START);
    }

    @Override
    public void getMenuLeftFail(String error) {
        // The bar is hidden here; in the presenter's left-menu onFailure path, this is the only
        // method called.
        showSmoothProgressBar(false);
        Toast.makeText(getApplicationContext(), getString(R.string.check_connect_internet), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setPresenter(IMainExpressView.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onItemClick(String id, String title) {
        // If header tabs exist and the clicked id is not Constants.menuPaperId (ignoring case),
        // the first header entry takes the clicked id and the tabs are rebuilt from the same list.
        // Otherwise the header menu is reloaded for Constants.menuPaperId.
        if (menuTopExResponse != null && menuTopExResponse.size() > 0 && !id.equalsIgnoreCase(Constants.menuPaperId)) {
            menuTopExResponse.get(0).setId(id);
            addTabLayoutByNewsPaperId(menuTopExResponse);
        } else {
            getHeaderMenu(Constants.menuPaperId);
        }
        drawer.closeDrawer(GravityCompat.START);
        getSupportActionBar().setTitle(title);
    }

    @Override
    public void showLoadingProgress(boolean loading) {
        showSmoothProgressBar(loading);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the composite's subscriptions and stops news event delivery; onExpressEvent here
        // does nothing with events anyway.
        mCompositeDisposable.clear();
        DefaultNewsEventManager.getInstance().unregister(this);
    }

    @Override
    public void onExpressEvent(NewsEvent newsEvent) {
    }

    protected IMainExpressView.Presenter getPresenter() {
        // Later calls reuse the presenter stored by the first one.
        if (mPresenter == null) {
            mPresenter = new MainExpressViewPresenter(BaseNewsViewActivity.this);
        }
        return mPresenter;
    }

    protected void addTabLayoutByNewsPaperId(ArrayList<MenuTopExResponse> arrayList) {
        if (!ValidUtil.isListEmpty(arrayList)) {
            // Also kept in a static field of CommonExpressUtils.
            CommonExpressUtils.headerMenuTop = arrayList;
            tabLayout.removeAllTabs();
            // One tab per header entry, labelled with its title; for example, three entries give
            // three tabs and a pager count of three.
            for (int i = 0; i < arrayList.size(); i++) {
                tabLayout.addTab(tabLayout.newTab().setText(arrayList.get(i).getTitle()));
            }
            pagerAdapter.setCount(arrayList.size());
            pagerAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(0);
            // The listeners of an earlier call are dropped before new ones are added.
            viewPager.clearOnPageChangeListeners();
            tabLayout.clearOnTabSelectedListeners();
            // Pager swipes move the tab indicator and tab taps move the pager, so the two stay in
            // step.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            // The first tab is selected 100 ms later through a handler on the calling thread's
            // looper, after the tabs and adapter have been updated.
            new Handler().postDelayed(() -> {
                tabLayout.getTabAt(0).select();
            }, 100);
        }
    }

    private void keepScreenOn(boolean isKeep) {
        // The window flag takes effect at once; the saved value is what the settings item reads on
        // its next tap.
        if (isKeep) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // Persisted under Constants.SCREEN_ON, the same key read in onOptionsItemSelected.
        SharedExpressUtils.savePreferences(Constants.SCREEN_ON, isKeep, context);
    }

    protected void disableNavigationViewScrollbars(NavigationView navigationView) {
        if (navigationView != null) {
            // The NavigationView's first child is cast to NavigationMenuView and its vertical
            // scrollbar is turned off.
            NavigationMenuView navigationMenuView = (NavigationMenuView) navigationView.getChildAt(0);
            if (navigationMenuView != null)
                navigationMenuView.setVerticalScrollBarEnabled(false);
        }
    }

    public void getHeaderMenu(String id) {
        getPresenter().getNewspaperHeaderMenuById(id);
    }

    /**
     * Get menu list left
     */
    protected void getMenuLeft(String id) {
        // In the Constants.isVietNam case the video left menu is fetched and the id is not used.
        if (Constants.isVietNam) {
            getPresenter().getMenuVideoLeft();
        } else {
            getPresenter().getMenuLeftByNewspaperId(id);
        }
    }

    /**
     * Display show information control
     */
    protected void showDialogInformation() {
        String title = getResources().getString(R.string.information);
        String appName = getApplicationName(context);
        // The message is a single quote, the app name, a space, then msg_info_app.
        String message = "'" + appName + " " + getString(R.string.msg_info_app);
        DialogUtils.showBasicDismissDialogWithCallbacks(activity, title, message, colorActionBtn,
                (dialog, which) -> dialog.dismiss());
    }

    private String getApplicationName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        // A labelRes of 0 means the label is stored as plain text in nonLocalizedLabel; otherwise
        // the string resource is resolved.
        return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
    }

    /**
     * Does nothing here; showLoadingProgress and getMenuLeftFail both route to it, so a subclass
     * that overrides it controls the loading bar.
     */
    protected void showSmoothProgressBar(boolean isShow) {
    }
}
