package com.valdedor.companion.ui.onboarding

import android.Manifest
import android.content.DialogInterface
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.valdedor.companion.AppTestRunner
import com.valdedor.companion.R
import com.valdedor.companion.ui.auth.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The permissions screen gates the way to login on SMS and notification-listener access. */
@RunWith(AppTestRunner::class)
class PermissionsActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val ownListener = "com.valdedor.companion/com.valdedor.companion.service.PaymentNotificationListener"

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun clickContinue(activity: PermissionsActivity) {
        activity.findViewById<View>(R.id.btn_continue_to_login)!!.performClick()
        idle()
    }

    private fun missingAccessDialog(): AlertDialog {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("Required Access Missing", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        return dialog
    }

    @Test
    fun continuingWithoutAccessShowsMissingDialogAndOnlyContinueAnywayOpensLogin() {
        val activity = Robolectric.buildActivity(PermissionsActivity::class.java).setup().get()
        clickContinue(activity)
        val dialog = missingAccessDialog()
        assertNull(shadowOf(activity).nextStartedActivity)

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)

        clickContinue(activity)
        missingAccessDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun continuingWithSmsAndNotificationAccessOpensLogin() {
        shadowOf(app).grantPermissions(Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS)
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners", "other.app/.Listener:$ownListener")
        val activity = Robolectric.buildActivity(PermissionsActivity::class.java).setup().get()
        clickContinue(activity)
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun oneSmsPermissionOrAnotherAppsListenerStillCountsAsMissing() {
        shadowOf(app).grantPermissions(Manifest.permission.RECEIVE_SMS)
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners", ownListener)
        val activity = Robolectric.buildActivity(PermissionsActivity::class.java).setup().get()
        clickContinue(activity)
        val first = missingAccessDialog()
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS)
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners", "other.app/other.app.Listener")
        clickContinue(activity)
        assertNotSame(first, missingAccessDialog())
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
