/*
 * Holds mutable static state shared across the app: two video flags, the current menu name and the
 * list of top menu headers.
 */
package com.android.express.mainmodule.commonutils;

import com.android.express.mainmodule.mvp.main.model.MenuTopExResponse;

import java.util.ArrayList;

public class CommonExpressUtils {
    public static boolean isVideo = false;
    public static boolean isVideoAuto = false;
    public static String menuName = "";
    public static ArrayList<MenuTopExResponse> headerMenuTop = new ArrayList<>();
}
