package album.injection;

import inject.d_2;

import xm.a_2;

/**
 * PlanAlbumViewModel key
 */
public final class PlanAlbumViewModelKey implements a_2 {
    /**
     * Built from the name string, so changing the name also changes this key.
     */
    public static String getPlanAlbumViewModelKey() { return d_2.d(PlanAlbumViewModelName.getPlanAlbumViewModelName()); }
}
