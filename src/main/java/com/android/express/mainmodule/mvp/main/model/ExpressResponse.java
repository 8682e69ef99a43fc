package com.android.express.mainmodule.mvp.main.model;

/**
 * One newspaper of the service's getall list; the app reads none of its fields.
 */
public class ExpressResponse {
}
