package com.android.express.eventservice;

/**
 * An event with its data. from is the sender's class, whose handlers don't receive it; null sends
 * it to every handler.
 */
public class NewsEvent<D> {
    public Class<?> from;
    protected final D data;

    public NewsEvent(D data) {
        this.data = data;
    }
}
