package app.tools.sheet

import ixvelio.app.remove.R

/** The look of an in-app toast: its background colour. */
enum class ToastType(val colorRes: Int) {
    INFO(R.color.toast_info),
    WARNING(R.color.toast_warning)
}

/** The size of an in-app toast: its padding and text size. */
enum class ToolSize(val paddingRes: Int, val textSizeRes: Int) {
    MEDIUM(R.dimen.toast_padding_medium, R.dimen.toast_text_medium)
}

/** The toast config under the name some screens use. */
typealias ToastConfig = ToolItem
