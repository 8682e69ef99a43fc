/*
 * Application class that sets the language at start and provides the app-wide reset and restart.
 * onCreate applies the locale after super.onCreate. setUpLanguage writes the locale into the
 * shared resource configuration, so calling it again picks up a changed Constants.isVietNam. reset
 * puts CommonExpressUtils' static fields back to their start values.
 */
package news.com.android;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;

import com.android.express.mainmodule.commonutils.CommonExpressUtils;
import com.android.express.mainmodule.commonutils.Constants;
import com.android.express.mainmodule.mvp.base.IBaseExpressApp;

import java.util.ArrayList;
import java.util.Locale;

public class ExpressApplication extends Application implements IBaseExpressApp {

    @Override
    public void onCreate() {
        super.onCreate();
        setUpLanguage();
    }

    /**
     * Puts the app-wide state back to its start values.
     */
    @Override
    public void reset() {
        CommonExpressUtils.isVideo = false;
        CommonExpressUtils.isVideoAuto = false;
        CommonExpressUtils.menuName = "";
        // A new list is assigned, not the old one cleared, so code still holding the old list
        // keeps its entries.
        CommonExpressUtils.headerMenuTop = new ArrayList<>();
    }

    /**
     * Starts the main screen as the root of a new task.
     */
    @Override
    public void restartApp() {
        Intent intent = new Intent(this, ViewAppActivity.class);
        // NEW_TASK is needed to start an activity from an application context; CLEAR_TASK finishes
        // the activities already open in that task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Vietnamese while Constants.isVietNam, else the device's language.
     */
    @Override
    public void setUpLanguage() {
        Locale locale = Constants.isVietNam ? new Locale("vi") : Locale.getDefault();
        Configuration configuration = getResources().getConfiguration();
        configuration.setLocale(locale);
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
    }
}
