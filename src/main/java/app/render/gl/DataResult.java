package app.render.gl;

/**
 * What a hit test on the map's geometry finds (a named point, for one).
 */
public interface DataResult {

    String getName();
}
