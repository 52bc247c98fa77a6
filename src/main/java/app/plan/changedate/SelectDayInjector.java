/*
 * SpotEditFragmentBase.inject calls this at most once per fragment instance.
 */
package app.plan.changedate;

public interface SelectDayInjector {
  void injectSelectDay(ChangeDateOrderFragment fragment);
}
