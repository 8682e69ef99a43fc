/*
 * Wraps Android SharedPreferences in static helpers that read or write one string, int or boolean
 * value per call. Most helpers use the fixed file shared_name; saveEditSharedPreferences and the
 * two Another helpers take the file name from the caller. Each write ends with commit, which
 * stores the change synchronously and blocks the calling thread until it is written.
 */
package com.android.express.mainmodule.commonutils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedExpressUtils {
    /**
     * Name of the preferences file used by every helper that takes no file name argument.
     */
    private static String shared_name = "express_shared";

    /**
     * Writes to the file the caller names, not shared_name, so getStringPreferences sees the value
     * only when name equals express_shared.
     */
    public static void saveEditSharedPreferences(Context context, String name, String key, String data) {
        SharedPreferences preferences = context.getSharedPreferences(name,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString(key, data);

        editor.commit();
    }

    /**
     * Returns defaultValue when the key is absent; if the key holds a value of another type,
     * getString throws ClassCastException.
     */
    public static String getStringPreferences(String key, String defaultValue, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(shared_name,
                Context.MODE_PRIVATE);

        return preferences.getString(key, defaultValue);

    }

    /**
     * Like the string getter, this returns defaultValue for a missing key and throws
     * ClassCastException if the stored value is not an int.
     */
    public static int getIntPreferences(String key, int defaultValue, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(shared_name,
                Context.MODE_PRIVATE);

        return preferences.getInt(key, defaultValue);

    }

    public static boolean getBooleanPreferences(String key, boolean defaultValue, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(shared_name,
                Context.MODE_PRIVATE);

        return preferences.getBoolean(key, defaultValue);

    }

    /**
     * The three overloads choose putBoolean, putString or putInt by argument type, so reading a
     * value back needs the getter for the same type.
     */
    public static void savePreferences(String key, boolean isCheck, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(shared_name,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putBoolean(key, isCheck);

        editor.commit();
    }

    public static void savePreferences(String key, String value, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(shared_name,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString(key, value);

        editor.commit();
    }

    public static void savePreferences(String key, int value, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(shared_name,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putInt(key, value);

        editor.commit();
    }

    public static void saveAnotherPreferences(String key, String value, Context context, String name) {
        SharedPreferences preferences = context.getSharedPreferences(name,
                Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString(key, value);

        editor.commit();
    }

    /**
     * Reads from the caller-named file with the same modes as saveAnotherPreferences, which makes
     * it the matching reader for values stored there.
     */
    public static String getStringAnotherPreferences(String key, String defaultValue, Context context, String name) {
        SharedPreferences preferences = context.getSharedPreferences(name,
                Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);

        return preferences.getString(key, defaultValue);

    }
}
