/*
 * Injection entry point called by SpotDetailFragmentBase.inject() with the fragment cast to
 * SpotDetailFragment.
 */
package app.spotdetail;

public interface SpotDetailComponent {

   void injectSpotDetail(SpotDetailFragment fragment);
}
