/*
 * Produces the SpotAlbumViewModel key by passing its class-name string through d_2.d; no state is
 * kept.
 */
package album.injection;

import vl.d_2;

import providers.ViewModelKeyProvider;

/**
 * SpotAlbumViewModel key
 */
public final class SpotAlbumViewModelKey implements ViewModelKeyProvider {
    public static String getSpotAlbumViewModelKey() { return d_2.d(SpotAlbumViewModelName.getSpotAlbumViewModelName()); }
}
