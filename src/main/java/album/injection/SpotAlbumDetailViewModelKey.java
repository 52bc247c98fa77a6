package album.injection;

import inject.d_2;

import xm.a_2;

/**
 * SpotAlbumDetailViewModel key
 */
public final class SpotAlbumDetailViewModelKey implements a_2 {
    /**
     * Built from the name string, so changing the name also changes this key.
     */
    public static String getSpotAlbumDetailViewModelKey() { return d_2.d(SpotAlbumDetailViewModelName.getSpotAlbumDetailViewModelName()); }
}
