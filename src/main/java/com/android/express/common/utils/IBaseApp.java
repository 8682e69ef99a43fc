package com.android.express.common.utils;

/**
 * Marker for the app's Application class.
 */
public interface IBaseApp {
}
