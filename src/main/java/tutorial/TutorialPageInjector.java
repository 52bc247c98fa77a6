package tutorial;

/**
 * HiltTutorialContainerFragment.inject() calls this at most once per fragment instance.
 */
public interface TutorialPageInjector {
  void injectPageFragment(TutorialContainerFragment tutorialPageFragment);
}
