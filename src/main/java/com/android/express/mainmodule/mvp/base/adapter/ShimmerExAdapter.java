/*
 * Fills a RecyclerView with loading placeholders: a fixed number of rows, each a ShimmerLayout
 * that wraps one copy of the reference layout. The setters only store values. onCreateViewHolder
 * builds the wrapped row, and onBindViewHolder applies the stored angle, colour and background to
 * it and then starts the animation. A setting changed after a row is bound reaches that row only
 * on its next bind.
 */
package com.android.express.mainmodule.mvp.base.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.express.mainmodule.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * Placeholder adapter of ShimmerRecyclerExView: mMinItemCount rows of the reference layout
 * (layout_sample_view unless set), each inside an animating ShimmerLayout.
 */
public class ShimmerExAdapter extends RecyclerView.Adapter<ShimmerExAdapter.ShimmerViewHolder> {
    /**
     * Also the row count: getItemCount returns this value as it is, with no data list behind it,
     * so zero shows no rows.
     */
    private int mMinItemCount = 10;
    private int mLayoutReference = R.layout.layout_sample_view;
    /**
     * Angle and colour stay 0 until they are set, and even then they are applied to each row on
     * bind.
     */
    private int mShimmerAngle;
    private int mShimmerColor;
    private Drawable mShimmerItemBackground;

    public void setMinItemCount(int minItemCount) {
        mMinItemCount = minItemCount;
    }

    public void setLayoutReference(int layoutReference) {
        mLayoutReference = layoutReference;
    }

    public void setShimmerAngle(int shimmerAngle) {
        mShimmerAngle = shimmerAngle;
    }

    public void setShimmerColor(int shimmerColor) {
        mShimmerColor = shimmerColor;
    }

    public void setShimmerItemBackground(Drawable shimmerItemBackground) {
        mShimmerItemBackground = shimmerItemBackground;
    }

    @NonNull
    @Override
    public ShimmerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The ShimmerLayout itself is the item view, so onBindViewHolder can cast holder.itemView
        // back to it.
        ShimmerLayout shimmerLayout = new ShimmerLayout(parent.getContext());
        shimmerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // attachToRoot true adds the inflated layout as the ShimmerLayout's only child.
        LayoutInflater.from(parent.getContext()).inflate(mLayoutReference, shimmerLayout, true);
        return new ShimmerViewHolder(shimmerLayout);
    }

    @Override
    public void onBindViewHolder(@NonNull ShimmerViewHolder holder, int position) {
        ShimmerLayout shimmerLayout = (ShimmerLayout) holder.itemView;
        shimmerLayout.setShimmerAngle(mShimmerAngle);
        shimmerLayout.setShimmerColor(mShimmerColor);
        // When no background is set, the row keeps the background it already has.
        if (mShimmerItemBackground != null) {
            shimmerLayout.setBackground(mShimmerItemBackground);
        }
        shimmerLayout.startShimmerAnimation();
    }

    @Override
    public int getItemCount() {
        return mMinItemCount;
    }

    static class ShimmerViewHolder extends RecyclerView.ViewHolder {
        ShimmerViewHolder(ShimmerLayout itemView) {
            super(itemView);
        }
    }
}
