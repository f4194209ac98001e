package app.tools.sheet

import android.app.Activity
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import ixvelio.app.remove.R

/**
 * Shows an in-app toast at the top of an activity: the config's icon and title on its type's colour.
 * It closes by itself after [DURATION_MS] or on its close button; its tracking events are logged when
 * it shows (primaryAction), times out (helpAction) and is closed by the user (longAction). A newer
 * toast replaces one still showing.
 */
class ToastPresenter(private val config: ToolItem) {
    fun show(activity: Activity) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        content.findViewById<View>(R.id.toastRoot)?.let { content.removeView(it) }
        val view = LayoutInflater.from(activity).inflate(R.layout.view_toast, content, false)
        val type = config.action ?: ToastType.INFO
        view.backgroundTintList = ColorStateList.valueOf(activity.getColor(type.colorRes))
        val padding = activity.resources.getDimensionPixelSize(config.size.paddingRes)
        view.setPadding(padding, padding, padding, padding)
        view.findViewById<ImageView>(R.id.ivToastIcon).setImageResource(config.iconRes)
        view.findViewById<TextView>(R.id.tvToastTitle).apply {
            text = config.title
            setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.resources.getDimension(config.size.textSizeRes))
        }
        content.addView(view)
        config.primaryAction?.log()
        val timeout = Runnable {
            if (view.parent != null) {
                content.removeView(view)
                config.helpAction?.log()
            }
        }
        view.postDelayed(timeout, DURATION_MS)
        view.findViewById<View>(R.id.btnToastClose).setOnClickListener {
            view.removeCallbacks(timeout)
            content.removeView(view)
            config.longAction?.log()
        }
    }

    companion object {
        const val DURATION_MS = 3_000L
    }
}
