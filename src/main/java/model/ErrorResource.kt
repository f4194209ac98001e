package model

/**
 * A message a screen shows while work runs or after it fails, as a string resource (0: none).
 * The same class is imported as app.ui.ErrorResource and state.ErrorResource.
 */
data class ErrorResource(@JvmField val code: Int)
