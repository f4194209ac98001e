package ixvelio.app.remove.screen.anime.effects

import android.content.Context
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import app.network.ApiService
import app.remove.jobs.ResultSaver
import app.util.safeApiCall
import editor.EditorMode
import errors.ErrorMessage
import ixvelio.app.remove.data.Effect
import ixvelio.app.remove.data.RestyleEffectsResponse
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.util.SubscriptionUtils
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/** The style catalogue of the anime styles, as results with the app's error codes. */
class StylesApi(private val api: ApiService) {
    @Suppress("UNCHECKED_CAST")
    suspend fun getRestyleEffects(): CustomResult<RestyleEffectsResponse> =
        safeApiCall { api.getRestyleEffects() } as CustomResult<RestyleEffectsResponse>
}

/**
 * The anime style screen: loads the style catalogue (StylesLoader) when made, and turns the user's
 * picks into the screen's requests. A chosen free style (or any style for a premium user) is kept in
 * [resultSaver] for the result screen; a premium style chosen by a free user opens the premium screen.
 */
class EffectSelectionViewModel(
    @JvmField val context: Context,
    api: ApiService,
    private val resultSaver: ResultSaver,
) : ViewModel() {
    @JvmField val state = MutableStateFlow(EffectSelectionState())

    @JvmField val apiService = StylesApi(api)

    private val errorChannel = Channel<ErrorMessage>(Channel.CONFLATED)

    /** A failed catalogue load, for the screen to offer a retry. */
    val errors: Flow<ErrorMessage> = errorChannel.receiveAsFlow()

    init {
        viewModelScope.launch { StylesLoader(this@EffectSelectionViewModel).load() }
    }

    fun selectCategory(category: Category) {
        state.update { it.copy(selectedCategory = category) }
        AnalyticsTracker.getInstance().client.logEvent(null, "ANIME_STYLE_PICKER_CLICK_CATEGORY", bundleOf("category" to category.categoryName), false)
    }

    fun selectEffect(effect: Effect) {
        AnalyticsTracker.getInstance().client.logEvent(null, "ANIME_STYLE_PICKER_CLICK_STYLE", bundleOf("style_id" to effect.styleId.orEmpty()), false)
        if (effect.isPremium && !runBlocking { SubscriptionUtils.isPremium() }) {
            state.update { it.copy(openPremium = true) }
            return
        }
        resultSaver.animeStyle = effect
        // Opened from a result to change its style, the screen asks before it goes back with this one.
        state.update { it.copy(selectedEffect = effect, openImagePicker = !it.isPhotoSelected, showConfirmDialog = it.isPhotoSelected) }
    }

    /** Closes the tutorial for good. */
    fun hideSpotlight() {
        context.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit().putBoolean("SHOWN_ANIME_STYLE_SELECTION_TUTORIAL", true).apply()
        state.update { it.copy(showTutorial = false) }
    }

    /** A failed catalogue load (the app's error code): the screen offers to load again. */
    fun handleRestyleError(errorCode: Int, mode: EditorMode) {
        errorChannel.trySend(
            when (errorCode) {
                1500 -> ErrorMessage.SERVER_OUTAGE
                1600 -> ErrorMessage.NETWORK
                else -> ErrorMessage.API
            }
        )
    }
}
