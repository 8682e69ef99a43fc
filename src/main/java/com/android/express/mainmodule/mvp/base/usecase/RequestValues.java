package com.android.express.mainmodule.mvp.base.usecase;

/**
 * Marker for the input of a use case.
 */
public interface RequestValues {
}
