package app.render.gl;

/**
 * A render target that stands for one surface.
 */
public interface Single {
}
