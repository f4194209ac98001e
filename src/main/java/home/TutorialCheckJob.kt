/*
 * Acts only when tutorialState is SHOWN. It rereads the persisted HAD_SHOW_HOME_TUTORIAL flag,
 * emitting PENDING if the flag is unset and SHOWN otherwise. Any other state is left untouched.
 */
package home

import android.content.Context
import ixvelio.app.remove.IxveLioApplication

suspend fun TutorialViewModel.tutorialCheckJob() {
    if (tutorialState.value == TutorialState.SHOWN) {
        val sharedPref = IxveLioApplication.instance!!.getSharedPreferences(
            "snap_edit",
            Context.MODE_PRIVATE
        )
        // An absent key reads as false, so the first check emits PENDING.
        val hadShowTutorial = sharedPref.getBoolean("HAD_SHOW_HOME_TUTORIAL", false)
        if (!hadShowTutorial) {
            tutorialState.emit(TutorialState.PENDING)
        } else {
            tutorialState.emit(TutorialState.SHOWN)
        }
    }
}
