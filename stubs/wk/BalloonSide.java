// Invented library name for Balloon's ArrowOrientation: the side of the balloon that carries the arrow.
package wk;

import com.skydoves.balloon.ArrowOrientation;

public enum BalloonSide {
    TOP(ArrowOrientation.TOP),
    BOTTOM(ArrowOrientation.BOTTOM),
    LEFT(ArrowOrientation.START),
    RIGHT(ArrowOrientation.END);

    final ArrowOrientation orientation;

    BalloonSide(ArrowOrientation orientation) {
        this.orientation = orientation;
    }
}
