package ixvelio.app.remove.util

import android.content.Context

/** Opens the maker's companion editing app (the "magic cut" banner) from the context it holds. */
class ExternalAppHelper(@JvmField val context: Context)
