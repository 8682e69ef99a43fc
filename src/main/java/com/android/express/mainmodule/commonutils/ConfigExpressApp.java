/*
 * Holds the base service URL as a single constant.
 */
package com.android.express.mainmodule.commonutils;

public class ConfigExpressApp {

    public static final String END_POINT = "http://www.news-service.example/"; // Url App
}
