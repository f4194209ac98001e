/*
 * Marks the tutorial as shown by emitting SHOWN into tutorialState.
 */
package home

suspend fun TutorialViewModel.setTutorialShownJob() {
    tutorialState.emit(TutorialState.SHOWN)
}
