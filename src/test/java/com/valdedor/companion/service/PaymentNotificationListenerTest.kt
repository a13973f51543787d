package com.valdedor.companion.service

import android.app.Notification
import android.os.Process
import android.service.notification.StatusBarNotification
import com.valdedor.companion.AppTestRunner
import com.valdedor.companion.data.local.AppDatabase
import com.valdedor.companion.data.local.PaymentEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** PaymentNotificationListener: payment notifications from the monitored wallet apps are parsed and stored; others are ignored. */
@RunWith(AppTestRunner::class)
class PaymentNotificationListenerTest {

    private val app = RuntimeEnvironment.getApplication()
    private val dao get() = AppDatabase.getInstance(app).paymentDao()
    private val listener = Robolectric.buildService(PaymentNotificationListener::class.java).create().get()

    private fun post(pkg: String, title: String, text: String, postTime: Long = 1_700_000_000_000L) {
        val notification = Notification.Builder(app, "wallet").setContentTitle(title).setContentText(text).build()
        listener.onNotificationPosted(StatusBarNotification(pkg, pkg, 1, null, 10123, 0, notification, Process.myUserHandle(), null, postTime))
    }

    private fun awaitRow(trxId: String): PaymentEntity {
        repeat(250) {
            runBlocking { dao.findByTrxId(trxId) }?.let { return it }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        throw AssertionError("$trxId not stored")
    }

    @Test
    fun bkashNotificationIsStoredAsPendingPayment() {
        post("com.bKash.customerapp", "Money received",
            "You have received Tk 1,250.00 from 01712345678. Fee Tk 0.00. Balance Tk 5,000.00. TrxID 9NTF12345A at 11/09/2026", 1_700_000_123_000L)
        val row = awaitRow("9NTF12345A")
        assertEquals(listOf("bKash", "bkash", "01712345678", 1250.0, 5000.0, 1, 1_700_000_123_000L, "PENDING"),
            listOf(row.provider, row.senderId, row.senderPhone, row.amount, row.balance, row.simSlot, row.createdAt, row.status))
        assertEquals(true, row.rawMessage.startsWith("Money received\nYou have received Tk 1,250.00"))
    }

    @Test
    fun otherAppsAndNonPaymentTextsAreIgnoredAndTheAppNamesTheProvider() {
        post("com.whatsapp", "bKash", "You have received Tk 300.00 from 01712345678. Balance Tk 900.00. TrxID 9WHATSAPP1")
        post("com.bKash.customerapp", "bKash", "Your bKash PIN was changed successfully")
        post("com.bKash.customerapp", "", "")
        post("com.konasl.nagad", "Money received", "Tk 500 received from 01812345678. Balance: Tk 2,500. TxnID: 8NTF1234")

        assertEquals("Nagad", awaitRow("8NTF1234").provider)
        assertEquals(listOf("8NTF1234"), runBlocking { dao.getRecentPaymentsFlow().first() }.map { it.trxId })
    }
}
