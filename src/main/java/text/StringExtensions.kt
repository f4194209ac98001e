/*
 * Tells whether value begins with prefix, optionally ignoring letter case.
 */
package text

fun startsWith(value: String, prefix: String, ignoreCase: Boolean): Boolean = value.startsWith(prefix, ignoreCase)
