package progress

/** Work in progress on a screen: how far it is (percent). */
data class LoadingProgress(val percent: Int)
