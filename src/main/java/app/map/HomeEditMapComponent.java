/*
 * Declares the entry point that injects members into a MapTopFragment.
 */
package app.map;

public interface HomeEditMapComponent {
    public abstract void injectHomeEditMap(MapTopFragment homeEditMapFragment);
}
