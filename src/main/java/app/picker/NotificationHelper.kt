/*
 * Registers a notification channel with the system NotificationManager, built from the given id,
 * name, importance and description.
 */
package app.picker

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

/** Creates the app's notification channels. */
class NotificationHelper(val context: Context) {
    fun createChannel(importance: Int, id: String, name: String, description: String?) {
        val channel = NotificationChannel(id, name, importance)
        channel.description = description
        // NotificationChannel needs API level 26 or later.
        context.getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
    }
}
