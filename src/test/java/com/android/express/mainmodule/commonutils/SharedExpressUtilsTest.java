/*
 * Writes a string, an int and a boolean through SharedExpressUtils and reads each one back. It
 * then shows that values saved to the named file my_news are read only from that file, whether
 * they were written by saveAnotherPreferences or saveEditSharedPreferences. After the save, the
 * default file still returns the fallback for the same key.
 */
package com.android.express.mainmodule.commonutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric supplies an application Context, so preferences are stored without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedExpressUtilsTest {

    @Test
    public void savedValuesReadBackFromTheAppsFileOrTheNamedOne() {
        Context context = RuntimeEnvironment.getApplication();
        SharedExpressUtils.savePreferences(Constants.MENU_NAME, "Home", context);
        SharedExpressUtils.savePreferences(Constants.POSITION_PAGE_KEY, 3, context);
        SharedExpressUtils.savePreferences(Constants.SCREEN_ON, true, context);
        assertEquals("Home", SharedExpressUtils.getStringPreferences(Constants.MENU_NAME, "", context));
        assertEquals(3, SharedExpressUtils.getIntPreferences(Constants.POSITION_PAGE_KEY, 0, context));
        assertTrue(SharedExpressUtils.getBooleanPreferences(Constants.SCREEN_ON, false, context));
        // Before any save of this key, the reader returns the default that was passed in.
        assertEquals("none", SharedExpressUtils.getStringPreferences(Constants.MY_NEWS_KEY, "none", context));

        SharedExpressUtils.saveAnotherPreferences(Constants.MY_NEWS_KEY, "604", context, "my_news");
        // A second writer to the same named file; its value is read back alongside the first
        // one's.
        SharedExpressUtils.saveEditSharedPreferences(context, "my_news", Constants.MENU_ID, "11");
        assertEquals("604", SharedExpressUtils.getStringAnotherPreferences(Constants.MY_NEWS_KEY, "", context, "my_news"));
        assertEquals("11", SharedExpressUtils.getStringAnotherPreferences(Constants.MENU_ID, "", context, "my_news"));
        assertEquals("none", SharedExpressUtils.getStringPreferences(Constants.MY_NEWS_KEY, "none", context));
    }
}
