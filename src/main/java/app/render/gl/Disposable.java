/*
 * Declares one destroy operation, which LineGeometry and PolygonGeometry inherit.
 */
package app.render.gl;

public interface Disposable {

    void destroy();
}
