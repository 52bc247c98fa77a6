package app.layer;

/**
 * StrokeStyle built with 0.0F. The class is final with a protected constructor, so only app.layer
 * can create it.
 */
public final class DefaultLayer extends StrokeStyle {

    protected DefaultLayer() {
        super(0.0F);
    }

}
