/*
 * Builds Material dialogs with a title, a text and an OK button in buttonColor. Both show methods
 * start from the one private builder and show the dialog at once; the second also sets a
 * positive-button callback.
 */
package com.android.express.mainmodule.commonutils;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Material dialogs with one OK button in the given colour.
 */
public class DialogUtils {

    public static void showBasicDialog(Activity activity, String title, String content, int buttonColor) {
        // The dialog is shown and not returned, so the caller keeps no handle to dismiss it.
        basicDialog(activity, title, content, buttonColor).show();
    }

    /**
     * The positive button is handed to callback.
     */
    public static void showBasicDismissDialogWithCallbacks(Activity activity, String title, String content,
                                                           int buttonColor, MaterialDialog.SingleButtonCallback callback) {
        basicDialog(activity, title, content, buttonColor).onPositive(callback).show();
    }

    private static MaterialDialog.Builder basicDialog(Activity activity, String title, String content, int buttonColor) {
        return new MaterialDialog.Builder(activity)
                .title(title)
                .content(content)
                .positiveText(android.R.string.ok)
                .positiveColor(buttonColor);
    }
}
