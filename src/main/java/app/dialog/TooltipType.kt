package app.dialog

/** The one-time tooltips of the editing screens, each with its own layout in TooltipPopup. */
enum class TooltipType {
    REMOVE,
    LASSO,
    BRUSH,
    ENHANCE_SLIDER,
    ANIME_REFRESH
}
