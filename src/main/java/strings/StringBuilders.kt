/*
 * StringBuilder helpers: a blank check that treats whitespace-only content as empty, and an append
 * of a slash separator.
 */
package strings

fun StringBuilder.hasText(): Boolean = isNotBlank()

fun StringBuilder.withSeparator(): StringBuilder = append(" / ")
