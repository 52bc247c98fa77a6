package app.util;

/**
 * Base of the comparator facade; it adds no members.
 */
public abstract class ComparatorBase {
}
