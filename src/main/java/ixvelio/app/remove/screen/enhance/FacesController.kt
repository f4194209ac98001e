/*
 * Builds a horizontal Epoxy row from a FaceListState: an "all faces" entry first, then one entry
 * per face that has an id, each a TextView with the face's thumbnail above its label. setData and
 * the selectedFaceId setter each store their value and call requestModelBuild, so buildModels
 * reruns with the latest list and pick. A tap sends AllFaces or SingleFace(faceId) to the listener
 * given to setListener; taps before a listener is set do nothing. A tap does not change
 * selectedFaceId here, so the highlight moves only once the caller sets it.
 */
package ixvelio.app.remove.screen.enhance

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import app.process.AllFaces
import app.process.FaceListState
import app.process.SingleFace
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModelWithView
import enhance.EnhanceHost
import ixvelio.app.remove.R

/**
 * The faces found in the result, as a row: "All faces" and one thumbnail per face. Tapping one tells
 * the host which faces the model choice applies to (AllFaces or SingleFace).
 */
class FacesController(private val context: Context) : EpoxyController() {
    private var listener: EnhanceHost? = null
    private var state = FaceListState(0, emptyList())

    /** The face picked, or null for all of them. */
    var selectedFaceId: String? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    fun setListener(listener: EnhanceHost) {
        this.listener = listener
    }

    fun setData(state: FaceListState) {
        this.state = state
        requestModelBuild()
    }

    override fun buildModels() {
        // With no faces the row stays empty, without even the "all faces" entry.
        if (state.faces.isEmpty()) return
        FaceItemModel(context.getString(R.string.enhance_all_faces), null, selectedFaceId == null) {
            listener?.handleEvent(AllFaces)
        }.id("all_faces").addTo(this)
        // Faces without an id are skipped but still counted, so labels keep list positions: with
        // faces [a, no id, c], the entries are numbered 1 and 3.
        state.faces.forEachIndexed { index, face ->
            val faceId = face.faceId ?: return@forEachIndexed
            // The thumbnail is the first path in face.faces, or null when that list is null or
            // empty.
            FaceItemModel(context.getString(R.string.enhance_face_title, index + 1), face.faces?.firstOrNull(), selectedFaceId == faceId) {
                listener?.handleEvent(SingleFace(faceId))
            }.id(faceId).addTo(this)
        }
    }

    /** One entry of the row: a label under the face's thumbnail, marked when picked. */
    private class FaceItemModel(
        private val title: String,
        private val thumbnail: String?,
        private val picked: Boolean,
        private val onClick: () -> Unit,
    ) : EpoxyModelWithView<TextView>() {
        override fun buildView(parent: ViewGroup): TextView = TextView(parent.context).apply {
            gravity = Gravity.CENTER
            val pad = resources.getDimensionPixelSize(R.dimen.margin_2)
            setPadding(pad, pad, pad, pad)
            setBackgroundResource(R.drawable.bg_enhance_option)
            setTextColor(resources.getColorStateList(R.color.enhance_option_text, null))
        }

        override fun bind(view: TextView) {
            view.text = title
            view.isSelected = picked
            val size = view.resources.getDimensionPixelSize(R.dimen.enhance_face_size)
            // decodeFile returns null for a missing or undecodable file, so the entry then shows
            // only its label.
            val image = thumbnail?.let { BitmapFactory.decodeFile(it) }
            // setCompoundDrawables draws with the drawable's own bounds, so this sets a square of
            // enhance_face_size.
            val drawable = image?.let { BitmapDrawable(view.resources, it).apply { setBounds(0, 0, size, size) } }
            view.setCompoundDrawables(null, drawable, null, null)
            view.setOnClickListener { onClick() }
        }

        /**
         * Clearing the click listener keeps a recycled view from calling this entry's onClick.
         */
        override fun unbind(view: TextView) {
            view.setOnClickListener(null)
        }

        /**
         * onClick is left out, so a rebuild with a new lambda but the same title, thumbnail and
         * pick does not rebind the view.
         */
        override fun equals(other: Any?): Boolean =
            other is FaceItemModel && super.equals(other) && title == other.title && thumbnail == other.thumbnail && picked == other.picked

        override fun hashCode(): Int = ((super.hashCode() * 31 + title.hashCode()) * 31 + thumbnail.hashCode()) * 31 + picked.hashCode()
    }
}
