package app.velrirel

/** The tab of a result screen: the styled image, or the video made from it. */
enum class AnimeResultType {
    IMAGE,
    VIDEO,
}
