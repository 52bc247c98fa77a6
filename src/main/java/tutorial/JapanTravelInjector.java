package tutorial;

/**
 * HiltJapanTravelFragment.inject() calls this at most once per fragment instance.
 */
public interface JapanTravelInjector {
  void injectJapanTravel(JapanTravelFragment japanTravelFragment);
}
