/*
 * Returns SpotAlbumDetailViewModel's fully qualified class name, which SpotAlbumDetailViewModelKey
 * hands to d_2.d.
 */
package album.injection;

/**
 * SpotAlbumDetailViewModel names
 */
public final class SpotAlbumDetailViewModelName {
    public static String getSpotAlbumDetailViewModelName() { return "com.sysazo.travel.ui.plan.album.SpotAlbumDetailViewModel"; }
}
