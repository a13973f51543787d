/*
 * On each process start, restarts the payment foreground service when a device token is stored,
 * then schedules background sync whether or not the device is paired.
 */
package com.valdedor.companion

import android.app.Application
import android.content.Intent
import android.os.Build
import com.valdedor.companion.service.PaymentForegroundService
import com.valdedor.companion.worker.SyncWorker

class ValdedorApp : Application() {
    override fun onCreate() {
        super.onCreate()

        val prefs    = getSharedPreferences("valdedor_prefs", MODE_PRIVATE)
        val token    = prefs.getString("device_token", "") ?: ""

        // If device is paired, ensure the foreground service is running
        if (token.isNotBlank()) {
            val intent = Intent(this, PaymentForegroundService::class.java)
            // Android 8.0 (API 26) and later restrict starting services from the background, so
            // startForegroundService is used there, and the service must then call startForeground
            // promptly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent)
            } else {
                startService(intent)
            }
        }

        // Always enqueue background sync
        SyncWorker.enqueue(this)
    }
}
