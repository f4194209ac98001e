package app.device

import android.app.Application

/** Registers this install with the partner API; the networking issue gives it its work. */
class DeviceRegistrar(private val application: Application) {
    suspend fun register(referrer: String? = null) {
    }

    suspend fun fetchReferrer() {
    }
}
