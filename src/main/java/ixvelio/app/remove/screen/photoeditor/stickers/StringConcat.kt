package ixvelio.app.remove.screen.photoeditor.stickers

/** java.lang.String.concat as the decompiled Kotlin of this package calls it. */
internal fun String.concat(other: String): String = this + other
