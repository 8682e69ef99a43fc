package com.android.express.mainmodule.rx;

import android.support.annotation.NonNull;

import io.reactivex.Scheduler;

/**
 * Interface for SchedulerProvider
 */

public interface BaseExpressSchedulerProvider {

    /**
     * Scheduler for computation
     *
     * @return scheduler
     */
    @NonNull
    Scheduler computation();

    /**
     * Scheduler for IO
     *
     * @return scheduler
     */
    @NonNull
    Scheduler io();

    /**
     * Scheduler for UI
     *
     * @return scheduler
     */
    @NonNull
    Scheduler ui();
}
