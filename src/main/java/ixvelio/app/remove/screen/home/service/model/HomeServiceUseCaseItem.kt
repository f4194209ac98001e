/*
 * Holds one use-case tile of the home list: its title, image or GIF URLs, pro flag, deep link,
 * grid column code and optional "w:h" ratio. It is Parcelable through a hand-written
 * `writeToParcel` and `CREATOR` that must keep the same field order.
 */
package ixvelio.app.remove.screen.home.service.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class HomeServiceUseCaseItem(
    val id: String,
    val title: String,
    val showTitle: Boolean,
    val imageUrl: String,
    val gifUrl: String,
    val showProIcon: Boolean = false,
    val deepLink: String = "",
    val gridCol: String,
    val ratio: String? = null,
) : Parcelable {
    // Written out: the build runs no Parcelize compiler plugin.
    override fun describeContents(): Int = 0

    /**
     * Fields are written in constructor order. Booleans are written as 1 or 0, and `ratio` may be
     * written as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeInt(if (showTitle) 1 else 0)
        parcel.writeString(imageUrl)
        parcel.writeString(gifUrl)
        parcel.writeInt(if (showProIcon) 1 else 0)
        parcel.writeString(deepLink)
        parcel.writeString(gridCol)
        parcel.writeString(ratio)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HomeServiceUseCaseItem> {
            // Reads the fields in the order they were written. Every string except `ratio` is
            // asserted non-null, and any nonzero int reads as true.
            override fun createFromParcel(parcel: Parcel) = HomeServiceUseCaseItem(
                parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0, parcel.readString()!!,
                parcel.readString()!!, parcel.readInt() != 0, parcel.readString()!!, parcel.readString()!!, parcel.readString(),
            )

            override fun newArray(size: Int) = arrayOfNulls<HomeServiceUseCaseItem>(size)
        }
    }
}
