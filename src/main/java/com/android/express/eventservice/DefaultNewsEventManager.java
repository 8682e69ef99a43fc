/*
 * Lazily creates one shared NewsSimpleEventManager on the first call and returns that same
 * instance on every later call.
 */
package com.android.express.eventservice;

public class DefaultNewsEventManager {
    private static NewsSimpleEventManager eventManager;

    public static NewsSimpleEventManager getInstance() {
        if(eventManager == null) {
            eventManager = new NewsSimpleEventManager();
        }
        return eventManager;
    }
}
