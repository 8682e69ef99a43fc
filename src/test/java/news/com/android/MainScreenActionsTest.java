/*
 * Exercises the main screen's options-menu actions by passing RoboMenuItem objects carrying each
 * action id to onOptionsItemSelected. It then reads the effects from Robolectric shadows: window
 * flags and saved preferences, the latest dialog and toast, started intents, the package manager
 * and the alarm manager. One test binds a drawer row for another newspaper app and checks that it
 * opens the installed app or else its store page. The last test feeds an exception to the thread's
 * uncaught handler while a SecurityManager intercepts System.exit, so the restart path can be
 * observed without the JVM ending.
 */
package news.com.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.WindowManager;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.express.mainmodule.commonutils.CommonExpressUtils;
import com.android.express.mainmodule.commonutils.Constants;
import com.android.express.mainmodule.commonutils.SharedExpressUtils;
import com.android.express.mainmodule.mvp.base.adapter.NewsAppExHolder;
import com.android.express.mainmodule.mvp.main.model.ExpressAppInfoResponse;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

public class MainScreenActionsTest extends AppHost {

    /**
     * setup() takes the activity through create, start and resume, so its views and menu exist
     * before any action is selected.
     */
    private ViewAppActivity start() {
        return Robolectric.buildActivity(ViewAppActivity.class).setup().get();
    }

    @Test
    public void keepScreenOnTogglesFlagSavedStateToastAndTitle() {
        ViewAppActivity activity = start();
        // The same item is passed both times, so the test can watch its title flip between the on
        // and off labels.
        RoboMenuItem item = new RoboMenuItem(R.id.action_settings);

        // The first selection sets the keep-on window flag, stores true under SCREEN_ON, toasts
        // the on message and retitles the item to offer the off action.
        activity.onOptionsItemSelected(item);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // The default here is false, so this passes only if true was really stored.
        assertTrue(SharedExpressUtils.getBooleanPreferences(Constants.SCREEN_ON, false, activity));
        assertEquals(activity.getString(R.string.msg_keep_screen_always_on), ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.msg_keep_screen_always_off), item.getTitle());

        // The second selection undoes every effect of the first; the read below uses default true,
        // so it passes only if false was stored.
        activity.onOptionsItemSelected(item);
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertFalse(SharedExpressUtils.getBooleanPreferences(Constants.SCREEN_ON, true, activity));
        assertEquals(activity.getString(R.string.msg_keep_screen_always_off), ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.msg_keep_screen_always_on), item.getTitle());
    }

    @Test
    public void sendErrorAndInfoShowDialogsThatOkCloses() {
        ViewAppActivity activity = start();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_send_error));
        MaterialDialog report = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.msg_send_error), report.getContentView().getText().toString());
        // Besides its text, the report dialog must colour its positive button with the
        // color_dialog_button resource.
        assertEquals(activity.getResources().getColor(R.color.color_dialog_button),
                report.getActionButton(DialogAction.POSITIVE).getCurrentTextColor());

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_info));
        MaterialDialog info = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The info text is the app name after a leading single quote, followed by the msg_info_app
        // string.
        assertEquals("'News Express " + activity.getString(R.string.msg_info_app), info.getContentView().getText().toString());
        info.getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(info.isShowing());
    }

    @Test
    public void rateAndShareUseTheAppsStoreLink() {
        ViewAppActivity activity = start();
        // Both actions use the store base link plus this app's own package name.
        String link = Constants.linkPlaystore + "news.com.android";
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_rate));
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(link, rate.getDataString());

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps a plain-text intent in a chooser, so the payload is read from the chooser's
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals(link, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void newspaperRowOpensTheInstalledAppElseItsStorePageAndClosesDrawer() {
        ViewAppActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);
        // The holder is inflated against the drawer as its parent and bound from JSON naming a
        // package that the shadow package manager does not have yet.
        NewsAppExHolder holder = NewsAppExHolder.newInstance(drawer);
        holder.bind(new Gson().fromJson("{'title':'Paper app','icon':'" + serverAddress() + "/icon.png',"
                + "'packageName':'vn.paper.app','linkStore':'store'}", ExpressAppInfoResponse.class));
        // With the activity as the listener, a row click runs the activity's own handling.
        holder.setActionItemViewListener(activity);
        assertEquals("Paper app", ((TextView) holder.itemView.findViewById(R.id.title)).getText());

        drawer.openDrawer(GravityCompat.START, false);
        // With the package absent, the click opens that package's store page, recorded on the
        // application's shadow rather than the activity's, and the open drawer then closes.
        holder.itemView.performClick();
        assertEquals(Constants.linkPlaystore + "vn.paper.app", shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
        awaitDrawerClosed(drawer);

        // Installing the package and giving it a MAIN/LAUNCHER activity makes its launch intent
        // resolvable, so the next click starts that component directly.
        PackageInfo info = new PackageInfo();
        info.packageName = "vn.paper.app";
        shadowOf(activity.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName("vn.paper.app", "vn.paper.app.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(main, launcher);
        holder.itemView.performClick();
        assertEquals(main, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void uncaughtExceptionResetsStateSchedulesRestartAndFinishes() {
        ViewAppActivity activity = start();
        CommonExpressUtils.isVideoAuto = true;
        CommonExpressUtils.menuName = "Video news";
        // A one-element array lets the anonymous SecurityManager record the status passed to exit.
        int[] exitStatus = {-1};
        // Every permission is allowed, so installing the manager blocks nothing but exit;
        // checkExit records the status and throws, which stops System.exit from ending the test
        // JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit stopped by the test");
            }
        });
        try {
            Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException());
        } finally {
            System.setSecurityManager(null);
        }
        // The handler exits with status 2; the rest shows it also resets the shared video flag and
        // menu name, finishes the activity and schedules a restart alarm for this activity with
        // CLEAR_TASK set.
        assertEquals(2, exitStatus[0]);
        assertFalse(CommonExpressUtils.isVideoAuto);
        assertEquals("", CommonExpressUtils.menuName);
        assertTrue(activity.isFinishing());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        Intent restart = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(ViewAppActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
