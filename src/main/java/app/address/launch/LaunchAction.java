/*
 * A contract for an action that can be started, reporting success, or cancelled.
 */
package app.address.launch;

public interface LaunchAction {
    boolean launch();
    void cancel();
}
