/*
 * Plain holder of what a list screen is built with: style, layout and title resource ids, plus a
 * layout manager and an item decoration. Only the layout manager and the decoration can be read
 * back; the three ids have setters only.
 */
package com.android.express.mainmodule.mvp.base.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * What a list screen type uses: style, layout and title ids, layout manager and item decoration.
 */
public class ConfigurationResource {
    private int mStyleResource;
    private int mLayoutResource;
    private int mTitleResource;
    /**
     * A RecyclerView layout manager can belong to only one RecyclerView at a time, so a
     * configuration's manager must not be shared between lists.
     */
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * May stay null; the grid screen type leaves it unset.
     */
    private RecyclerView.ItemDecoration mItemDecoration;

    public void setStyleResource(int styleResource) {
        mStyleResource = styleResource;
    }

    public void setLayoutResource(int layoutResource) {
        mLayoutResource = layoutResource;
    }

    public void setTitleResource(int titleResource) {
        mTitleResource = titleResource;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return mItemDecoration;
    }

    public void setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        mItemDecoration = itemDecoration;
    }
}
