/*
 * Presenter contract of three argument-free calls with no results.
 */
package com.android.express.mainmodule.mvp.base;

public interface BasePresenter {
    void start();

    void subscribe();

    void unsubscribe();
}
