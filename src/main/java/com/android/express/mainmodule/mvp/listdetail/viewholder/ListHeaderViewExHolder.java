/*
 * Shows one DetailExResponse in the header row layout. initView looks up the title, subtitle,
 * summary and image views once per holder. renderData fills them on each bind and sets a tap
 * handler that passes the item's news id and title to the shared listener.
 */
package com.android.express.mainmodule.mvp.listdetail.viewholder;

import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.express.common.BaseRcViewHolder;
import com.android.express.common.BaseRcViewHolderFactory;
import com.android.express.mainmodule.R;
import com.android.express.mainmodule.event.OnItemClickListener;
import com.android.express.mainmodule.mvp.listdetail.model.DetailExResponse;
import com.bumptech.glide.Glide;

public class ListHeaderViewExHolder extends BaseRcViewHolder<ListHeaderDetailExModel, OnItemClickListener, BaseRcViewHolderFactory> {
    private TextView mTitleView, mSummaryView, mDescView;
    private ImageView mThumbnailView;
    private OnItemClickListener onItemClickListener;

    public ListHeaderViewExHolder(ViewGroup parent, BaseRcViewHolderFactory factory, OnItemClickListener onItemClickListener) {
        // Inflates the header layout; ListViewExHolder uses another layout but looks up the same
        // four ids.
        super(parent, R.layout.layout_list_ex_details_header_item_holder, factory);
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void initView() {
        mTitleView = (TextView) findViewById(R.id.card_title);
        mDescView = (TextView) findViewById(R.id.card_subtitle);
        mSummaryView = (TextView) findViewById(R.id.card_summary);
        mThumbnailView = (ImageView) findViewById(R.id.card_image);
    }

    @Override
    protected void renderData(@NonNull ListHeaderDetailExModel item, int position) {
        DetailExResponse data = item.getData();
        if (data != null) {
            mTitleView.setText(data.getTitle());
            mDescView.setText(data.getDescription());
            // The summary view shows the post date.
            mSummaryView.setText(data.getDatePost());
            // Glide loads the icon asynchronously into the image view, using the item view's
            // context.
            Glide.with(itemView.getContext())
                    .load(data.getIcon())
                    .into(mThumbnailView);
            // A new handler is set on every bind and replaces the earlier one; the lambda captures
            // this bind's data, so a reused holder reports the item it shows now.
            itemView.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(data.getNewsId(), data.getTitle());
                }
            });
        }
    }
}
