/*
 * Gathers the keys for intent extras and preferences, plus a few app-wide flags and identifiers.
 */
package com.android.express.mainmodule.commonutils;

public class Constants {

    /**
     * Static but not final, so any class can change this value at runtime.
     */
    public static boolean isVietNam = true;
    public static final String linkPlaystore = "https://play.google.com/store/apps/details?id=";
    /**
     * NEWS_ID and MENU_ID are the extra keys ScreenAction uses when it opens the detail screen.
     */
    public static final String NEWS_ID = "NEWS_ID";
    public static final String MENU_ID = "MENU_ID";
    public static final String MENU_NAME = "MENU_NAME";
    public static String menuPaperId = "1";//menu Id bao giay
    public static final String MY_NEWS = "604";
    public static final String MY_NEWS_KEY = "MY_NEWS_KEY";
    public static final String POSITION_PAGE_KEY = "POSITION_PAGE_KEY";
    public static final String SCREEN_ON = "SCREEN_ON";
}
