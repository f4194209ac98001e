package app.lambda

import android.os.Bundle
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.paging.LoadType
import androidx.viewpager2.widget.ViewPager2
import billing.PremiumPlan
import com.airbnb.epoxy.paging3.PagedListEpoxyController
import com.airbnb.epoxy.paging3.PagingDataEpoxyController
import app.editor.EditorFilterState
import kotlin.jvm.internal.Lambda
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.AiDetectedObjectsView
import ixvelio.app.remove.customview.IxveLioPadView
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder
import ixvelio.app.remove.screen.photoeditor.EditorActivity
import ixvelio.app.remove.screen.photoeditor.filter.FilterItem
import ixvelio.app.remove.screen.photoeditor.filter.FilterMenuView
import ixvelio.app.remove.screen.photoeditor.filter.FilterSelection
import ixvelio.app.remove.screen.photoeditor.filter.FilterTab
import ixvelio.app.remove.screen.photoeditor.stickers.StickerMenuView
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment
import support.Failures
import textlayer.TextLayerView
import java.util.Locale
import java.util.Stack

/**
 * Two-argument lambda shared by several call sites; [kind] selects the behaviour
 * applied to the [captured] object.
 */
class SwitchLambda(val captured: Any?, val kind: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * Each kind casts p1, p2 and captured to fixed types, and a mismatch throws
     * ClassCastException. Kinds 1, 2 and 5 go through renderContent, and 12 and 13 go through
     * notifyMaskSelect. Any kind not listed is treated as the undo/redo update.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        val cap = captured
        when (kind) {
            0 -> {
                val size = p1 as IntSize
                val layoutDirection = p2 as LayoutDirection
                // Aligning a zero-size box gives the anchor point inside size. Centre alignment in
                // a 100x50 space gives an offset of (50, 25).
                return (cap as Alignment).align(IntSize.Zero, size, layoutDirection)
            }
            9 -> {
                val groupId = (p1 as Number).toInt()
                val context = p2
                @Suppress("UNCHECKED_CAST")
                return (cap as PagingDataEpoxyController<Any>).buildItemModel(groupId, context)
            }
            8 -> {
                val groupId = (p1 as Number).toInt()
                val context = p2
                @Suppress("UNCHECKED_CAST")
                return (cap as PagedListEpoxyController<Any>).buildItemModel(groupId, context)
            }
            14 -> {
                val text = p1 as String
                val style = p2 as TextStyleBuilder
                val layer = cap as TextLayerView
                layer.objectView.setText(text)
                layer.textStyle = style
                com.bumptech.glide.e_2.p(layer.objectView, style)
                return Unit
            }
            1 -> {
                renderContent(p1 as Composer, (p2 as Number).toInt())
                return unit
            }
            2 -> {
                renderContent(p1 as Composer, (p2 as Number).toInt())
                return unit
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val streamValue = p1 as Set<Any?>
                val holder = cap as q0.z_2
                // Merge the applied set into the pending changes; recompute when another thread got in first
                outer@ while (true) {
                    val oldValue = holder.b.get()
                    // Pending changes are either null, a single set, or a list of sets. The first
                    // arrival is stored as is, the second turns it into a two-element list, and
                    // later ones are appended.
                    val newSet: Collection<Any?> = when (oldValue) {
                        null -> streamValue
                        is Set<*> -> listOf(oldValue, streamValue)
                        is List<*> -> oldValue + listOf(streamValue)
                        else -> {
                            pd.b1_2.l("Unexpected notification")
                            throw NullPointerException()
                        }
                    }
                    // A failed compareAndSet while the slot still holds oldValue only retries the
                    // same swap. If another thread has replaced the value, the merged collection
                    // is stale and must be rebuilt from the new value.
                    while (!holder.b.compareAndSet(oldValue, newSet)) {
                        if (holder.b.get() !== oldValue) continue@outer
                    }
                    // The callback is queued only when the check on holder passes, after the new
                    // value is already stored.
                    if (q0.z_2.a(holder)) holder.a.invoke(s.d0_2(holder, 6))
                    return unit
                }
            }
            5 -> {
                renderContent(p1 as Composer, (p2 as Number).toInt())
                return unit
            }
            4 -> {
                val acc = p1 as Modifier
                var bucket: Modifier = p2 as Modifier.Element
                // Elements of type s0.h_2 are replaced by what their l factory builds on an empty
                // Modifier with this composer. The result is materialized before it is appended,
                // and other elements are appended unchanged.
                if (bucket is s0.h_2) {
                    @Suppress("UNCHECKED_CAST")
                    val strategy = bucket.l as Modifier.(Composer, Int) -> Modifier
                    val initial = Modifier
                    val context = cap as Composer
                    val next = strategy(initial, context, 0)
                    bucket = context.materialize(next)
                }
                // Appending to the accumulator keeps the original element order.
                return acc.then(bucket)
            }
            7 -> {
                val prepend = p1 as w5.r0_2
                val append = p2 as w5.r0_2
                val sentinel = cap as w5.n4_2
                // Each side is updated and notified only when the check against its current value
                // passes. Prepend and append are decided independently.
                if (lh.c0_2.q(sentinel, prepend.a, LoadType.PREPEND)) {
                    prepend.a = sentinel
                    prepend.b.d(sentinel)
                }
                if (lh.c0_2.q(sentinel, append.a, LoadType.APPEND)) {
                    append.a = sentinel
                    append.b.d(sentinel)
                }
                return unit
            }
            11 -> {
                val count = (p1 as Number).toInt()
                val accumulator = p2 as yi.g_2
                val key = accumulator.getKey()
                val owner = (cap as uj.z_2).g.r(key)
                if (key === n9.c_2.h) {
                    val parent = owner as kotlinx.coroutines.e1_2?
                    var current: kotlinx.coroutines.e1_2? = accumulator as kotlinx.coroutines.e1_2?
                    var service: kotlinx.coroutines.e1_2? = null
                    // Walk up through scope coroutines to the job that really emits
                    while (current != null) {
                        // Instances of kotlinx.coroutines.internal.s_2 are skipped. The walk stops
                        // at the expected parent or at the first job of another type, and a null
                        // parent link ends it with no match.
                        if (current === parent || current !is kotlinx.coroutines.internal.s_2) {
                            service = current
                            break
                        }
                        current = current.L()?.getParent()
                    }
                    // This also fires when one side is null and the other is not.
                    if (service !== parent) {
                        error("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $service, expected child of $parent.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                    }
                    // The count grows only when the key maps to a non-null owner.
                    return if (parent != null) count + 1 else count
                }
                // A mismatched element yields Integer.MIN_VALUE. Later count + 1 steps on it stay
                // negative, so no match count can equal it.
                return if (accumulator !== owner) Integer.MIN_VALUE else count + 1
            }
            6 -> {
                val owner = cap as AndroidComposeView
                val contentView = w1.z_2(owner)
                val componentDescription = androidx.compose.ui.platform.e0_2.l.invoke(contentView) as w1.x_2
                return w1.a_2(componentDescription, contentView)
            }
            10 -> {
                val message = p2 as Int?
                val content = cap as List<*>
                val handler = com.facebook.appevents.h_2(3, message, content)
                try {
                    com.facebook.l_2.c().execute(handler)
                } catch (e: Exception) {
                    // a rejected submission is ignored
                }
                return unit
            }
            13 -> {
                notifyMaskSelect(p1 as String, p2 as Boolean)
                return unit
            }
            12 -> {
                notifyMaskSelect(p1 as String, p2 as Boolean)
                return unit
            }
            15 -> {
                val filter = p1 as FilterItem
                val applyToImage = p2 as Boolean
                val menu = cap as FilterMenuView
                menu.selectFilter(filter)
                val selectionTarget = menu.listener
                // Without a listener, only the menu's own selection changes.
                if (selectionTarget != null) {
                    // The selected tab index must be valid for tabs, or this throws.
                    val category = menu.tabs[menu.selectedTabIndex] as FilterTab
                    val driver = selectionTarget as EditorActivity
                    val analyticsOption = filter.id
                    // Only a selection meant for the image is stored in editor state. The filter
                    // is still applied and the click logged either way.
                    if (applyToImage) {
                        val state = EditorFilterState(FilterSelection(category.name, analyticsOption, filter.intensity))
                        driver.updateEditorState(state)
                    }
                    driver.applyFilter(filter)
                    val params = Bundle()
                    params.putAll(com.bumptech.glide.e_2.v(
                        Pair("filter_option", analyticsOption)))
                    fd.a_2.a().a.b(null, "LOCAL_EDITOR_CLICK_FILTER_OPTION", params, false)
                }
                return unit
            }
            16 -> {
                val index = (p2 as Number).toInt()
                val stickerMenuView = cap as StickerMenuView
                (stickerMenuView.binding.viewPager as ViewPager2).setCurrentItem(index, true)
                return unit
            }
            17 -> {
                val plan = p1 as PremiumPlan
                val selectedFromUser = p2 as Boolean
                // Only user-initiated choices are logged, but the prompt and button text are
                // refreshed for every call.
                if (selectedFromUser) {
                    val params = Bundle()
                    params.putAll(com.bumptech.glide.e_2.v(
                        Pair("product_id",
                            plan.productId())))
                    fd.a_2.a().a.b(null, "PREMIUM_PLAN_SELECT_PRODUCT", params, false)
                }
                val planActivity = cap as PremiumPlanActivity
                if (plan.hasFreeTrial()) {
                    val formattedTrialDuration = kotlinx.coroutines.d0_2.p(plan.freeTrialPeriod(), planActivity.resources)
                    val formattedTotalPrice = plan.regularPrice()
                    val binding = planActivity.binding
                    // Only the first character of the period label is lowercased, using the
                    // default locale. For example, "Month" becomes "month".
                    binding.promptText.text = planActivity.getString(R.string.premium_plan_prompt_free_trial, formattedTrialDuration, formattedTotalPrice + " " + plan.billingPeriodLabel().replaceFirstChar {
                        val locale = Locale.getDefault()
                        it.lowercase(locale)
                    })
                    val binding2 = planActivity.binding
                    binding2.subscribeButton.text = planActivity.getString(R.string.premium_plan_subscribe_button_with_trial)
                } else {
                    val binding = planActivity.binding
                    binding.subscribeButton.setText(if (plan.isLifetime()) R.string.premium_plan_purchase_button else R.string.premium_plan_subscribe_button)
                    // Lifetime plans never show introductory-offer text, even if an offer exists.
                    if (plan.hasIntroductoryOffer() && !plan.isLifetime()) {
                        val totalPriceAmount = plan.regularPrice()
                        val formattedTotalPrice = totalPriceAmount + "/" + kotlinx.coroutines.d0_2.p(plan.billingPeriod(), planActivity.resources)
                        // More than one introductory cycle switches both the period formatter and
                        // the prompt to the multi-cycle wording.
                        val formattedPeriod = if (plan.introductoryCycles() > 1) {
                            kotlinx.coroutines.d0_2.o(planActivity.resources, plan.introductoryPeriod(), plan.introductoryCycles())
                        } else {
                            kotlinx.coroutines.d0_2.p(plan.introductoryPeriod(), planActivity.resources)
                        }
                        val binding2 = planActivity.binding
                        binding2.promptText.text = if (plan.introductoryCycles() > 1) {
                            planActivity.getString(R.string.premium_plan_prompt_pay_as_you_go, plan.offerPrice(), formattedPeriod, formattedTotalPrice, kotlinx.coroutines.d0_2.p(plan.introductoryPeriod(), planActivity.resources))
                        } else {
                            planActivity.getString(R.string.premium_plan_prompt_pay_upfront, plan.offerPrice(), formattedPeriod, formattedTotalPrice)
                        }
                    } else {
                        val binding2 = planActivity.binding
                        binding2.promptText.text = if (plan.isLifetime()) {
                            planActivity.getString(R.string.premium_plan_prompt_lifetime, plan.offerPrice())
                        } else {
                            planActivity.getString(R.string.premium_plan_prompt_cancel_anytime)
                        }
                    }
                }
                return unit
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val currentDrawActions = p1 as Stack<Any?>
                @Suppress("UNCHECKED_CAST")
                val currentMaskActions = p2 as Stack<Any?>
                val fragment = cap as RemoveBackgroundMainEditorFragment
                // The UI state refresh runs before the new stacks are stored on the view model.
                fragment.updateUndoRedoState()
                fragment.viewModel.undoStack = currentDrawActions
                fragment.viewModel.redoStack = currentMaskActions
            }
        }
        return unit
    }

    /**
     * Kind 5 and every kind other than 1 and 2 use the last branch.
     */
    fun renderContent(composer: Composer, changed: Int) {
        val cap = captured
        when (kind) {
            1 -> {
                // The mask 0xb keeps bits 0, 1 and 3. For example, changed = 2 gives 2 and may
                // skip, while changed = 3 gives 3 and always recomposes. Skipping also needs
                // composer.skipping.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                @Suppress("UNCHECKED_CAST")
                (cap as Function3<Any?, Any?, Any?, Any?>).invoke(Modifier, composer, 54)
                return
            }
            2 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // The throw makes sure this branch never falls through, even if raise returns.
                Failures.raise(cap)
                throw NullPointerException()
            }
            else -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                (cap as androidx.compose.ui.platform.a_2).a(composer, 8)
                return
            }
        }
    }

    /**
     * Kind 13 and every kind other than 12 go to the pad view.
     */
    fun notifyMaskSelect(maskId: String, selected: Boolean) {
        val cap = captured
        when (kind) {
            12 -> {
                val view = cap as AiDetectedObjectsView
                val listener = view.onObjectSelect
                // The listener may be null, but the selection display is refreshed regardless.
                listener?.invoke(maskId, selected)
                view.refreshSelection()
            }
            else -> {
                (cap as IxveLioPadView).toggleMaskSelect?.invoke(maskId, selected)
            }
        }
    }
}
