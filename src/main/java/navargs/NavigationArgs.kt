package navargs

import android.os.Bundle
import kotlin.reflect.KClass

/** A screen's arguments read from its Bundle (the class has a static fromBundle). */
interface NavigationArgs

/** The screen's arguments, read once from its Bundle with the class's fromBundle(Bundle). */
class NavigationArgsLazy<Args : NavigationArgs>(private val type: KClass<Args>, private val arguments: () -> Bundle) : Lazy<Args> {
    private var cached: Args? = null

    override val value: Args
        get() = cached ?: type.java.getMethod("fromBundle", Bundle::class.java).invoke(null, arguments()).let {
            @Suppress("UNCHECKED_CAST")
            (it as Args).also { args -> cached = args }
        }

    override fun isInitialized() = cached != null
}
