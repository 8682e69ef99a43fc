/*
 * A drawer entry. The title has no setter, but Gson fills both id and title from the response JSON
 * by field name.
 */
package com.android.express.mainmodule.mvp.leftmenu.model;

/**
 * One entry of the drawer's menu.
 */
public class LeftMenuExResponse {
    private String id;
    private String title;

    public LeftMenuExResponse(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }
}
