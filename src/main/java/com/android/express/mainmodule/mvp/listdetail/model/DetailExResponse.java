/*
 * Read-only row of a news list. Gson fills its five fields by these exact names from the response
 * JSON, and datePost is kept as the text that was sent.
 */
package com.android.express.mainmodule.mvp.listdetail.model;

/**
 * One news or video row of a list.
 */
public class DetailExResponse {
    private String newsId;
    private String title;
    private String description;
    private String datePost;
    private String icon;

    public String getNewsId() {
        return newsId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getDatePost() {
        return datePost;
    }

    public String getIcon() {
        return icon;
    }
}
