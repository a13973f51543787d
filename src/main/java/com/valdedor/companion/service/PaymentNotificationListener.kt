package com.valdedor.companion.service

import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import com.valdedor.companion.data.repository.PaymentRepository
import com.valdedor.companion.engine.MfsParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Parses posted notifications from the listed payment apps and stores any recognised payment.
 */
class PaymentNotificationListener : NotificationListenerService() {

    // Standard mobile payment push app packages
    private val monitoredPackages = setOf(
        "com.bKash.customerapp",
        "com.konasl.nagad",
        "com.dbbl.mbb.mpay",
        "bd.gov.ict.upay",
        "com.ibbl.cellfin"
    )

    override fun onNotificationPosted(sbn: StatusBarNotification?) {
        sbn ?: return
        
        val pkg = sbn.packageName ?: ""
        // Check whether the notification comes from a monitored package
        val isTargetPkg = pkg in monitoredPackages
        
        val extras = sbn.notification.extras ?: return
        val title = extras.getString("android.title") ?: ""
        val text = extras.getCharSequence("android.text")?.toString() ?: ""
        val bigText = extras.getCharSequence("android.bigText")?.toString() ?: ""

        // Empty parts leave blank lines that trim only removes at the ends. For example, title "A"
        // with empty text and bigText gives "A".
        val fullMessageBody = "$title\n$text\n$bigText".trim()
        if (fullMessageBody.isBlank()) return

        if (isTargetPkg) {
            // The first match wins, and the body is checked too. A message from any monitored app
            // that mentions "bkash" is tagged bKash.
            val senderGuess = when {
                pkg.contains("bkash", ignoreCase = true) || fullMessageBody.contains("bkash", ignoreCase = true) -> "bKash"
                pkg.contains("nagad", ignoreCase = true) || fullMessageBody.contains("nagad", ignoreCase = true) -> "Nagad"
                pkg.contains("dbbl", ignoreCase = true) || fullMessageBody.contains("rocket", ignoreCase = true) -> "Rocket"
                pkg.contains("cellfin", ignoreCase = true) -> "CellFin"
                pkg.contains("upay", ignoreCase = true) -> "Upay"
                else -> "MFS"
            }

            // Notifications carry no SIM slot, so slot 1 is always passed.
            val parsedPayment = MfsParser.parse(
                senderGuess,
                fullMessageBody,
                1, // Assume primary SIM if receiving notification
                sbn.postTime
            )

            if (parsedPayment != null) {
                // Listener callbacks run on the main thread, so storage runs on IO in a new scope
                // for each payment.
                CoroutineScope(Dispatchers.IO).launch {
                    val repo = PaymentRepository(applicationContext)
                    repo.processAndStore(parsedPayment)
                }
            }
        }
    }

    override fun onNotificationRemoved(sbn: StatusBarNotification?) {
    }
}
