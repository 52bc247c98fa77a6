/*
 * Returns the fully qualified class name of the recommend view model as a constant.
 */
package app.explore.recommend;

public final class ExploreRecommendClassName {
    public static String name() {
        return "com.sysazo.travel.ui.explore.recommend.ExploreRecommendViewModel";
    }
}
