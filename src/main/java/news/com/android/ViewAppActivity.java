/*
 * Main news screen: it builds a toolbar, a navigation drawer list and a tabbed view pager, then
 * asks the base class to load the top (tab) menu and the left (drawer) menu for the current
 * newspaper id. While loading, a thin progress bar takes the place of the refresh button. Drawer
 * clicks come back through onItemClick, which either rebuilds the tabs or reloads the header menu.
 * A ReloadMenuEvent from the shared event manager reloads both menus. The fields set in onCreate
 * are inherited from BaseNewsViewActivity and are all assigned before the first load starts.
 */
package news.com.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.android.express.eventservice.DefaultNewsEventManager;
import com.android.express.eventservice.NewsEvent;
import com.android.express.mainmodule.commonutils.CommonExpressUtils;
import com.android.express.mainmodule.commonutils.Constants;
import com.android.express.mainmodule.commonutils.FunctionUtils;
import com.android.express.mainmodule.event.ReloadMenuEvent;
import com.android.express.mainmodule.mvp.base.DefaultExceptionHandler;
import com.android.express.mainmodule.mvp.base.adapter.ViewPagerAdapter;
import com.android.express.mainmodule.mvp.leftmenu.viewholder.LeftMenuExFactory;
import com.android.express.mainmodule.mvp.main.BaseNewsViewActivity;
import com.android.express.mainmodule.mvp.main.model.MenuTopExResponse;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

public class ViewAppActivity extends BaseNewsViewActivity {

    /**
     * Static handle to the most recently created instance, returned by getInstance. It is null
     * until the first onCreate runs and is not cleared anywhere in this class.
     */
    @SuppressLint("StaticFieldLeak")
    protected static BaseNewsViewActivity mThis;

    public static Activity getInstance() {
        return mThis;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = getApplicationContext();
        activity = this;
        mThis = this;
        // An uncaught exception on the main thread resets the app and restarts this screen.
        Thread.currentThread().setUncaughtExceptionHandler(new DefaultExceptionHandler(this, ViewAppActivity.class));
        leftMenuExFactory = new LeftMenuExFactory(this, this);
        // Find views in activity
        final Toolbar toolbar = findViewById(R.id.toolbar);
        drawer = findViewById(R.id.drawerLayout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        viewPager = findViewById(R.id.view_pager);
        setSupportActionBar(toolbar);
        disableNavigationViewScrollbars(navigationView);
        rvNewspaperMenu = findViewById(R.id.nav_drawer_recycler_view);
        btnRefresh = findViewById(R.id.btn_refresh);
        smoothProgressBar = findViewById(R.id.smooth_progress_bar);
        // Set up the drawer list
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvNewspaperMenu.setLayoutManager(linearLayoutManager);
        colorActionBtn = getResources().getColor(R.color.color_dialog_button);
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(ViewAppActivity.this, drawer, toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawer.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The pager starts with an adapter but no tabs; tabs are rebuilt later through
        // addTabLayoutByNewsPaperId.
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Set up before any menu request below is started.
        mCompositeDisposable = new CompositeDisposable();
        // Without a network, no request is sent and the progress bar is not shown, so the refresh
        // button remains the way to load the drawer later.
        if (FunctionUtils.networkEnabled(getApplicationContext())) {
            getHeaderMenu(ConstantAppUtils.menuPaperId);
            getMenuLeft(ConstantAppUtils.menuPaperId);
            showSmoothProgressBar(true);
        }
        drawer.closeDrawer(GravityCompat.START);
        viewPager.setCurrentItem(0);
        // Refresh reloads only the drawer menu, not the tabs, and shows the progress bar in place
        // of the button.
        btnRefresh.setOnClickListener(view -> {
            getMenuLeft(ConstantAppUtils.menuPaperId);
            showSmoothProgressBar(true);
        });
        // Registration lets onExpressEvent receive events posted through the shared manager.
        DefaultNewsEventManager.getInstance().register(this);
    }

    @Override
    public void onExpressEvent(NewsEvent event) {
        super.onExpressEvent(event);
        // Only a ReloadMenuEvent reloads both menus for the default newspaper id; every event
        // still goes to the base class first.
        if (ReloadMenuEvent.class.isInstance(event)) {
            getHeaderMenu(ConstantAppUtils.menuPaperId);
            getMenuLeft(ConstantAppUtils.menuPaperId);
        }
    }

    @Override
    public void onItemClick(String id, String title) {
        // The video flag is cleared on every click and set again only in the branch below.
        CommonExpressUtils.isVideoAuto = false;
        if (Constants.isVietNam) {
            // Any id other than the default becomes a single tab holding a menu object with only
            // that id set, and the tab strip is hidden because there is just one page. Example:
            // with the default "1", a click on "7" builds one tab for "7".
            if (!id.equals(ConstantAppUtils.menuPaperId)) {
                CommonExpressUtils.isVideoAuto = true;
                ArrayList<MenuTopExResponse> list = new ArrayList<>();
                MenuTopExResponse menuTopExResponse = new MenuTopExResponse();
                menuTopExResponse.setId(id);
                list.add(menuTopExResponse);
                addTabLayoutByNewsPaperId(list);
                tabLayout.setVisibility(View.GONE);
            } else {
                if (this.menuTopExResponse != null && this.menuTopExResponse.size() > 0 && !id.equalsIgnoreCase(ConstantAppUtils.menuPaperId)) {
                    this.menuTopExResponse.get(0).setId(id);
                    addTabLayoutByNewsPaperId(this.menuTopExResponse);
                    tabLayout.setVisibility(View.VISIBLE);
                } else {
                    // Here the default newspaper's header menu is requested again and the tab
                    // strip is shown.
                    getHeaderMenu(ConstantAppUtils.menuPaperId);
                    tabLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Outside the Vietnam mode, the clicked id is used directly as the newspaper id for
            // the header menu.
            getHeaderMenu(id);
        }
        drawer.closeDrawer(GravityCompat.START);
        // The action bar is present because the toolbar was set as the support action bar in
        // onCreate.
        getSupportActionBar().setTitle(title);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void showSmoothProgressBar(boolean isLoading) {
        // Views are changed only when this layout contains the progress bar, and the bar and the
        // refresh button are never visible at the same time.
        if (findViewById(R.id.smooth_progress_bar) != null) {
            if (isLoading) {
                smoothProgressBar.setVisibility(View.VISIBLE);
                btnRefresh.setVisibility(View.GONE);
            } else {
                smoothProgressBar.setVisibility(View.GONE);
                btnRefresh.setVisibility(View.VISIBLE);
            }
        }
    }
}
