/*
 * Produces the SpotAlbumDetailViewModel key by passing that view model's class-name string through
 * d_2.d; no state is kept.
 */
package album.injection;

import vl.d_2;

import providers.ViewModelKeyProvider;

/**
 * SpotAlbumDetailViewModel key
 */
public final class SpotAlbumDetailViewModelKey implements ViewModelKeyProvider {
    public static String getSpotAlbumDetailViewModelKey() { return d_2.d(SpotAlbumDetailViewModelName.getSpotAlbumDetailViewModelName()); }
}
