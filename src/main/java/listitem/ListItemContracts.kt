package listitem

/**
 * Marks list items for the list diff: an item that implements one of these is compared through
 * its own same-item and same-content checks.
 */
object ListItemContracts {

    interface DiffItemCallback

    interface CompatDiffItemCallback : DiffItemCallback
}
