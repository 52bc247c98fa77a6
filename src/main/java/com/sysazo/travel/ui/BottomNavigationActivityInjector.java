/*
 * Declares the single method that injects dependencies into a BottomNavigationActivity.
 */
package com.sysazo.travel.ui;

public interface BottomNavigationActivityInjector {
  void injectActivity(BottomNavigationActivity arg0);
}
