/*
 * Checks the event manager's delivery rules in one scenario. A handler registered twice still gets
 * each event once. An event whose from is Page.class skips the Page handler but still reaches the
 * Screen one, even though Page extends Screen. A handler that has been unregistered receives
 * nothing more.
 */
package com.android.express.eventservice;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class NewsSimpleEventManagerTest {

    static class Screen implements NewsEventHandler<String, NewsEvent<String>> {
        final List<String> received = new ArrayList<>();

        @Override
        public void onExpressEvent(NewsEvent<String> event) {
            // data is protected; it is readable here because the test sits in NewsEvent's package.
            received.add(event.data);
        }
    }

    static class Page extends Screen {
    }

    @Test
    public void publishReachesRegisteredHandlersOnceExceptTheSendersClass() {
        NewsEventManager manager = DefaultNewsEventManager.getInstance();
        Screen screen = new Screen();
        Page page = new Page();
        manager.register(screen);
        // The duplicate register is what the single "to all" entry in screen.received checks.
        manager.register(screen);
        manager.register(page);

        manager.publishEvent(new NewsEvent<>("to all"));
        NewsEvent<String> fromPage = new NewsEvent<>("from page");
        fromPage.from = Page.class;
        manager.publishEvent(fromPage);
        manager.unregister(screen);
        manager.publishEvent(new NewsEvent<>("after unregister"));

        assertEquals(asList("to all", "from page"), screen.received);
        assertEquals(asList("to all", "after unregister"), page.received);
        manager.unregister(page);
        // Once both are unregistered, this event reaches neither list.
        manager.publishEvent(new NewsEvent<>("none"));
        assertEquals(asList("to all", "after unregister"), page.received);
    }
}
