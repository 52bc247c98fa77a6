/*
 * Callback told when an item moves, or when two items swap between positions.
 */
package touch;

public interface ItemMoveListener {
    void onItemMoved(int fromPosition, int toPosition);
    void onItemSwapped(int fromPosition, int toPosition);
}
