/*
 * Holds a fixed rectangle by its minimum and maximum X and Y; the constructor takes minX, minY,
 * maxX, maxY in that order and does not check that the minimum lies below the maximum.
 */
package app.map.overlay;

public class FloatRect {
    private float minX;
    private float maxX;
    private float minY;
    private float maxY;


    public FloatRect(float minX, float minY, float maxX, float maxY) {
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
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


}
