/*
 * Keeps a list of handlers and delivers each published event to them one after another on the
 * caller's thread, in registration order. The copy-on-write list lets handlers register or
 * unregister while delivery runs without breaking the loop in progress.
 */
package com.android.express.eventservice;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NewsSimpleEventManager implements NewsEventManager {

    private List<NewsEventHandler> handlers = new CopyOnWriteArrayList<NewsEventHandler>();

    @Override
    public void register(NewsEventHandler newsEventHandler) {
        // Registering the same handler twice (by equals) keeps one entry, so it still gets each
        // event once.
        if (!handlers.contains(newsEventHandler)) {
            handlers.add(newsEventHandler);
        }
    }

    @Override
    public void unregister(NewsEventHandler newsEventHandler) {
        handlers.remove(newsEventHandler);
    }

    @Override
    public void publishEvent(NewsEvent newsEvent) {
        for (NewsEventHandler handler : handlers) {
            if (handler != null) {
                // A handler whose class equals the event's from field is skipped, so a sender can
                // avoid its own event; a null from reaches every handler.
                if (newsEvent.from == null || !(newsEvent.from.equals(handler
                        .getClass()))) {
                    handler.onExpressEvent(newsEvent);
                }
            }
        }
    }

}
