package com.valdedor.companion.data.repository

import android.provider.Settings
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.gson.JsonParser
import com.valdedor.companion.AppTestRunner
import com.valdedor.companion.data.local.AppDatabase
import com.valdedor.companion.data.remote.NetworkClient
import com.valdedor.companion.engine.ParsedPayment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import java.net.URLDecoder
import java.util.concurrent.TimeUnit

/** PaymentRepository: stores each payment once, sends it to the server and records the server's verdict. */
@RunWith(AppTestRunner::class)
class PaymentRepositoryTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    private val dao get() = AppDatabase.getInstance(app).paymentDao()

    @Before
    fun setUp() {
        server.start()
        NetworkClient(app).setServerUrl(server.url("/").toString())
        NetworkClient(app).setDeviceToken("tok-1")
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "dev-42")
    }

    @After
    fun tearDown() = server.shutdown()

    private fun payment(trxId: String, amount: Double = 500.0) = ParsedPayment(
        "bKash", "bkash", "01712345678", amount, 1500.0, trxId, 1_700_000_000_123L, 2, "You have received Tk $amount. TrxID $trxId"
    )

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    private fun store(p: ParsedPayment) = runBlocking { PaymentRepository(app).processAndStore(p) }

    private fun row(trxId: String) = runBlocking { dao.findByTrxId(trxId) }!!

    private fun rowsWith(trxId: String) = runBlocking { dao.getRecentPaymentsFlow().first() }.filter { it.trxId == trxId }

    @Test
    fun confirmedPaymentIsSentOnceAndStoredOnce() {
        server.enqueue(json("""{"status":"false","title":null,"message":"queued"}"""))
        server.enqueue(json("""{"status":"confirmed","order_ref":"ORD-1","message":"ok"}"""))
        store(payment("TRX0001"))

        val transmit = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("tok-1", transmit.getHeader("X-Device-Token"))
        val form = transmit.body.readUtf8().split("&").associate { part ->
            part.substringBefore("=") to URLDecoder.decode(part.substringAfter("="), "UTF-8")
        }
        assertEquals("transmit-sms", form["action-companion"])
        val sms = JsonParser.parseString(form["messages"]).asJsonArray.single().asJsonObject
        assertEquals(listOf("TRX0001", "bkash", "2", "1700000000"),
            listOf("id", "sender", "simSlot", "timestamp").map { sms[it].asString })

        val confirm = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/index.php?action-companion=confirm-payment", confirm.path)
        val body = JsonParser.parseString(confirm.body.readUtf8()).asJsonObject
        assertEquals(listOf("TRX0001", "bkash", "dev-42", "01712345678"),
            listOf("trx_id", "gateway", "device_id", "sender_phone").map { body[it].asString })
        assertEquals(1_700_000_000_123L, body["timestamp"].asLong)
        assertEquals(500.0, body["amount"].asDouble, 0.0)

        assertEquals("CONFIRMED", row("TRX0001").status)
        assertNotNull(row("TRX0001").syncedAt)

        store(payment("TRX0001", 999.0))
        assertEquals(2, server.requestCount)
        assertEquals(listOf(500.0 to "CONFIRMED"), rowsWith("TRX0001").map { it.amount to it.status })
    }

    @Test
    fun smsReplyDecidesWhenConfirmFailsAndUnconfirmedIsUnmatched() {
        server.enqueue(json("""{"status":"true"}"""))
        server.enqueue(MockResponse().setBody("<html>proxy error</html>"))
        store(payment("TRX0002"))
        assertEquals("CONFIRMED", row("TRX0002").status)

        server.enqueue(json("""{"status":"false"}"""))
        server.enqueue(json("""{"status":"unmatched","order_ref":null,"message":"no order"}"""))
        store(payment("TRX0003"))
        assertEquals("UNMATCHED", row("TRX0003").status)
        assertNotNull(row("TRX0003").syncedAt)
        assertEquals(4, server.requestCount)
    }

    @Test
    fun unreadableOrUnreachableServerMarksFailedAndSchedulesSync() {
        val workManager = WorkManager.getInstance(app)
        workManager.cancelUniqueWork("valdedor_sync").result.get()
        server.enqueue(MockResponse().setBody("not json"))
        store(payment("TRX0004"))
        assertEquals("FAILED", row("TRX0004").status)
        assertTrue(workManager.getWorkInfosForUniqueWork("valdedor_sync").get().any { it.state == WorkInfo.State.ENQUEUED })

        server.shutdown()
        store(payment("TRX0005"))
        assertEquals("FAILED", row("TRX0005").status)
    }

    @Test
    fun withoutTokenPaymentStaysPendingAndNothingIsSent() {
        NetworkClient(app).setDeviceToken("")
        store(payment("TRX0006"))
        assertEquals("PENDING", row("TRX0006").status)
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS))
    }
}
