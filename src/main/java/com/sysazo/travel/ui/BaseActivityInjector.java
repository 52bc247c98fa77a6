/*
 * Declares the one method that injects dependencies into a BaseActivity; InjectableActivity.inject
 * calls it through the generated component.
 */
package com.sysazo.travel.ui;

public interface BaseActivityInjector {
  void injectActivity(BaseActivity arg0);
}
