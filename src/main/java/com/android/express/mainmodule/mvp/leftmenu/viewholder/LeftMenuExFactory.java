/*
 * Builds recycler view holders for the left menu list, handing each holder this factory and the
 * shared click listener given at construction.
 */
package com.android.express.mainmodule.mvp.leftmenu.viewholder;

import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.android.express.common.BaseRcViewHolder;
import com.android.express.common.BaseRcViewHolderFactory;
import com.android.express.mainmodule.event.OnItemClickListener;

public class LeftMenuExFactory extends BaseRcViewHolderFactory {

    private OnItemClickListener onItemClickListener;
    public LeftMenuExFactory(FragmentActivity context, OnItemClickListener onItemClickListener) {
        super(context);
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseRcViewHolder createViewHolder(ViewGroup parent, int viewType) {

        // Only view type 0 is mapped, to a LeftMenuViewExHolder; any other type returns null.
        switch (viewType) {

            case 0:
                return new LeftMenuViewExHolder(parent,this,onItemClickListener);
            default:
                return null;
        }
    }
}
