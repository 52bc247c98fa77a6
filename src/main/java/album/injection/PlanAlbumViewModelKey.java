/*
 * Produces the PlanAlbumViewModel key by passing its class-name string through d_2.d; no state is
 * kept.
 */
package album.injection;

import vl.d_2;

import providers.ViewModelKeyProvider;

/**
 * PlanAlbumViewModel key
 */
public final class PlanAlbumViewModelKey implements ViewModelKeyProvider {
    public static String getPlanAlbumViewModelKey() { return d_2.d(PlanAlbumViewModelName.getPlanAlbumViewModelName()); }
}
