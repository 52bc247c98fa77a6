/*
 * Interface that HiltTutorialPageFragment.inject() casts its generated component to, passing a
 * TutorialPageFragment.
 */
package tutorial;

public interface TutorialPageInjector {
  void injectTutorialPage(TutorialPageFragment tutorialPageFragment);
}
