/*
 * Callback contract that NewsSimpleEventManager calls with each published event it delivers.
 */
package com.android.express.eventservice;

public interface NewsEventHandler<D, E extends NewsEvent<D>> {

	public void onExpressEvent(E event);
	
}
