/*
 * Returns SpotAlbumViewModel's fully qualified class name, which SpotAlbumViewModelKey hands to
 * d_2.d.
 */
package album.injection;

/**
 * SpotAlbumViewModel names
 */
public final class SpotAlbumViewModelName {
    public static String getSpotAlbumViewModelName() { return "com.sysazo.travel.ui.plan.album.SpotAlbumViewModel"; }
}
