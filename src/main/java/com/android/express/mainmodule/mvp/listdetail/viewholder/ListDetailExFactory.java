/*
 * Builds the row holders for the list-detail screen, giving header rows and item rows the same
 * click listener and a reference to this factory, so every row reports taps to one place.
 */
package com.android.express.mainmodule.mvp.listdetail.viewholder;

import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.android.express.common.BaseRcViewHolder;
import com.android.express.common.BaseRcViewHolderFactory;
import com.android.express.mainmodule.event.OnItemClickListener;

public class ListDetailExFactory extends BaseRcViewHolderFactory {
    /**
     * Passed unchanged to every holder this factory creates; it may be null, and the holders check
     * for that before calling it.
     */
    private OnItemClickListener onItemClickListener;

    public ListDetailExFactory(FragmentActivity fragmentActivity, OnItemClickListener onItemClickListener) {
        super(fragmentActivity);
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseRcViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // 1 is the header row, 0 a regular item row
        if (viewType == 1) {
            return new ListHeaderViewExHolder(parent, this, onItemClickListener);
        } else if (viewType == 0) {
            return new ListViewExHolder(parent, this, onItemClickListener);
        }
        // Any view type other than 0 or 1 yields null.
        return null;
    }
}
