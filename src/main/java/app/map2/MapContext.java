package app.map2;

/**
 * The map engine as its layers and controllers see it (NavMapView): the render context they draw
 * with.
 */
public interface MapContext extends RenderContext {
}
