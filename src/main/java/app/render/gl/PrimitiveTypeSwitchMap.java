/*
 * An empty final class with no fields, constructors or methods.
 */
package app.render.gl;

public final class PrimitiveTypeSwitchMap {
}
