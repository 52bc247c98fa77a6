package tutorial;

/**
 * HiltJapanTravelFragment.inject() calls this at most once per fragment instance.
 */
public interface TutorialContainerInjector {
  void injectPage(JapanTravelFragment tutorialContainerPage);
}
