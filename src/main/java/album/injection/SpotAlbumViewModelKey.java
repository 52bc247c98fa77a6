package album.injection;

import inject.d_2;

import xm.a_2;

/**
 * SpotAlbumViewModel key
 */
public final class SpotAlbumViewModelKey implements a_2 {
    /**
     * Built from the name string, so changing the name also changes this key.
     */
    public static String getSpotAlbumViewModelKey() { return d_2.d(SpotAlbumViewModelName.getSpotAlbumViewModelName()); }
}
