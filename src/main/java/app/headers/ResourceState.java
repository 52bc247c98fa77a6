/*
 * Load states for Resource; LOADING has no factory there and uses its constructor.
 */
package app.headers;

public enum ResourceState {
    SUCCESS, ERROR, LOADING
}
