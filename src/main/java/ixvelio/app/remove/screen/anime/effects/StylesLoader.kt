/*
 * Loads restyle styles into the selection view model's state when run as a coroutine block. It
 * sets the loading flag, fetches through StylesFetcher inside withDefaultContext, then either
 * publishes categories with an "All" entry first or passes the error code to the view model's
 * handler.
 */
package ixvelio.app.remove.screen.anime.effects

import app.coroutines.withDefaultContext
import app.helper.AppContextUtils
import kotlinx.coroutines.flow.update
import restyle.RestyleIdle
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class StylesLoader(private val viewModel: EffectSelectionViewModel) : suspend (CoroutineScope) -> Unit {
    /** The coroutine block the style screen launches (completion unused). */
    constructor(viewModel: EffectSelectionViewModel, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        val stateFlow = viewModel.state
        stateFlow.update { it.copy(isLoading = true) }

        val result = withDefaultContext {
            StylesFetcher(viewModel).fetch()
        }

        when (result) {
            is CustomResult.Success -> {
                // Styles with a null or empty category are dropped and the rest are grouped in
                // first-seen order, so styles A(x), B(y), C(x) give the categories x=[A,C] and
                // y=[B].
                val categories = result.data.styles
                    ?.filter { !it.category.isNullOrEmpty() }
                    ?.groupBy { it.category }
                    ?.map { (category, styles) ->
                        Category(category.orEmpty(), styles)
                    }

                // The "All" entry holds every style, including uncategorised ones, and sits at
                // index 0, so list.first() below cannot fail even when styles is null.
                val list = ArrayList(categories.orEmpty())
                list.add(
                    0,
                    Category(
                        viewModel.context.getString(R.string.anime_category_all),
                        result.data.styles.orEmpty()
                    )
                )

                // The tutorial shows until the snap_edit preference
                // SHOWN_ANIME_STYLE_SELECTION_TUTORIAL becomes true, and an absent key reads as
                // false, so it shows.
                stateFlow.update { currentState ->
                    currentState.copy(
                        categories = list,
                        selectedCategory = list.first(),
                        isLoading = false,
                        showTutorial = !AppContextUtils.getAppContext().getSharedPreferences("snap_edit", 0)
                            .getBoolean("SHOWN_ANIME_STYLE_SELECTION_TUTORIAL", false)
                    )
                }
            }

            is CustomResult.Error -> {
                viewModel.handleRestyleError(result.errorCode, RestyleIdle.INSTANCE)
                stateFlow.update { excPart -> excPart.copy(isLoading = false) }
            }

            else -> Unit
        }
    }
}
