/*
 * Assigns the given AdViewFactory to an ExploreFragment's adCreator field as a static
 * members-injection step.
 */
package app.explore;

import app.common.AdViewFactory;

public final class ExploreViewModelMembersInjector implements injectors.MembersInjector<ExploreFragment> {
  public static void injectMember(ExploreFragment instance, AdViewFactory adCreator) {
    instance.adCreator = adCreator;
  }
}
