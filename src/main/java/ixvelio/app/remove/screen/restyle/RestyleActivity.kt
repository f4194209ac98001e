/*
 * Resolves the image to restyle, copies it off the main thread into the app's cache as a PNG, and
 * hands that path to RestyleViewModel before loadImage runs. render turns each RestyleUIState into
 * the screen: the style list, the image shown, the loading dialog and a finished save. Three
 * fields remember what render last did, so a repeated state does none of that work again. A style
 * tap writes selectedStyle into the view model's state and then calls loadImage. A finished save
 * sets the view model's saved flag before the host's own handling runs.
 */
package ixvelio.app.remove.screen.restyle

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsTracker
import app.remove.jobs.BitmapProcessor
import app.subscription.ui.BackgroundEditorHost
import app.subscription.ui.ViewModelInitializer
import app.tools.sheet.ViewTouchListener
import databinding.RestorationBinding
import coil.load
import imaging.EncodedPngResult
import intrinsics.KotlinIntrinsics
import ixvelio.app.remove.R
import ixvelio.app.remove.data.Effect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import restyle.RestyleClickListener
import restyle.RestyleInitCoroutine
import restyle.RestyleUIState
import restyle.RestyleViewModel
import restyle.copy
import java.io.File

/**
 * Restyle (feature restyle): the picked image (the intent's data or shared stream) is shown with the
 * style catalogue; choosing a style shows the server's restyled image (kept per style), compare
 * holds the original, and save writes the result to the gallery (the tier dialog first for a free
 * user who has not saved yet).
 */
class RestyleActivity : BackgroundEditorHost() {
    @JvmField var binding: RestorationBinding? = null

    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelInitializer(this, 12))
    override val viewModel: RestyleViewModel get() = viewModelLazy.value as RestyleViewModel

    private val adapter = StyleAdapter(::onStyleClick)
    /**
     * These three fields hold what render last did: the path decoded, the save result reported,
     * and whether the loading dialog is up.
     */
    private var shownPath: String? = null
    private var shownResult: EncodedPngResult? = null
    private var loadingShown = false

    /**
     * An empty restyled path becomes null, so the host sees no result until a style has produced
     * one.
     */
    override val resultImagePath: String? get() = state().restyledImagePath.ifEmpty { null }
    override val serviceName: String get() = "restyle"
    override val rewardedAdPlacement: String get() = "RV_Save_Restyle"

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = RestorationBinding.inflateRestyle(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        // The image comes from the intent data, then the shared stream, then the last edited path.
        // A path starting with content: or file: is parsed as a URI, and any other path, such as
        // /x/y.png, is taken as a file.
        val image = intent.data ?: IntentCompat.getParcelableExtra(intent, Intent.EXTRA_STREAM, Uri::class.java)
            ?: BitmapProcessor.editBitmapPath?.let { if (it.startsWith("content:") || it.startsWith("file:")) Uri.parse(it) else Uri.fromFile(File(it)) }
        // With no image from any source there is nothing to restyle, so the screen closes before
        // its listeners are set.
        if (image == null) {
            finish()
            return
        }
        binding.backButton.setOnClickListener(RestyleClickListener(this, 1))
        binding.saveButton.setOnClickListener(RestyleClickListener(this, 0))
        binding.compareButton.setOnTouchListener(ViewTouchListener(this, 7))
        binding.styleList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.styleList.adapter = adapter
        KotlinIntrinsics.launchInLifecycle(this, RestyleInitCoroutine(this, null))
        // When the view model already holds an image path, the import and the first load are
        // skipped, so they run once for each view model.
        if (viewModel.imagePath != null) return
        lifecycleScope.launch {
            // Decoding and writing the PNG run on the IO dispatcher, and the result comes back to
            // this coroutine.
            val path = withContext(Dispatchers.IO) { importImage(image) }
            if (path == null) {
                showMessage(getString(R.string.popup_error_unknown_body))
                finish()
                return@launch
            }
            // Both paths are set before loadImage, so the load already sees the imported file.
            BitmapProcessor.originalImagePath = path
            viewModel.imagePath = path
            viewModel.loadImage()
        }
    }

    /** The picked image copied to a file of the app (the restyle request uploads it); null when unreadable. */
    private fun importImage(image: Uri): String? = try {
        // The timestamp in the name gives each import its own file, and mkdirs creates the restyle
        // folder on first use.
        val file = File(cacheDir, "restyle/original_${System.currentTimeMillis()}.png")
        file.parentFile?.mkdirs()
        // A stream that cannot be opened or an image that cannot be decoded leaves bitmap null, so
        // the function returns null; any exception also returns null.
        val bitmap = contentResolver.openInputStream(image)?.use { BitmapFactory.decodeStream(it) }
        bitmap?.let { decoded -> file.outputStream().use { decoded.compress(Bitmap.CompressFormat.PNG, 100, it) }; file.path }
    } catch (e: Exception) {
        null
    }

    private fun state() = viewModel.state.value as RestyleUIState

    /** Shows the state: the styles, the restyled image (or the original), the loading dialog and a finished save. */
    fun render(state: RestyleUIState) {
        val binding = binding ?: return
        @Suppress("UNCHECKED_CAST")
        adapter.submit(state.availableStyles as List<Effect>, state.selectedStyle)
        val hasResult = state.restyledImagePath.isNotEmpty()
        // Save needs a restyled image and no running load, and compare shows only when there is a
        // restyled image to set against the original.
        binding.saveButton.isEnabled = hasResult && !state.isLoading
        binding.compareButton.visibility = if (hasResult) View.VISIBLE else View.GONE
        // The restyled image is shown when there is one, otherwise the original; show ignores an
        // empty path and one already on screen.
        show(state.restyledImagePath.ifEmpty { state.originalImagePath })
        // The dialog changes only when isLoading flips: three loading states in a row show it
        // once, and the next idle state hides it.
        if (state.isLoading != loadingShown) {
            loadingShown = state.isLoading
            // A state without its own message falls back to the generic restyle loading text.
            if (state.isLoading) showLoading(getString(state.loadingMessageResId ?: R.string.restyle_loading)) else hideLoading()
        }
        val saved = state.saveResult
        // A save result equal to the last one reported is skipped, so a state emitted again does
        // not report the same save twice.
        if (saved != null && saved != shownResult) {
            shownResult = saved
            onImageSaved(saved.uri.toString(), null, null)
        }
    }

    private fun show(path: String) {
        if (path.isEmpty() || path == shownPath) return
        shownPath = path
        binding?.imageView?.setImageBitmap(BitmapFactory.decodeFile(path))
    }

    /** A style chosen: the view model loads the image in it (from its cache when it was made before). */
    private fun onStyleClick(effect: Effect) {
        // A style without an id is ignored.
        val id = effect.styleId ?: return
        AnalyticsTracker.getInstance().client.logEvent(null, "EDITOR_RESTYLE_CLICK_STYLE", bundleOf("style_id" to id), false)
        // update changes the state before it returns, so loadImage reads the new style.
        viewModel.mutableState.update { (it as RestyleUIState).copy(selectedStyle = id) }
        viewModel.loadImage()
    }

    /** Once saved (by either path), later saves of this screen go straight on. */
    override fun onImageSaved(path: String?, sessionId: String?, imageId: String?) {
        // The flag is set before the host handles the save.
        viewModel.saved = true
        super.onImageSaved(path, sessionId, imageId)
    }

    /** The style catalogue, the chosen style marked. */
    class StyleAdapter(private val onClick: (Effect) -> Unit) : RecyclerView.Adapter<StyleAdapter.Holder>() {
        var styles: List<Effect> = emptyList()
            private set
        private var selected = ""

        @SuppressLint("NotifyDataSetChanged")
        fun submit(styles: List<Effect>, selected: String) {
            // Unchanged styles and selection skip the update; any change rebinds every row.
            if (styles == this.styles && selected == this.selected) return
            this.styles = styles
            this.selected = selected
            notifyDataSetChanged()
        }

        override fun getItemCount() = styles.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.restyle_style_item_view, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val effect = styles[position]
            holder.name.text = effect.name
            holder.thumbnail.load(effect.thumbnailUrl)
            // A row is marked selected when its style id equals the chosen id.
            holder.itemView.isSelected = effect.styleId == selected
            holder.itemView.setOnClickListener { onClick(effect) }
        }

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val thumbnail: ImageView = view.findViewById(R.id.thumbnail)
            val name: TextView = view.findViewById(R.id.name)
        }
    }

    companion object {
        /** The screen for a picked image. */
        @JvmStatic
        fun createIntent(context: Context, image: Uri): Intent = Intent(context, RestyleActivity::class.java).setData(image)
    }
}
