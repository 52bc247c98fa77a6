package component;

/**
 * A factory the map's components are built from.
 */
public interface ComponentFactory {
}
