/*
 * Publisher that also lets handlers join or leave the delivery list.
 */
package com.android.express.eventservice;

public interface NewsEventManager extends NewsEventPublisher {

	public void register(NewsEventHandler newsEventHandler);

	public void unregister(NewsEventHandler newsEventHandler);

}
