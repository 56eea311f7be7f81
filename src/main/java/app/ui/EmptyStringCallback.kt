/*
 * A shared no-op string callback; calling it with any value does nothing.
 */
package app.ui

internal val EmptyStringCallback: (String) -> Unit = {}
