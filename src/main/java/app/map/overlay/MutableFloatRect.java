/*
 * Holds a rectangle whose bounds start at zero and can be replaced in one set call, which takes
 * minX, minY, maxX, maxY in the same order as FloatRect.
 */
package app.map.overlay;

public class MutableFloatRect {
    private float minY;
    private float minX;
    private float maxX;
    private float maxY;


    public MutableFloatRect() {
        minY = minX = maxX = maxY = 0;
    }


    public float getMaxY() {
        return maxY;
    }


    public float getMinX() {
        return minX;
    }


    public float getMaxX() {
        return maxX;
    }


    public float getMinY() {
        return minY;
    }


    /**
     * Replaces all four bounds together with no ordering check, so a caller can pass a min above a
     * max.
     */
    public void set(float minX, float minY, float maxX, float maxY) {
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
    }


}
