package com.android.express.mainmodule.mvp.listdetail.model;

import com.android.express.mainmodule.mvp.base.usecase.RequestValues;

/**
 * Holds the menu id whose news are asked for.
 */
public class ListDetailExRequest implements RequestValues {
    private String menu;

    public ListDetailExRequest(String menu) {
        this.menu = menu;
    }

    public String getMenu() {
        return menu;
    }
}
