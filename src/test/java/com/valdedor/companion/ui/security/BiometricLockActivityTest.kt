package com.valdedor.companion.ui.security

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.valdedor.companion.AppTestRunner
import com.valdedor.companion.R
import com.valdedor.companion.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The lock screen unlocks only through the biometric prompt or the saved PIN. */
@RunWith(AppTestRunner::class)
class BiometricLockActivityTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun findEditText(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findEditText(view.getChildAt(it)) }
        else -> null
    }

    private fun unlockWithPin(activity: BiometricLockActivity, pin: String) {
        activity.findViewById<View>(R.id.btn_use_pin)!!.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        findEditText(dialog.window!!.decorView)!!.setText(pin)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun onlyTheSavedPinUnlocksAndTheFingerprintButtonNeedsTheSensor() {
        val activity = Robolectric.buildActivity(BiometricLockActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.btn_verify_fingerprint)!!.performClick()
        idle()
        unlockWithPin(activity, "  ")
        assertEquals("PIN cannot be empty", ShadowToast.getTextOfLatestToast())
        unlockWithPin(activity, "1234")
        assertEquals("Incorrect PIN", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)

        activity.getSharedPreferences("valdedor_prefs", 0).edit().putString("security_pin", "4821").commit()

        unlockWithPin(activity, "4821")
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(next.getBooleanExtra("biometric_unlocked", false))
        assertTrue(activity.isFinishing)
    }
}
