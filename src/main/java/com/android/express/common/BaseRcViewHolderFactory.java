package com.android.express.common;

import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

/**
 * Makes the holder for each view type of a BaseRcAdapter.
 */
public abstract class BaseRcViewHolderFactory {

    public BaseRcViewHolderFactory(FragmentActivity fragmentActivity) {
    }

    public abstract BaseRcViewHolder createViewHolder(ViewGroup parent, int viewType);
}
