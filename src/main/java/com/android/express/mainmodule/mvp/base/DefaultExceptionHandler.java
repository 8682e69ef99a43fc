/*
 * Handles an uncaught exception by resetting the application object, logging the full stack trace,
 * scheduling the restart activity to launch half a second later, then finishing the activity and
 * ending the process with status 2. If any step throws, the exception is only printed and the
 * steps after it are skipped.
 */
package com.android.express.mainmodule.mvp.base;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class DefaultExceptionHandler implements Thread.UncaughtExceptionHandler {
  private final Activity activity;
  private final Class<?> restartClass;

  public DefaultExceptionHandler(Activity activity, Class<?> cls) {
    this.activity = activity;
    this.restartClass = cls;
  }

  @Override
  public void uncaughtException(Thread thread, Throwable ex) {
    try {
      // The cast assumes the Application implements IBaseExpressApp; if it does not, the
      // ClassCastException goes to the catch and no restart is scheduled.
      IBaseExpressApp globalApplicationExpress =  (IBaseExpressApp) activity.getApplication();
      if (globalApplicationExpress != null) {
        globalApplicationExpress.reset();
      }

      final Writer result = new StringWriter();
      final PrintWriter printWriter = new PrintWriter(result);
      ex.printStackTrace(printWriter);
      Log.e("DefaultExceptionHandler", result.toString());

      Intent intent = new Intent(activity, restartClass);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
          Intent.FLAG_ACTIVITY_NEW_TASK |
          Intent.FLAG_ACTIVITY_CLEAR_TASK);
      PendingIntent pendingIntent = PendingIntent.getActivity(
          activity.getBaseContext(), 0, intent, 0);
      AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
      // The alarm has to be set before System.exit, because the pending intent is what starts the
      // app again once the process is gone; RTC does not wake a sleeping device.
      alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 500, pendingIntent);
      activity.finish();
      System.exit(2);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
