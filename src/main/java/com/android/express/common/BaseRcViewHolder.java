package com.android.express.common;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holder whose item view is inflated from layoutId for the parent, without attaching it. initView
 * runs once here; renderData runs on each bind.
 */
public abstract class BaseRcViewHolder<M, L, F extends BaseRcViewHolderFactory> extends RecyclerView.ViewHolder {

    public BaseRcViewHolder(ViewGroup parent, int layoutId, F factory) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        initView();
    }

    protected View findViewById(int id) {
        return itemView.findViewById(id);
    }

    /**
     * Called by the adapter on each bind.
     */
    public void bind(@NonNull M model, int position) {
        renderData(model, position);
    }

    protected abstract void initView();

    protected abstract void renderData(@NonNull M model, int position);
}
