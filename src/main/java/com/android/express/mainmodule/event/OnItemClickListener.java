/*
 * Callback for a row click that passes the row's id and title.
 */
package com.android.express.mainmodule.event;

public interface OnItemClickListener {
    void onItemClick(String id, String title);
}
