package com.valdedor.companion.ui.auth

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.EditText
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.valdedor.companion.AppTestRunner
import com.valdedor.companion.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The scanner hands the decoded text back to LoginActivity as "extra_qr_result", behind the camera permission. */
@RunWith(AppTestRunner::class)
class QrScannerActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun barcodeView(scanner: QrScannerActivity) =
        scanner.findViewById<DecoratedBarcodeView>(R.id.barcode_scanner)!!.barcodeView

    private fun decode(scanner: QrScannerActivity, text: String) {
        val field = BarcodeView::class.java.getDeclaredField("resultHandler").apply { isAccessible = true }
        val handler = field.get(barcodeView(scanner)) as Handler
        val result = BarcodeResult(Result(text, null, null, BarcodeFormat.QR_CODE), null)
        Message.obtain(handler, com.google.zxing.client.android.R.id.zxing_decode_succeeded, result).sendToTarget()
        idle()
    }

    @Test
    fun firstNonBlankScanReachesLoginAsQrResult() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.btn_qr_scan)!!.performClick()
        val request = shadowOf(login).nextStartedActivityForResult
        val scanner = Robolectric.buildActivity(QrScannerActivity::class.java, request.intent).setup().get()

        decode(scanner, "  \n")
        assertFalse(scanner.isFinishing)
        decode(scanner, "  739204\n")
        decode(scanner, "999999")
        assertTrue(scanner.isFinishing)
        val scanned = shadowOf(scanner)
        assertEquals(Activity.RESULT_OK, scanned.resultCode)
        assertEquals("739204", scanned.resultIntent.getStringExtra(QrScannerActivity.EXTRA_QR_RESULT))

        shadowOf(login).receiveResult(request.intent, scanned.resultCode, scanned.resultIntent)
        assertEquals("739204", login.findViewById<EditText>(R.id.et_otp)!!.text.toString())
        assertEquals("Scanned OTP. Tap Login to connect.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun withoutCameraPermissionItAsksAndClosesOnDenialOrStartsOnGrant() {
        val denied = Robolectric.buildActivity(QrScannerActivity::class.java).setup().get()
        val deniedRequest = shadowOf(denied).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), deniedRequest.requestedPermissions)
        assertTrue(barcodeView(denied).isCameraClosed)
        denied.onRequestPermissionsResult(deniedRequest.requestCode, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertTrue(denied.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(denied).resultCode)
        assertEquals("Camera permission required to scan QR code", ShadowToast.getTextOfLatestToast())

        val granted = Robolectric.buildActivity(QrScannerActivity::class.java).setup().get()
        val grantedRequest = shadowOf(granted).lastRequestedPermission
        assertTrue(barcodeView(granted).isCameraClosed)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        granted.onRequestPermissionsResult(grantedRequest.requestCode, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertFalse(barcodeView(granted).isCameraClosed)
        assertFalse(granted.isFinishing)
    }
}
