/*
 * Inclusive point-in-rectangle test against a SizedRect whose origin is its minimum corner; points
 * on any edge count as inside.
 */
package app.geom;

public class RectHitTest {

    //ポイントと矩形の重なり判定
    public static boolean containsPoint(SizedRect rect, Point2F point) {
        if (rect.origin.x <= point.x && rect.origin.x + rect.width >= point.x) {
            if (rect.origin.y <= point.y && rect.origin.y + rect.height >= point.y) {
                return true;
            }
        }

        return false;
    }
}
