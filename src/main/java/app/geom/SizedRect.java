/*
 * Axis-aligned rectangle stored as an origin point plus a width and height.
 */
package app.geom;

public class SizedRect {
    public Point2F origin; // 左上
    public float width;
    public float height;

    public SizedRect(float x, float y, float width, float height) {
        this.origin = new Point2F(x, y);
        this.width = width;
        this.height = height;
    }

    /**
     * Changes the existing origin object in place, so anyone holding origin sees the new position.
     */
    public void setBounds(float x, float y, float width, float height) {
        origin.set(x, y);

        this.width = width;
        this.height = height;
    }


}
