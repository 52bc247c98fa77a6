/*
 * Declares the entry point that injects members into an ExploreRecommendFragment.
 */
package app.explore.recommend;

public interface ExploreRecommendComponent {
    public abstract void injectExploreRecommend(ExploreRecommendFragment exploreRecommendFragment);
}
