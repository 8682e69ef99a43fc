/*
 * NewsEvent subclass that just hands its event data to the superclass.
 */
package com.android.express.mainmodule.event;

import com.android.express.eventservice.NewsEvent;

public class ReloadMenuEvent extends NewsEvent {
  public ReloadMenuEvent(Object eventData) {
    super(eventData);
  }
}
