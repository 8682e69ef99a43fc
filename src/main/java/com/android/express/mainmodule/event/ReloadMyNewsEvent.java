package com.android.express.mainmodule.event;

import com.android.express.eventservice.NewsEvent;

/**
 * Asks the my-news page to load the news of the menu id it carries.
 */
public class ReloadMyNewsEvent extends NewsEvent<String> {
    public ReloadMyNewsEvent(String menuId) {
        super(menuId);
    }

    public String getMenuId() {
        return data;
    }
}
