/*
 * Returns the fully qualified ExploreLatestArticleListViewModel class name as a string.
 */
package explore;

public final class ExploreLatestViewModelName {

    public static String className() {
        return "com.sysazo.travel.ui.explore.latest.ExploreLatestArticleListViewModel";
    }
}
