package com.valdedor.companion.ui.verification

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.location.LocationManager
import android.provider.MediaStore
import android.view.View
import com.valdedor.companion.AppTestRunner
import com.valdedor.companion.R
import com.valdedor.companion.ui.waitUntil
import com.valdedor.companion.data.remote.NetworkClient
import com.valdedor.companion.ui.MainActivity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** A captured selfie is posted to merchant-verification; only a 2xx "status":true reply marks the device verified. */
@RunWith(AppTestRunner::class)
class SelfieVerificationActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("valdedor_prefs", Context.MODE_PRIVATE)
    private val server = MockWebServer()

    @Before
    fun startServer() {
        server.start()
        NetworkClient(app).setServerUrl(server.url("/").toString())
        prefs.edit().putString("device_token", "tok-9").commit()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    @After
    fun stopServer() = server.shutdown()

    private fun withCapturedSelfie(
        controller: ActivityController<SelfieVerificationActivity> = Robolectric.buildActivity(SelfieVerificationActivity::class.java)
    ): SelfieVerificationActivity {
        val activity = controller.setup().get()
        val submit = activity.findViewById<View>(R.id.btn_submit_verification)!!
        assertFalse(submit.isEnabled)
        activity.findViewById<View>(R.id.btn_take_selfie)!!.performClick()
        val camera = shadowOf(activity).nextStartedActivity
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        val selfie = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888)
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, Intent().putExtra("data", selfie))
        assertTrue(submit.isEnabled)
        return activity
    }

    private fun submit(activity: SelfieVerificationActivity) {
        ShadowToast.reset()
        activity.findViewById<View>(R.id.btn_submit_verification)!!.performClick()
        waitUntil("toast") { ShadowToast.getTextOfLatestToast() != null }
    }

    @Test
    fun submittedSelfieIsPostedAndVerifiedReplyMarksDeviceVerified() {
        server.enqueue(MockResponse().setBody("""{"status":true,"message":"ok"}"""))
        val activity = withCapturedSelfie()
        submit(activity)

        val request = server.takeRequest(1, TimeUnit.SECONDS)!!
        assertEquals("/api/companion/merchant-verification", request.path)
        assertEquals("tok-9", request.getHeader("X-Device-Token"))
        val payload = JSONObject(request.body.readUtf8())
        assertEquals("tok-9", payload.getString("token"))
        assertTrue(payload.getString("selfie_base64").startsWith("data:image/jpeg;base64,"))
        assertTrue(prefs.getBoolean("is_selfie_verified", false))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun refusedOrNonSuccessReplyLeavesDeviceUnverified() {
        server.enqueue(MockResponse().setBody("""{"status":false,"message":"Face mismatch"}"""))
        server.enqueue(MockResponse().setResponseCode(500).setBody("""{"status":true}"""))
        val activity = withCapturedSelfie()

        submit(activity)
        assertEquals("""Verification response (200): {"status":false,"message":"Face mismatch"}""", ShadowToast.getTextOfLatestToast())
        submit(activity)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Verification response (500)"))

        assertEquals(2, server.requestCount)
        assertFalse(prefs.contains("is_selfie_verified"))
        assertTrue(generateSequence { shadowOf(activity).nextStartedActivity }.none { it.component?.className == MainActivity::class.java.name })
        assertFalse(activity.isFinishing)
    }

    @Test
    fun leavingTheScreenReleasesTheLocationListenerAndDropsALateReply() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        server.enqueue(MockResponse().setBody("""{"status":true}""").setHeadersDelay(300, TimeUnit.MILLISECONDS))
        val controller = Robolectric.buildActivity(SelfieVerificationActivity::class.java)
        val activity = withCapturedSelfie(controller)
        assertEquals(1, locations.locationUpdateListeners.size)

        activity.findViewById<View>(R.id.btn_submit_verification)!!.performClick()
        server.takeRequest(1, TimeUnit.SECONDS)!!
        controller.pause().stop().destroy()
        assertTrue(locations.locationUpdateListeners.isEmpty())

        Thread.sleep(600)
        ShadowLooper.idleMainLooper()
        assertFalse(prefs.contains("is_selfie_verified"))
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
