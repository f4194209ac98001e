package home

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import ixvelio.app.remove.util.ProStatusQuery
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import repository.StoragePaths
import tools.ToolItem

/** Home's state: whether the user is premium, the tutorial, and the tools the user opens. */
class HomeViewModel(@JvmField val fileHelper: StoragePaths = StoragePaths) : TutorialViewModel() {
    val premiumState = MutableStateFlow(false)

    private val navigation = MutableSharedFlow<ToolItem>(extraBufferCapacity = 1)

    /** The tools the user tapped, for home to open (collectNavigationJob). */
    val events: SharedFlow<ToolItem> = navigation

    /** Rechecks the tutorial each time home comes to the foreground. */
    @JvmField
    val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) = checkTutorial()
    }

    fun load() = refresh()

    /** Reads the premium state again (home comes back after a purchase, for one). */
    fun refresh() {
        viewModelScope.launch { premiumState.value = ProStatusQuery(null).invoke(this) }
    }

    fun onToolClick(tool: ToolItem) {
        navigation.tryEmit(tool)
    }
}
