package app.velrirel

/** Where a result is shared: the share sheet (ALL) or one app, by its package. */
enum class ShareTarget(@JvmField val packageName: String?) {
    ALL(null),
    FB("com.facebook.katana"),
    INSTA("com.instagram.android"),
    TIKTOK("com.zhiliaoapp.musically"),
}
