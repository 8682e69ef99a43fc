/*
 * Shows one left-menu entry as a title row and reports taps back through the OnItemClickListener
 * passed in by the factory.
 */
package com.android.express.mainmodule.mvp.leftmenu.viewholder;

import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.express.common.BaseRcViewHolder;
import com.android.express.common.BaseRcViewHolderFactory;
import com.android.express.mainmodule.R;
import com.android.express.mainmodule.event.OnItemClickListener;
import com.android.express.mainmodule.mvp.leftmenu.model.LeftMenuExModel;
import com.android.express.mainmodule.mvp.leftmenu.model.LeftMenuExResponse;

public class LeftMenuViewExHolder extends BaseRcViewHolder<LeftMenuExModel, OnItemClickListener, BaseRcViewHolderFactory> {
	private TextView mTitleView;
	private OnItemClickListener onItemClickListener;


	public LeftMenuViewExHolder(ViewGroup parent, BaseRcViewHolderFactory rcViewHolderFactory, OnItemClickListener onItemClickListener) {
		super(parent, R.layout.menu_left_item_holder, rcViewHolderFactory);
		this.onItemClickListener = onItemClickListener;
	}

	@Override
	protected void initView() {
		this.mTitleView = (TextView) findViewById(R.id.card_title);
	}

	@Override
	protected void renderData(@NonNull LeftMenuExModel model, final int pos) {
		final LeftMenuExResponse response = model.getData();
		if (response != null) {
			bindData(response);
			// The lambda captures this response, so a tap reports the id and title of the item
			// bound at this moment; a null listener makes taps do nothing.
			itemView.setOnClickListener(view -> {

				if (null != onItemClickListener) {
					onItemClickListener.onItemClick(response.getId(),response.getTitle());
				}
			});
		}
	}

	private void bindData(final LeftMenuExResponse news) {
		mTitleView.setText(news.getTitle());

	}

}
