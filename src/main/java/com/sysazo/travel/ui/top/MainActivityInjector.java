/*
 * Interface for a component that injects MainActivity's members; HiltBaseActivity calls it once.
 */
package com.sysazo.travel.ui.top;

public interface MainActivityInjector {
  void injectMainActivity(MainActivity mainActivity);
}
