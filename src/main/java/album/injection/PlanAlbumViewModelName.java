/*
 * Returns PlanAlbumViewModel's fully qualified class name, which PlanAlbumViewModelKey hands to
 * d_2.d.
 */
package album.injection;

/**
 * PlanAlbumViewModel names
 */
public final class PlanAlbumViewModelName {
    public static String getPlanAlbumViewModelName() { return "com.sysazo.travel.ui.plan.album.PlanAlbumViewModel"; }
}
