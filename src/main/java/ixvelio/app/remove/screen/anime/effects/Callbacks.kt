package ixvelio.app.remove.screen.anime.effects

/** What the category strip's controller tells when a category is tapped (see CategoryCallback). */
interface CategoryControllerCallback

/** The style screen's category callback: a tapped category is selected in its view model. */
class CategoryCallback(@JvmField val activity: EffectSelectionActivity) : CategoryControllerCallback

/** What a style grid's controller tells when a style is tapped (see EffectsFragmentCallback). */
interface EffectsControllerCallback

/** A style grid's callback: a tapped style is chosen in the screen's view model. */
class EffectsFragmentCallback(@JvmField val fragment: EffectsFragment) : EffectsControllerCallback
