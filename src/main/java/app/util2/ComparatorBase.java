package app.util2;

/**
 * Base of the comparator facade; it adds no members.
 */
public abstract class ComparatorBase {
}
