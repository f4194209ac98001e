package ixvelio.app.remove.screen.photoeditor.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.slider.Slider
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustMenuView
import ixvelio.app.remove.screen.photoeditor.crop.CropMenuView
import ixvelio.app.remove.screen.photoeditor.filter.FilterMenuView
import ixvelio.app.remove.screen.photoeditor.navigation.EditorNavigationItem
import ixvelio.app.remove.screen.photoeditor.stickers.StickerMenuView
import ixvelio.app.remove.screen.photoeditor.text.TextMenuView

/** The menus of the editor's tools, one shown at a time (the open tool's). */
class EditorToolMenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val menuFilter = FilterMenuView(context)
    val menuCrop = CropMenuView(context)
    val menuAdjust = AdjustMenuView(context)
    val menuSticker = StickerMenuView(context, null)
    val menuText = TextMenuView(context, null)
    val binding = EditorToolMenuBinding(this, menuFilter, menuCrop, menuAdjust, menuSticker, menuText)

    init {
        listOf(menuFilter, menuCrop, menuAdjust).forEach {
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        // The sticker and text menus page their lists, so they get a height of their own.
        val pagedHeight = resources.getDimensionPixelSize(ixvelio.app.remove.R.dimen.editor_graphic_menu_height)
        listOf(menuSticker, menuText).forEach { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, pagedHeight)) }
        setTool(EditorNavigationItem.FILTER)
    }

    /** Shows the menu of [tool] (none for null). */
    fun setTool(tool: EditorNavigationItem?) {
        menuFilter.visibility = if (tool == EditorNavigationItem.FILTER) View.VISIBLE else View.GONE
        menuCrop.visibility = if (tool == EditorNavigationItem.CROP) View.VISIBLE else View.GONE
        menuAdjust.visibility = if (tool == EditorNavigationItem.ADJUST) View.VISIBLE else View.GONE
        menuSticker.visibility = if (tool == EditorNavigationItem.STICKERS) View.VISIBLE else View.GONE
        menuText.visibility = if (tool == EditorNavigationItem.TEXT) View.VISIBLE else View.GONE
    }
}

/** The tool menus as the editor reaches them. */
class EditorToolMenuBinding(
    val root: EditorToolMenuView,
    val menuFilter: FilterMenuView,
    val menuCrop: CropMenuView,
    val menuAdjust: AdjustMenuView,
    val menuSticker: StickerMenuView,
    val menuText: TextMenuView,
) {
    /** The adjustment menu, as the adjustment slider's drag listener names it. */
    @JvmField val adjustMenu: AdjustMenuView = menuAdjust
}

/** The filter strength slider; a and b add its change and touch listeners. */
class FilterSlider @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Slider(context, attrs) {
    fun a(listener: Slider.OnChangeListener) = addOnChangeListener(listener)

    fun b(listener: Slider.OnSliderTouchListener) = addOnSliderTouchListener(listener)
}
