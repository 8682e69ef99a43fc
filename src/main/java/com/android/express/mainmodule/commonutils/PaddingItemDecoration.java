/*
 * Gives every row the same margin on all four sides, turned from dp into pixels once when
 * constructed.
 */
package com.android.express.mainmodule.commonutils;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts 8dp of padding around each row.
 */
public class PaddingItemDecoration extends RecyclerView.ItemDecoration {
    private final int mPadding;

    public PaddingItemDecoration(Context context) {
        // With density 2.0 this is 8 * 2.0 = 16 px; the cast truncates, so density 1.3 gives 10
        // px.
        mPadding = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(mPadding, mPadding, mPadding, mPadding);
    }
}
