/*
 * Routes a two-argument callback to one of several behaviours chosen by kind, casting captured and
 * both arguments to the types that behaviour expects. Each branch reads captured, acts on it, and
 * returns either a computed value (kinds 0 and 9) or Unit. Kinds 12 and 13 go through
 * notifyMaskSelect, which switches on kind again to pick which view's selection callback fires.
 * Any kind not listed, such as 1, reaches the final branch and treats the arguments as draw and
 * mask action stacks. A mismatch between kind and the real argument types throws
 * ClassCastException at the first cast.
 */
package app.lambda

import android.os.Bundle
import app.editor.EditorFilterState
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder
import ixvelio.app.remove.screen.photoeditor.EditorActivity
import ixvelio.app.remove.screen.photoeditor.filter.FilterItem
import ixvelio.app.remove.screen.photoeditor.filter.FilterMenuView
import ixvelio.app.remove.screen.photoeditor.filter.FilterState
import ixvelio.app.remove.screen.photoeditor.filter.FilterTab
import textlayer.TextLayerView
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.viewpager2.widget.ViewPager2
import billing.PremiumPlan
import com.airbnb.epoxy.paging3.PagingDataEpoxyController
import kotlin.jvm.internal.Lambda
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.AiDetectedObjectsView
import ixvelio.app.remove.customview.IxveLioPadView
import ixvelio.app.remove.screen.photoeditor.stickers.StickerMenuView
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment
import java.util.Locale
import java.util.Stack

/**
 * Two-argument lambda shared by several call sites; [kind] selects the behaviour
 * applied to the [captured] object.
 */
class SwitchLambda(val captured: Any?, val kind: Int) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    /**
     * Nothing checks the argument types against kind beforehand, so each caller must pair its kind
     * with matching argument types.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        val cap = captured
        when (kind) {
            0 -> {
                val size = p1 as IntSize
                val layoutDirection = p2 as LayoutDirection
                // Aligning a zero-size box inside size gives the offset of the alignment point;
                // for example, Alignment.Center with a 100x50 size gives an offset of (50, 25).
                return (cap as Alignment).align(IntSize.Zero, size, layoutDirection)
            }
            9 -> {
                // The position may arrive as any Number and is narrowed with toInt; p2 is passed
                // through uncast as the item.
                val groupId = (p1 as Number).toInt()
                val context = p2
                @Suppress("UNCHECKED_CAST")
                return (cap as PagingDataEpoxyController<Any>).buildItemModel(groupId, context)
            }
            13 -> {
                // Kind 13 reaches the else branch of notifyMaskSelect, so captured must be an
                // IxveLioPadView.
                notifyMaskSelect(p1 as String, p2 as Boolean)
                return unit
            }
            12 -> {
                // Kind 12 requires captured to be an AiDetectedObjectsView.
                notifyMaskSelect(p1 as String, p2 as Boolean)
                return unit
            }
            16 -> {
                // p1 is ignored here; the second argument is the page index, and the page change
                // animates because smoothScroll is true.
                val index = (p2 as Number).toInt()
                val stickerMenuView = cap as StickerMenuView
                (stickerMenuView.binding.stickerViewpager as ViewPager2).setCurrentItem(index, true)
                return unit
            }
            14 -> {
                val text = p1 as String
                val style = p2 as TextStyleBuilder
                val layer = cap as TextLayerView
                // The view gets the new text before the layer stores the style, so later reads of
                // textStyle match the style passed on to e_2.p.
                layer.objectView.setText(text)
                layer.textStyle = style
                com.bumptech.glide.e_2.p(layer.objectView, style)
                return Unit
            }
            15 -> {
                val filter = p1 as FilterItem
                val applyToImage = p2 as Boolean
                val menu = cap as FilterMenuView
                // The menu selection happens even when no listener is attached; every step after
                // this depends on the listener.
                menu.selectFilter(filter)
                val selectionTarget = menu.listener
                if (selectionTarget != null) {
                    // selectedTabIndex must be a valid index into tabs, otherwise an
                    // IndexOutOfBoundsException is thrown.
                    val category = menu.tabs[menu.selectedTabIndex] as FilterTab
                    // The listener must be an EditorActivity; any other listener type fails this
                    // cast.
                    val driver = selectionTarget as EditorActivity
                    val analyticsOption = filter.id
                    // When applyToImage is true, the tab id, filter id and intensity are pushed as
                    // a state before applyFilter runs. When it is false, the filter is applied
                    // without adding a state entry.
                    if (applyToImage) {
                        val state = EditorFilterState(FilterState(category.id, analyticsOption, filter.intensity))
                        driver.pushEditorState(state)
                    }
                    driver.applyFilter(filter)
                    val params = Bundle()
                    // The bundle carries only the filter id, under the key filter_option.
                    params.putAll(com.bumptech.glide.e_2.v(
                        Pair("filter_option", analyticsOption)))
                    fd.a_2.a().a.b(null, "LOCAL_EDITOR_CLICK_FILTER_OPTION", params, false)
                }
                return unit
            }
            17 -> {
                val plan = p1 as PremiumPlan
                val selectedFromUser = p2 as Boolean
                // The product_id bundle is built only for user selections; the plan text below is
                // refreshed either way.
                if (selectedFromUser) {
                    val params = Bundle()
                    params.putAll(com.bumptech.glide.e_2.v(
                        Pair("product_id",
                            plan.productId())))
                    fd.a_2.a().a.b(null, "PREMIUM_PLAN_SELECT_PRODUCT", params, false)
                }
                val planActivity = cap as PremiumPlanActivity
                // A free trial takes precedence over both the introductory-offer text and the
                // lifetime text.
                if (plan.hasFreeTrial()) {
                    val formattedTrialDuration = premiumplans.BillingPeriodFormatter.p(plan.freeTrialPeriod(), planActivity.resources)
                    val formattedTotalPrice = plan.regularPrice()
                    val binding = planActivity.binding
                    // The first character of the period label is lowercased in the default locale,
                    // so a label of Month becomes month, which is appended after the regular price
                    // and a space.
                    binding.promptText.text = planActivity.getString(R.string.premium_plan_prompt_free_trial, formattedTrialDuration, formattedTotalPrice + " " + plan.billingPeriodLabel().replaceFirstChar {
                        val locale = Locale.getDefault()
                        it.lowercase(locale)
                    })
                    val binding2 = planActivity.binding
                    binding2.subscribeButton.text = planActivity.getString(R.string.premium_plan_subscribe_button_with_trial)
                } else {
                    val binding = planActivity.binding
                    binding.subscribeButton.setText(if (plan.isLifetime()) R.string.premium_plan_purchase_button else R.string.premium_plan_subscribe_button)
                    // The introductory-offer text applies only to non-lifetime plans; a lifetime
                    // plan with an offer falls through to the lifetime prompt.
                    if (plan.hasIntroductoryOffer() && !plan.isLifetime()) {
                        val totalPriceAmount = plan.regularPrice()
                        val formattedTotalPrice = totalPriceAmount + "/" + premiumplans.BillingPeriodFormatter.p(plan.billingPeriod(), planActivity.resources)
                        // With more than one introductory cycle, the period is formatted with o
                        // using the cycle count, and the pay-as-you-go text also receives the
                        // single period. With one cycle or none, the pay-upfront text is used.
                        val formattedPeriod = if (plan.introductoryCycles() > 1) {
                            premiumplans.BillingPeriodFormatter.o(planActivity.resources, plan.introductoryPeriod(), plan.introductoryCycles())
                        } else {
                            premiumplans.BillingPeriodFormatter.p(plan.introductoryPeriod(), planActivity.resources)
                        }
                        val binding2 = planActivity.binding
                        binding2.promptText.text = if (plan.introductoryCycles() > 1) {
                            planActivity.getString(R.string.premium_plan_prompt_pay_as_you_go, plan.offerPrice(), formattedPeriod, formattedTotalPrice, premiumplans.BillingPeriodFormatter.p(plan.introductoryPeriod(), planActivity.resources))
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
                // This branch is reached by every kind not matched above; updateUndoRedoEnabled
                // runs before the stacks are handed to keepBrushHistory.
                @Suppress("UNCHECKED_CAST")
                val currentDrawActions = p1 as Stack<Any?>
                @Suppress("UNCHECKED_CAST")
                val currentMaskActions = p2 as Stack<Any?>
                val fragment = cap as RemoveBackgroundMainEditorFragment
                fragment.updateUndoRedoEnabled()
                @Suppress("UNCHECKED_CAST")
                fragment.mainViewModel.keepBrushHistory(currentDrawActions as Stack<Any>, currentMaskActions as Stack<Any>)
            }
        }
        // Only the final branch falls through to this return; all other branches return early.
        return unit
    }

    /**
     * The target view is chosen by kind alone, so this method relies on the instance's own kind.
     * Kind 12 calls refreshSelection even when onObjectSelect is null, while other kinds do
     * nothing when toggleMaskSelect is null.
     */
    fun notifyMaskSelect(maskId: String, selected: Boolean) {
        val cap = captured
        when (kind) {
            12 -> {
                val view = cap as AiDetectedObjectsView
                val listener = view.onObjectSelect
                listener?.invoke(maskId, selected)
                view.refreshSelection()
            }
            else -> {
                (cap as IxveLioPadView).toggleMaskSelect?.invoke(maskId, selected)
            }
        }
    }
}
