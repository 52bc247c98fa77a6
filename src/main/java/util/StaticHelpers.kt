/*
 * Declares StaticHelpers, an empty sealed class. Being sealed, it is abstract and cannot be
 * created directly.
 */
package util

sealed class StaticHelpers {
}
