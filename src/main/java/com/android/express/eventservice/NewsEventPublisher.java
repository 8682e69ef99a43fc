/*
 * Single-method contract for sending a NewsEvent out to registered handlers.
 */
package com.android.express.eventservice;

public interface NewsEventPublisher {

	public void publishEvent(NewsEvent newsEvent);

}
