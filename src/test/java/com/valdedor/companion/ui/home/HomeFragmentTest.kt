package com.valdedor.companion.ui.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.JsonParser
import com.valdedor.companion.AppTestRunner
import com.valdedor.companion.R
import com.valdedor.companion.data.remote.NetworkClient
import com.valdedor.companion.ui.*
import com.valdedor.companion.ui.dashboard.PaymentAdapter
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import java.util.concurrent.TimeUnit

/** HomeFragment (MainActivity's first tab): status filter tabs and the sync button. */
@RunWith(AppTestRunner::class)
class HomeFragmentTest {

    private val server = MockWebServer()

    @Before fun setUp() {
        server.start()
        NetworkClient(app).setServerUrl(server.url("/").toString())
    }

    @After fun tearDown() {
        server.shutdown()
    }

    private fun MainActivity.shownTrxIds() =
        (findViewById<RecyclerView>(R.id.recycler_sms)!!.adapter as PaymentAdapter).currentList.map { it.trxId }.toSet()

    private fun MainActivity.sync() {
        findViewById<View>(R.id.btn_sync)!!.performClick()
        waitUntil("sync to finish") { !findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)!!.isRefreshing }
    }

    private fun reply(json: String) = MockResponse().setBody(json).setHeader("Content-Type", "application/json")

    @Test
    fun filterTabsShowOnlyTheirStatuses() {
        val activity = startMain()
        val empty = activity.findViewById<View>(R.id.view_empty)!!
        waitUntil("empty pending tab") {
            empty.visibility == View.VISIBLE &&
                activity.findViewById<TextView>(R.id.tv_empty_message)!!.text == "No pending message found"
        }

        insert(payment("P1", "PENDING"), payment("S1", "SYNCING"), payment("C1", "CONFIRMED"),
            payment("F1", "FAILED"), payment("U1", "UNMATCHED"))
        waitUntil("pending tab") { activity.shownTrxIds() == setOf("P1", "S1") }
        assertEquals(View.GONE, empty.visibility)

        listOf(
            R.id.tab_stored to setOf("P1", "C1"),
            R.id.tab_used to setOf("C1"),
            R.id.tab_error to setOf("F1", "U1"),
            R.id.tab_pending to setOf("P1", "S1"),
        ).forEach { (tab, expected) ->
            activity.findViewById<View>(tab)!!.performClick()
            waitUntil("tab shows $expected") { activity.shownTrxIds() == expected }
        }
    }

    @Test
    fun syncSendsPendingPaymentAndMarksItConfirmed() {
        insert(payment("BK1", "PENDING"))
        server.enqueue(reply("""{"status":"true","message":"stored"}"""))
        server.enqueue(reply("""{"status":"confirmed","order_ref":"ORD-1"}"""))
        val activity = startMain("tok-1")
        waitUntil("pending row shown") { activity.shownTrxIds() == setOf("BK1") }

        activity.findViewById<View>(R.id.btn_sync)!!.performClick()

        val transmit = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("tok-1", transmit.getHeader("X-Device-Token"))
        val form = ("http://h/?" + transmit.body.readUtf8()).toHttpUrl()
        assertEquals("transmit-sms", form.queryParameter("action-companion"))
        val item = JsonParser.parseString(form.queryParameter("messages")).asJsonArray[0].asJsonObject
        assertEquals("BK1", item["id"].asString)
        val confirm = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/index.php?action-companion=confirm-payment", confirm.path)

        waitUntil("row confirmed") { stored("BK1")?.status == "CONFIRMED" }
        waitUntil("row leaves pending tab") { activity.shownTrxIds().isEmpty() }
    }

    @Test
    fun syncNeedsTokenRetriesFailedRowsAndMarksUnconfirmedOnesUnmatched() {
        insert(payment("BK2", "PENDING"))
        val activity = startMain()

        prefs().edit().remove("device_token").commit()
        activity.sync()
        assertEquals(0, server.requestCount)
        assertEquals("PENDING", stored("BK2")?.status)

        prefs().edit().putString("device_token", "tok").commit()
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START))
        activity.sync()
        assertEquals("FAILED", stored("BK2")?.status)

        server.enqueue(reply("""{"status":"false","message":"unknown"}"""))
        server.enqueue(reply("""{"status":"unmatched"}"""))
        activity.sync()
        assertEquals("UNMATCHED", stored("BK2")?.status)
        assertEquals(3, server.requestCount)

        activity.sync()
        assertEquals(3, server.requestCount)
    }
}
