package com.valdedor.companion.worker

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.valdedor.companion.AppTestRunner
import com.valdedor.companion.data.local.AppDatabase
import com.valdedor.companion.data.local.PaymentEntity
import com.valdedor.companion.data.remote.NetworkClient
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

/** SyncWorker: the sync that the app enqueues runs once the network is connected and sends every PENDING or FAILED payment. */
@RunWith(AppTestRunner::class)
class SyncWorkerTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    private fun entity(trxId: String, status: String, createdAt: Long) =
        PaymentEntity(provider = "Nagad", senderId = "nagad", senderPhone = "01812345678", amount = 100.0, balance = 0.0,
            trxId = trxId, simSlot = 1, rawMessage = "TxnID: $trxId", status = status, createdAt = createdAt)

    private fun syncState(): WorkInfo.State =
        WorkManager.getInstance(app).getWorkInfosForUniqueWork("valdedor_sync").get().single().state

    @Test
    fun syncRunsWhenConnectedAndSendsPendingAndFailedPayments() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setHeader("Content-Type", "application/json").setBody(
                if (request.path!!.contains("confirm-payment")) """{"status":"confirmed","order_ref":"O1","message":"ok"}""" else """{"status":"false"}"""
            )
        }
        server.start()
        NetworkClient(app).setServerUrl(server.url("/").toString())
        NetworkClient(app).setDeviceToken("tok-1")
        val dao = AppDatabase.getInstance(app).paymentDao()
        runBlocking {
            dao.insert(entity("SW-FAILED", "FAILED", 1_000L))
            dao.insert(entity("SW-PENDING", "PENDING", 2_000L))
            dao.insert(entity("SW-DONE", "CONFIRMED", 3_000L))
        }
        SyncWorker.enqueue(app)
        repeat(10) { ShadowLooper.idleMainLooper(); Thread.sleep(30) }
        assertEquals(WorkInfo.State.ENQUEUED, syncState())
        assertEquals(0, server.requestCount)

        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        val network = cm.activeNetwork!!
        shadowOf(cm).setNetworkCapabilities(network, caps)
        shadowOf(cm).networkCallbacks.toList().forEach { it.onCapabilitiesChanged(network, caps) }

        var waited = 0
        while (syncState() != WorkInfo.State.SUCCEEDED && waited++ < 300) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        assertEquals(WorkInfo.State.SUCCEEDED, syncState())

        val statuses = runBlocking { listOf("SW-FAILED", "SW-PENDING", "SW-DONE").map { dao.findByTrxId(it)!!.status } }
        assertEquals(listOf("CONFIRMED", "CONFIRMED", "CONFIRMED"), statuses)
        val sent = (1..server.requestCount).map { server.takeRequest().body.readUtf8() }.filter { "transmit-sms" in it }
        assertEquals(2, sent.size)
        assertEquals(listOf(true, true), listOf("SW-FAILED" in sent[0], "SW-PENDING" in sent[1]))
    }
}
