package model

/**
 * A one-off value a state hands to its screen: an error's text, a message a screen shows while work
 * runs or after it fails (a string resource, 0: none), or for the sky editor a colour. code is the
 * same value under the name the remove-background screens read. The same class is imported as
 * app.ui.ErrorResource and state.ErrorResource.
 */
data class ErrorResource(val value: Int) {
    @JvmField
    val code: Int = value
}
