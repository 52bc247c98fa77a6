package proximity;

/**
 * A proximity reading: whether the object came nearer than the reading before it or went farther.
 */
public class ZoomDirection {

    public enum Direction {
        NEAR,
        FAR
    }

    private final Direction direction;

    public ZoomDirection(Direction direction) {
        this.direction = direction;
    }
}
