/*
 * Interface that HiltTutorialContainerFragment.inject() casts its generated component to, passing
 * a TutorialContainerFragment.
 */
package tutorial;

public interface TutorialContainerInjector {
  void injectTutorialContainer(TutorialContainerFragment tutorialContainerFragment);
}
