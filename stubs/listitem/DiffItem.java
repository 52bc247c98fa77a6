// Readable library name for a Groupie item as compared by the list's diff (marker of the item types that use it).
package listitem;

public interface DiffItem<T> {
}
