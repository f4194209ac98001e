package model

/** A one-off value a state hands to its screen (an error's text or, for the sky editor, a colour). */
data class ErrorResource(val value: Int)
