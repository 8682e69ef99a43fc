/*
 * Holds one row of an app list. newInstance inflates the row layout, bind fills in the title and
 * loads the icon with Glide, and a click on the row reports that entry's package name and store
 * link to the listener set through setActionItemViewListener.
 */
package com.android.express.mainmodule.mvp.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.express.mainmodule.R;
import com.android.express.mainmodule.mvp.main.model.ExpressAppInfoResponse;
import com.bumptech.glide.Glide;

public class NewsAppExHolder extends RecyclerView.ViewHolder {

    private ImageView icon;
    private TextView appName;
    private ActionItemViewListener actionItemViewListener;

    public interface ActionItemViewListener{
        void onItemViewClick(String packageName, String linkStore);
    }
    public static NewsAppExHolder newInstance(ViewGroup parent){
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while the
        // parent still supplies layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_newspaper_holder, parent, false);
        return new NewsAppExHolder(itemView);
    }

    private NewsAppExHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.icon);
        appName = itemView.findViewById(R.id.title);
    }

    public void bind(ExpressAppInfoResponse expressAppInfoResponse){
        appName.setText(expressAppInfoResponse.getTitle());
        Glide.with(itemView.getContext()).load("http://"+expressAppInfoResponse.getIcon()).into(icon);
        // setActionItemViewListener must be called before the first click. Otherwise the click
        // dereferences a null listener.
        itemView.setOnClickListener(view -> actionItemViewListener.onItemViewClick(expressAppInfoResponse.getPackageName(), expressAppInfoResponse.getLinkStore()));
    }

    /**
     * The click lambda reads this field when the click happens, so a listener set after bind still
     * takes effect, and one holder serves every row it is rebound to.
     */
    public void setActionItemViewListener(ActionItemViewListener actionItemViewListener){
        this.actionItemViewListener = actionItemViewListener;
    }

}
