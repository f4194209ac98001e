package app.velrirel

import kotlinx.coroutines.delay

/** How long the title dialog stays up: as long as a short toast (Toast.LENGTH_SHORT). */
const val TITLE_DIALOG_SHOWN_MS = 2_000L

/** Leaves the title dialog up for [TITLE_DIALOG_SHOWN_MS], then closes it (state may be saved by then). */
suspend fun dismissAfterShown(fragment: LoadingDialogFragment) {
    delay(TITLE_DIALOG_SHOWN_MS)
    fragment.dismissAllowingStateLoss()
}
