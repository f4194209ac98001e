package app.premium.purchase

/** One line of the premium popup: its id and label. */
data class PremiumPopupItem(val id: String?, val label: String)

/** The premium popup's lines (EditorActionFunction case 8 builds them from the config). */
data class PremiumPopupState(val items: List<PremiumPopupItem>)
