/*
 * Maps a screen-type code to a ConfigurationResource that bundles the theme, layout, RecyclerView
 * layout manager and title string for a list or grid screen. Callers pass one of the four TYPE_
 * constants and must handle a null result for any other value. A new layout manager is built on
 * each call with the given context, so a result is not meant to be shared between screens.
 */
package com.android.express.mainmodule.commonutils;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;

import com.android.express.mainmodule.R;
import com.android.express.mainmodule.mvp.base.adapter.ConfigurationResource;
import com.android.express.mainmodule.mvp.listdetail.model.DetailExResponse;

import java.util.ArrayList;

public class BaseExpressLoadScreenUtils {
    /**
     * Screen-type codes accepted by getConfiguration, numbered 0 to 3.
     */
    public static final int TYPE_LIST = 0;
    public static final int TYPE_GRID = 1;
    public static final int TYPE_SECOND_LIST = 2;
    public static final int TYPE_SECOND_GRID = 3;

    /**
     * Returns null for an unknown code: for example, type 4 reaches the default branch and
     * configurationResource stays null.
     */
    public static ConfigurationResource getConfiguration(int type, Context context) {
        ConfigurationResource configurationResource = null;
        switch (type) {
            case TYPE_LIST:
                configurationResource = new ConfigurationResource();
                configurationResource.setStyleResource(R.style.AppTheme);
                configurationResource.setLayoutResource(R.layout.activity_list);
                configurationResource.setLayoutManager(new LinearLayoutManager(context));
                configurationResource.setTitleResource(R.string.ab_list_title);
                break;
            case TYPE_GRID:
                configurationResource = new ConfigurationResource();
                configurationResource.setStyleResource(R.style.AppThemeGrid);
                configurationResource.setLayoutResource(R.layout.activity_grid);
                // Grid screens lay items out in two columns.
                configurationResource.setLayoutManager(new GridLayoutManager(context, 2));
                configurationResource.setTitleResource(R.string.ab_grid_title);
                break;
            // The second variants reuse the style and title of their base type and differ in
            // layout resource.
            case TYPE_SECOND_LIST:
                configurationResource = new ConfigurationResource();
                configurationResource.setStyleResource(R.style.AppTheme);
                configurationResource.setLayoutResource(R.layout.activity_second_list);
                configurationResource.setLayoutManager(new LinearLayoutManager(context));
                configurationResource.setTitleResource(R.string.ab_list_title);
                // Only the second list adds PaddingItemDecoration; the other types leave the item
                // decoration unset.
                configurationResource.setItemDecoration(new PaddingItemDecoration(context));
                break;
            case TYPE_SECOND_GRID:
                configurationResource = new ConfigurationResource();
                configurationResource.setStyleResource(R.style.AppThemeGrid);
                configurationResource.setLayoutResource(R.layout.activity_second_grid);
                configurationResource.setLayoutManager(new GridLayoutManager(context, 2));
                configurationResource.setTitleResource(R.string.ab_grid_title);
                break;
            default:
                break;
        }
        return configurationResource;
    }

    /**
     * Returns a new, empty, mutable list on every call.
     */
    public static ArrayList<DetailExResponse> getArrayListCards(Resources resources) {
        return new ArrayList<>();
    }
}
