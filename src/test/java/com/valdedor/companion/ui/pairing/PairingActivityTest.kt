package com.valdedor.companion.ui.pairing

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.EditText
import com.valdedor.companion.AppTestRunner
import com.valdedor.companion.R
import com.valdedor.companion.ui.waitUntil
import com.valdedor.companion.data.remote.NetworkClient
import com.valdedor.companion.service.PaymentForegroundService
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** Pairing with an OTP on the saved server stores the device token. */
@RunWith(AppTestRunner::class)
class PairingActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("valdedor_prefs", Context.MODE_PRIVATE)
    private val server = MockWebServer()

    @Before
    fun startServer() {
        server.start()
        NetworkClient(app).setServerUrl(server.url("/").toString())
    }

    @After
    fun stopServer() = server.shutdown()

    private fun pair(otp: String): PairingActivity {
        val activity = Robolectric.buildActivity(PairingActivity::class.java).setup().get()
        assertEquals(server.url("/").toString(), activity.findViewById<EditText>(R.id.et_pairing_server)!!.text.toString())
        activity.findViewById<EditText>(R.id.et_pairing_otp)!!.setText(otp)
        activity.findViewById<View>(R.id.btn_submit_pair)!!.performClick()
        return activity
    }

    @Test
    fun pairingWithOtpSavesDeviceTokenAndStartsService() {
        server.enqueue(MockResponse().setBody("""{"token":"dev-77","message":"paired"}"""))
        val activity = pair("551204")
        waitUntil("activity finishes") { activity.isFinishing }
        val body = server.takeRequest(1, TimeUnit.SECONDS)!!.body.readUtf8()
        assertTrue(body, body.contains("action-companion=login-device") && body.contains("otp=551204"))
        assertEquals("dev-77", prefs.getString("device_token", null))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(PaymentForegroundService::class.java.name, shadowOf(app).nextStartedService.component?.className)
    }

    @Test
    fun refusedPairingShowsServerMessageAndSavesNoToken() {
        server.enqueue(MockResponse().setBody("""{"token":"","message":"Invalid OTP"}"""))
        val activity = pair("000000")
        waitUntil("toast") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Pairing Error: Invalid OTP", ShadowToast.getTextOfLatestToast())
        assertFalse(prefs.contains("device_token"))
        assertFalse(activity.isFinishing)
    }
}
