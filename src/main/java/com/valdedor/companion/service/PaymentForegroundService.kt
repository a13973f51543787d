package com.valdedor.companion.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.media.RingtoneManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.BatteryManager
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import androidx.core.app.NotificationCompat
import com.valdedor.companion.data.remote.NetworkClient
import com.valdedor.companion.data.remote.models.DevicePingRequest
import com.valdedor.companion.engine.SecurityHelper
import com.valdedor.companion.ui.MainActivity
import com.valdedor.companion.worker.SyncWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Foreground service that keeps the process alive and, while online, pings the server every 60
 * seconds with device status.
 */
class PaymentForegroundService : Service() {

    companion object {
        private const val CHANNEL_ID = "valdedor_listener_channel"
        private const val NOTIFICATION_ID = 9021
    }

    private val serviceScope = CoroutineScope(Dispatchers.IO + Job())
    private var connectivityManager: ConnectivityManager? = null
    /**
     * Starts as true so pings are sent before any network callback has arrived. It is written from
     * the network callback thread and read from the IO loop.
     */
    private var isCurrentlyOnline = true

    private var pingJob: Job? = null

    /**
     * The channel must exist before startForeground posts its notification on Android 8+.
     * Foreground has to start promptly, so it runs before the callback and loop are set up.
     */
    override fun onCreate() {
        super.onCreate()
        createNotificationChannel()
        startForegroundWithNotification()
        setupNetworkCallback()
        startHeartbeatLoop()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Return START_STICKY so the system restarts the service if it gets killed
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        super.onDestroy()
        pingJob?.cancel()
    }

    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val serviceChannel = NotificationChannel(
                CHANNEL_ID,
                "Payment Listener Service",
                NotificationManager.IMPORTANCE_LOW // Non-intrusive "Persistent" level
            ).apply {
                description = "Keeps ValdeDor SMS and Notification listener running in the background"
            }
            val manager = getSystemService(NotificationManager::class.java)
            manager?.createNotificationChannel(serviceChannel)
        }
    }

    private fun startForegroundWithNotification() {
        val notificationIntent = Intent(this, MainActivity::class.java)
        // Android 12+ requires a mutability flag on PendingIntent. FLAG_UPDATE_CURRENT refreshes
        // extras if an intent with request code 0 already exists.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle("ValdeDor Payment Listener Active")
            .setContentText("Monitoring incoming bKash, Nagad & Rocket payments in real time")
            .setSmallIcon(android.R.drawable.stat_notify_sync)
            .setContentIntent(pendingIntent)
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()

        // From Android 10 a foreground type is passed. It must be one the manifest declares for
        // this service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            startForeground(NOTIFICATION_ID, notification)
        }
    }

    private fun setupNetworkCallback() {
        connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)

        try {
            connectivityManager?.registerNetworkCallback(
                networkRequest.build(),
                object : ConnectivityManager.NetworkCallback() {
                    // This fires once per matching network, so one reconnect can enqueue more than
                    // one sync.
                    override fun onAvailable(network: Network) {
                        isCurrentlyOnline = true
                        // Start a sync as soon as the network is back
                        SyncWorker.enqueue(applicationContext)
                    }

                    // This fires per network, so the flag follows the most recent event, not the
                    // overall connectivity state.
                    override fun onLost(network: Network) {
                        isCurrentlyOnline = false
                        triggerOfflineWarning()
                    }
                }
            )
        } catch (e: Exception) {
            // Registration failures are ignored
        }
    }

    private fun triggerOfflineWarning() {
        // Play a notification sound if internet drops
        try {
            val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val ringtone = RingtoneManager.getRingtone(applicationContext, soundUri)
            ringtone?.play()
        } catch (e: Exception) {
            // Playback failures are ignored
        }
    }

    private fun startHeartbeatLoop() {
        pingJob = serviceScope.launch {
            // The delay comes first, so the first ping goes out about 60 seconds after start.
            // Offline periods skip pings but keep the loop running.
            while (isActive) {
                delay(60000L) // Ping every 60 seconds
                if (isCurrentlyOnline) {
                    sendPing()
                }
            }
        }
    }

    private suspend fun sendPing() {
        try {
            val netClient = NetworkClient(this@PaymentForegroundService)
            val token: String = netClient.getDeviceToken()

            // Without a token no ping is sent.
            if (token.isBlank()) return

            // 1. Get Battery Info
            val batteryStatus: Pair<Int, Boolean> = getBatteryInfo()
            val batteryLevel = batteryStatus.first
            val isCharging = batteryStatus.second
            
            // 2. Get Optimization Mode (PowerManager)
            val powerManager = getSystemService(Context.POWER_SERVICE) as? PowerManager
            val isUnrestricted = powerManager?.isIgnoringBatteryOptimizations(packageName) ?: false

            // 3. Get Providers from SharedPrefs
            val prefs = getSharedPreferences("valdedor_prefs", Context.MODE_PRIVATE)
            // These defaults are reported when no provider has been saved for a slot.
            val sim1 = prefs.getString("sim1_provider", "bKash")
            val sim2 = prefs.getString("sim2_provider", "Nagad")

            val request = DevicePingRequest(
                SecurityHelper.getDeviceId(this@PaymentForegroundService),
                token,
                batteryLevel,
                isCharging,
                isUnrestricted,
                sim1,
                sim2
            )

            netClient.getApiService().pingDevice(request)
        } catch (e: Exception) {
            // Ping failures are ignored
        }
    }

    private fun getBatteryInfo(): Pair<Int, Boolean> {
        // A null receiver returns the sticky battery intent without registering anything.
        val batteryStatus = registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val level = batteryStatus?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
        val scale = batteryStatus?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
        val chargingStatus = batteryStatus?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
        
        // A full battery on the charger counts as charging.
        val isCharging = chargingStatus == BatteryManager.BATTERY_STATUS_CHARGING ||
                         chargingStatus == BatteryManager.BATTERY_STATUS_FULL

        // Integer division truncates, e.g. level 45, scale 100 gives 45, and level 3, scale 4
        // gives 75. Missing or invalid data reports 100.
        val percentage = if (level >= 0 && scale > 0) {
            (level * 100 / scale)
        } else 100

        return Pair(percentage, isCharging)
    }
}
