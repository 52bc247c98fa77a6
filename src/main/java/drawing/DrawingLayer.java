package drawing;

/**
 * Free drawing over the map. The map view builds none, so its accessor answers null.
 */
public final class DrawingLayer {

    private DrawingLayer() {
    }
}
