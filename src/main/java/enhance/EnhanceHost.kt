package enhance

import model.UiEvent

/**
 * The enhance screen as its view model, its collectors and its face list see it: everything they
 * report (events, state values, the face tapped) reaches it through handleEvent.
 */
interface EnhanceHost {
    fun handleEvent(event: UiEvent?)
}

/** The picked image is ready or a new preset was chosen: the host starts the upscale by payload (the zoom factor). */
class ShowTutorial(val payload: Int)

/** The model results are in (or the user asked to pick one): the host shows the choice of models. */
object ShowModelsTutorial
