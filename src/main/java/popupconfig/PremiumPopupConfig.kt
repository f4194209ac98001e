package popupconfig

/** The premium popup's items as Remote Config's PREMIUM_POPUP_CONFIG lists them (JSON). */
class PremiumPopupConfig(val list: List<PremiumPopupConfigItem>? = null)

/** One item: its id, the name of its label string, and the label to show when there is no such string. */
class PremiumPopupConfigItem(val id: String? = null, val icon: String? = null, val fallbackText: String? = null)
