package app.render.gl;

/**
 * The data an overlay layer draws.
 */
public interface LayerData {
}
