/*
 * Declares the entry point that injects members into a HomeEditMapFragment.
 */
package app.map;

public interface MapComponent {
    public abstract void injectMap(HomeEditMapFragment mapFragment);
}
