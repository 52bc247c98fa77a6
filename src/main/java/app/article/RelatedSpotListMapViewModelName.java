/*
 * Fully qualified class name that RelatedSpotListMapViewModelKey returns.
 */
package app.article;

public final class RelatedSpotListMapViewModelName {
    public static String getClassName() {
        return "com.sysazo.travel.ui.article.RelatedSpotListMapViewModel";
    }
}
