package com.android.express.mainmodule.mvp.main.model;

/**
 * A newspaper app: its title, icon address without scheme, package name and store link.
 */
public class ExpressAppInfoResponse {
    private String title;
    private String icon;
    private String packageName;
    private String linkStore;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getLinkStore() {
        return linkStore;
    }
}
