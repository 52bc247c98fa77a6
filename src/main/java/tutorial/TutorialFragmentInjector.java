package tutorial;

/**
 * HiltTutorialPageFragment.inject() calls this at most once per fragment instance.
 */
public interface TutorialFragmentInjector {
  void injectContainer(TutorialPageFragment tutorialFragment);
}
