package ixvelio.app.remove.data

import androidx.annotation.Keep

/** Remote Config HOME_USECASES_CONFIG: the home sections and their use-case cards. */
@Keep
data class HomeService(val services: List<ServiceItem>? = null) {
    /** One home section; gridCol and ratio size every card in it. An id starting "ads" is an ad row. */
    @Keep
    data class ServiceItem(
        val id: String = "",
        val titleIdName: String? = null,
        val title: String? = null,
        val items: List<ServiceUseCaseItem>? = null,
        val gridCol: String? = null,
        val ratio: String? = null,
        val badge: String? = null,
    ) {
        /** One card: opens deepLink, or the premium screen first when proIcon is set for a free user. */
        @Keep
        data class ServiceUseCaseItem(
            val id: String = "",
            val titleIdName: String? = null,
            val title: String? = null,
            val showTitle: Boolean? = null,
            val imageUrl: String? = null,
            val gifUrl: String? = null,
            val deepLink: String? = null,
            val proIcon: Boolean? = null,
        )
    }
}
