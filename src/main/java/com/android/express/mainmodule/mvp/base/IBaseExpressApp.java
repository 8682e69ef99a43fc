/*
 * Extends IBaseApp with reset, restart and language-setup hooks for the application.
 */
package com.android.express.mainmodule.mvp.base;

import com.android.express.common.utils.IBaseApp;

public interface IBaseExpressApp extends IBaseApp {
  void reset();

  void restartApp();

  void setUpLanguage();
}
