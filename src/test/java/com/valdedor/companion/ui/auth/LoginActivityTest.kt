package com.valdedor.companion.ui.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.valdedor.companion.AppTestRunner
import com.valdedor.companion.R
import com.valdedor.companion.ui.waitUntil
import com.valdedor.companion.ui.MainActivity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** Login by typed or scanned panel URL and OTP against the server's login-device and account-information calls. */
@RunWith(AppTestRunner::class)
class LoginActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("valdedor_prefs", Context.MODE_PRIVATE)
    private val server = MockWebServer()

    @Before
    fun startServer() = server.start()

    @After
    fun stopServer() = server.shutdown()

    private fun LoginActivity.field(id: Int) = findViewById<EditText>(id)!!

    private fun LoginActivity.submit(url: String, otp: String) {
        field(R.id.et_server_url).setText(url)
        field(R.id.et_otp).setText(otp)
        findViewById<View>(R.id.btn_login)!!.performClick()
    }

    private fun LoginActivity.scan(text: String) {
        findViewById<View>(R.id.btn_qr_scan)!!.performClick()
        val request = shadowOf(this).nextStartedActivity
        assertEquals(QrScannerActivity::class.java.name, request.component?.className)
        shadowOf(this).receiveResult(request, Activity.RESULT_OK, Intent().putExtra("extra_qr_result", text))
    }

    private fun login() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    @Test
    fun emptyUrlOrOtpSetsFieldErrorAndSendsNothing() {
        val activity = login()
        activity.submit("", "482913")
        assertEquals("Panel URL is required", activity.field(R.id.et_server_url).error)
        activity.submit(server.url("/").toString(), " ")
        assertEquals("OTP password is required", activity.field(R.id.et_otp).error)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(prefs.contains("server_url"))
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS))
    }

    @Test
    fun goodLoginSavesTokenAndAccountNameAndOpensMain() {
        server.enqueue(MockResponse().setBody("""{"token":"tok-1","message":"ok"}"""))
        server.enqueue(MockResponse().setBody("""{"status":"true","fullname":"Rahim Traders","email":"r@x.com","stored_count":3,"used_count":1,"error_count":0}"""))
        val activity = login()
        activity.submit(server.url("/").toString(), "482913")
        waitUntil("activity finishes") { activity.isFinishing }

        val loginBody = server.takeRequest(1, TimeUnit.SECONDS)!!.body.readUtf8()
        assertTrue(loginBody, loginBody.contains("action-companion=login-device") && loginBody.contains("otp=482913"))
        val info = server.takeRequest(1, TimeUnit.SECONDS)!!
        assertTrue(info.body.readUtf8().contains("action-companion=account-information"))
        assertEquals("tok-1", info.getHeader("X-Device-Token"))
        assertEquals("tok-1", prefs.getString("device_token", null))
        assertEquals("Rahim Traders", prefs.getString("user_name", null))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun scannedUrlAndOtpFillBothFieldsAndARefusalShowsTheServerMessage() {
        server.enqueue(MockResponse().setBody("""{"token":null,"message":"Invalid OTP"}"""))
        val activity = login()
        val url = server.url("/").toString()
        activity.scan("  $url----739204 \n")
        assertEquals(url, activity.field(R.id.et_server_url).text.toString())
        assertEquals("739204", activity.field(R.id.et_otp).text.toString())

        waitUntil("toast") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Login Error: Invalid OTP", ShadowToast.getTextOfLatestToast())
        assertTrue(server.takeRequest(1, TimeUnit.SECONDS)!!.body.readUtf8().contains("otp=739204"))
        assertFalse(prefs.contains("device_token"))
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
    }
}
