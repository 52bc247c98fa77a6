/*
 * Field-injection helper that writes an AdViewFactory straight into a ScheduleTopFragment's
 * adCreator field, which must be visible to this package.
 */
package app.plan.dialog;

import app.common.AdViewFactory;

import injectors.MembersInjector;

public final class ScheduleTopMembersInjector implements MembersInjector<ScheduleTopFragment> {

  /**
   * Field Injection
   */
  public static void injectAdCreator(ScheduleTopFragment instance, AdViewFactory adViewFactory) {
    instance.adCreator = adViewFactory;
  }
}
