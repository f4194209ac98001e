package background

import state.UiEvent

/** Asks the screen to run the background removal again from the original image (refresh, retry). */
object ReloadBackgroundEvent : UiEvent()
