package ixvelio.app.remove.screen.home.service.model

import androidx.annotation.Keep

@Keep
data class HomeServiceItem(
    val id: String,
    val title: String,
    val items: List<HomeServiceUseCaseItem>,
    val badge: String = "",
)

/** An ad row of the home list rather than a section of use cases: its id starts with "ads". */
fun HomeServiceItem.isAds(): Boolean = id.startsWith("ads")
