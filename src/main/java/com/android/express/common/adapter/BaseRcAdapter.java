/*
 * Serves a RecyclerView from a list of view models. getItemViewType reads each row's view type,
 * onCreateViewHolder passes that type to the factory, and onBindViewHolder hands the whole model
 * and its position to the holder's bind.
 */
package com.android.express.common.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.android.express.common.BaseRcViewHolder;
import com.android.express.common.BaseRcViewHolderFactory;
import com.android.express.common.BaseRcViewModel;

import java.util.List;

/**
 * Adapter over view models: each model's view type picks its holder from the factory.
 */
public class BaseRcAdapter<T extends BaseRcViewModel> extends RecyclerView.Adapter<BaseRcViewHolder> {
    /**
     * Kept as passed in, not copied, so changes to this list show only after the adapter is
     * notified of them.
     */
    private final List<T> mItems;
    private final BaseRcViewHolderFactory mFactory;

    public BaseRcAdapter(List<T> items, BaseRcViewHolderFactory factory) {
        mItems = items;
        mFactory = factory;
    }

    @NonNull
    @Override
    public BaseRcViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return mFactory.createViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseRcViewHolder holder, int position) {
        // The holder is used as a raw type, which is why the unchecked warning is silenced.
        holder.bind(mItems.get(position), position);
    }

    @Override
    public int getItemViewType(int position) {
        return mItems.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
