package slider

import model.UiEvent

/** Told when the user taps the before/after slider to pick another model result (enhance.ShowModelsTutorial). */
interface ModelSelectionListener {
    fun handleEvent(event: UiEvent?)
}
