/*
 * Callback that decides whether the item at a given position may be dragged.
 */
package touch;

public interface DragEligibilityCheck {
    boolean isDraggable(int position);
}
