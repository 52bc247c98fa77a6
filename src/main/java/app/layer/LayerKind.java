/*
 * Identifies which layer category an event sent through notifyEvent belongs to.
 */
package app.layer;

public enum LayerKind {
    PALETTE,
    ROUTE
}
