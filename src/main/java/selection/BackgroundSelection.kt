package selection

import ixvelio.app.remove.screen.removebg.editbackground.BackgroundItem

/**
 * The background chosen: its category and the value in it (a colour "#RRGGBB" or a photo's URL).
 * Two selections are equal when both values are; it prints as "(first, second)", like Kotlin's Pair.
 */
class BackgroundSelection(@JvmField val first: BackgroundItem?, @JvmField val second: String?) {
    override fun equals(other: Any?): Boolean =
        this === other || other is BackgroundSelection && first == other.first && second == other.second

    override fun hashCode(): Int = (first?.hashCode() ?: 0) * 31 + (second?.hashCode() ?: 0)

    override fun toString(): String = "($first, $second)"
}
