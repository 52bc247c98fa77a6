package map;

/**
 * A screen that shows the shared map under its own views; the map stays attached while one is
 * current.
 */
public interface MapLayerScreen {
}
