package app.removebg.async

import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.ImageView
import app.remove.jobs.ImageRepository
import app.subscription.ui.BackgroundEditorHost
import ixvelio.app.remove.R
import org.koin.android.ext.android.inject

/**
 * The download screen the editor opens once its rewarded video was watched: it shows the exported
 * cut-out and saves it to the gallery (PNG, so it keeps its transparency), then offers the
 * saved-image popup.
 */
class DownloadActivity : BackgroundEditorHost() {
    private val imageRepository: ImageRepository by inject()

    override val serviceName: String get() = "remove_background"
    override val rewardedAdPlacement: String get() = "RV_Save_RemoveBG"
    override val resultImagePath: String? get() = imageRepository.lastExport

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download)
        val path = resultImagePath
        if (path == null) {
            finish()
            return
        }
        findViewById<ImageView>(R.id.preview).setImageBitmap(BitmapFactory.decodeFile(path))
        // The ad was watched before this screen opened.
        if (savedInstanceState == null) saveImage(true)
    }
}
