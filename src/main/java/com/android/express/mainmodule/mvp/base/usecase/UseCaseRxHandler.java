package com.android.express.mainmodule.mvp.base.usecase;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Shared holder of the Rx subscriptions that use cases start. release disposes them; resume makes
 * the holder usable again.
 */
public class UseCaseRxHandler {
    private static UseCaseRxHandler sInstance;
    private CompositeDisposable mDisposables = new CompositeDisposable();

    public static UseCaseRxHandler getInstance() {
        if (sInstance == null) {
            sInstance = new UseCaseRxHandler();
        }
        return sInstance;
    }

    public void resume() {
        if (mDisposables.isDisposed()) {
            mDisposables = new CompositeDisposable();
        }
    }

    public void release() {
        mDisposables.dispose();
    }
}
