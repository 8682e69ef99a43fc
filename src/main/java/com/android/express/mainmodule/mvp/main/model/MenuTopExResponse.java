package com.android.express.mainmodule.mvp.main.model;

/**
 * One entry of a paper's top menu: one tab.
 */
public class MenuTopExResponse {
    private String id;
    private String title;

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
