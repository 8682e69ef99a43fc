/*
 * Starts the news detail screen from the given activity and passes the news and menu ids as string
 * extras under the Constants keys.
 */
package com.android.express.mainmodule.commonutils;

import android.app.Activity;
import android.content.Intent;

import com.android.express.mainmodule.mvp.newsdetail.DetailExpressActivity;

public class ScreenAction {
    public static void openNewsDetail(Activity activity, String news_id, String menu_id) {
            Intent it = new Intent(activity, DetailExpressActivity.class);
            it.putExtra(Constants.NEWS_ID, news_id);
            it.putExtra(Constants.MENU_ID, menu_id);
            activity.startActivity(it);
    }
}
