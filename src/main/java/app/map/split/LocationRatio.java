package app.map.split;

/**
 * An x and a y ratio, as whole numbers.
 */
public class LocationRatio {

    public int x;
    public int y;

    public LocationRatio() {
    }

    public LocationRatio(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
