package com.valdedor.companion.service

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.BatteryManager
import android.provider.Settings
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.valdedor.companion.AppTestRunner
import com.valdedor.companion.data.remote.NetworkClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestCoroutineScheduler
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import java.util.concurrent.TimeUnit

/** PaymentForegroundService: runs in the foreground and sends the device heartbeat every 60 s while paired and online. */
@RunWith(AppTestRunner::class)
class PaymentForegroundServiceTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    private val scheduler = TestCoroutineScheduler()

    @Before
    fun setUp() {
        server.start()
        repeat(5) { server.enqueue(MockResponse().setBody("""{"status":"true"}""")) }
        NetworkClient(app).setServerUrl(server.url("/").toString())
    }

    @After
    fun tearDown() = server.shutdown()

    /** The heartbeat loop's scope is swapped for one on virtual time before onCreate, so its 60 s delay can be advanced. */
    private fun startService(): ServiceController<PaymentForegroundService> {
        val controller = Robolectric.buildService(PaymentForegroundService::class.java)
        PaymentForegroundService::class.java.getDeclaredField("serviceScope").apply { isAccessible = true }
            .set(controller.get(), CoroutineScope(StandardTestDispatcher(scheduler) + Job()))
        return controller.create().startCommand(0, 0)
    }

    private fun advance(ms: Long) {
        scheduler.advanceTimeBy(ms)
        scheduler.runCurrent()
    }

    private fun ping(): JsonObject {
        val request = server.takeRequest(5, TimeUnit.SECONDS) ?: throw AssertionError("no ping")
        assertEquals("/index.php?action-companion=device-ping", request.path)
        repeat(10) { Thread.sleep(20); scheduler.runCurrent() }
        return JsonParser.parseString(request.body.readUtf8()).asJsonObject
    }

    private fun assertNoPing() = assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS))

    @Test
    fun heartbeatSendsDeviceBatteryAndSimProvidersEveryMinute() {
        NetworkClient(app).setDeviceToken("tok-9")
        app.getSharedPreferences("valdedor_prefs", Context.MODE_PRIVATE).edit()
            .putString("sim1_provider", "Nagad").putString("sim2_provider", "Rocket").commit()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "android-id-7")
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 3)
            .putExtra(BatteryManager.EXTRA_SCALE, 4).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_FULL))

        val service = startService().get()
        assertEquals(9021, shadowOf(service).lastForegroundNotificationId)

        advance(59_999)
        assertNoPing()
        advance(1)
        val body = ping()
        assertEquals("android-id-7", body["device_id"].asString)
        assertEquals("tok-9", body["token"].asString)
        assertEquals(75, body["battery_level"].asInt)
        assertEquals(true, body["is_charging"].asBoolean)
        assertEquals("Nagad", body["sim1"].asString)
        assertEquals("Rocket", body["sim2"].asString)

        advance(60_000)
        ping()
    }

    @Test
    fun pingsNeedTokenAndNetworkAndStopWithTheService() {
        val controller = startService()
        advance(60_000)
        assertNoPing()

        NetworkClient(app).setDeviceToken("tok-9")
        advance(60_000)
        val body = ping()
        assertEquals(listOf("bKash", "Nagad"), listOf(body["sim1"].asString, body["sim2"].asString))
        assertEquals(100, body["battery_level"].asInt)
        assertEquals(false, body["is_charging"].asBoolean)

        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val callback = shadowOf(cm).networkCallbacks.single { it.javaClass.name.startsWith(PaymentForegroundService::class.java.name) }
        callback.onLost(cm.activeNetwork!!)
        advance(60_000)
        assertNoPing()

        val workManager = WorkManager.getInstance(app)
        workManager.cancelUniqueWork("valdedor_sync").result.get()
        callback.onAvailable(cm.activeNetwork!!)
        assertTrue(workManager.getWorkInfosForUniqueWork("valdedor_sync").get().any { it.state == WorkInfo.State.ENQUEUED })
        advance(60_000)
        ping()

        controller.destroy()
        advance(60_000)
        assertNoPing()
    }
}
