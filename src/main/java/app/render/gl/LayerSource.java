package app.render.gl;

/**
 * Where an overlay layer takes its data from.
 */
public interface LayerSource {
}
