package highlight;

/**
 * A highlight drawn over the map. The map view builds none, so its accessor answers null.
 */
public final class HighlightLayer {

    private HighlightLayer() {
    }
}
