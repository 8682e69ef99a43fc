/*
 * View side of the pattern, which is given its presenter.
 */
package com.android.express.mainmodule.mvp.base;

public interface BaseView<T> {
    void setPresenter(T presenter);
}
