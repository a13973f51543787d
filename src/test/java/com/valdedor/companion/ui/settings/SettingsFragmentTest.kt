package com.valdedor.companion.ui.settings

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import com.valdedor.companion.AppTestRunner
import com.valdedor.companion.R
import com.valdedor.companion.ui.*
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** SettingsFragment (Settings tab): server URL, SIM providers and the simulated bKash SMS. */
@RunWith(AppTestRunner::class)
class SettingsFragmentTest {


    private fun MainActivity.click(id: Int) {
        findViewById<View>(id)!!.performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun savesServerUrlAndSimProviders() {
        val activity = startMain().openTab(R.id.nav_setting)
        val url = activity.findViewById<EditText>(R.id.et_server_url)!!
        url.setText("  https://shop.example/pay/  ")
        activity.click(R.id.btn_save_server)
        assertEquals("https://shop.example/pay/", prefs().getString("server_url", null))
        assertEquals("Server URL updated successfully", ShadowToast.getTextOfLatestToast())
        url.setText("   ")
        activity.click(R.id.btn_save_server)
        assertEquals("https://shop.example/pay/", prefs().getString("server_url", null))

        activity.findViewById<Spinner>(R.id.spinner_sim1)!!.setSelection(5)
        activity.findViewById<Spinner>(R.id.spinner_sim2)!!.setSelection(0)
        ShadowLooper.idleMainLooper()
        assertEquals("Disabled", prefs().getString("sim1_provider", null))
        assertEquals("bKash Personal", prefs().getString("sim2_provider", null))

        val reopened = startMain().openTab(R.id.nav_setting)
        assertEquals("https://shop.example/pay/", reopened.findViewById<EditText>(R.id.et_server_url)!!.text.toString())
        assertEquals(5, reopened.findViewById<Spinner>(R.id.spinner_sim1)!!.selectedItemPosition)
        assertEquals(0, reopened.findViewById<Spinner>(R.id.spinner_sim2)!!.selectedItemPosition)
        assertEquals("bKash Personal", prefs().getString("sim2_provider", null))
    }

    @Test
    fun simulateSmsStoresParsedBkashPayment() {
        val activity = startMain().openTab(R.id.nav_setting)
        prefs().edit().remove("device_token").commit()
        activity.click(R.id.btn_simulate_sms)

        waitUntil("simulated payment stored") { runBlocking { dao.getRecentPaymentsFlow().first() }.isNotEmpty() }
        val row = runBlocking { dao.getRecentPaymentsFlow().first() }.single()
        assertEquals(listOf("bKash", "PENDING"), listOf(row.provider, row.status))
        assertTrue(row.trxId, Regex("BLA7\\d{6}").matches(row.trxId))
        assertTrue(row.amount in 50.0..2499.0)
        assertEquals(15200.0, row.balance, 0.0)
        waitUntil("toast") { ShadowToast.getTextOfLatestToast()?.contains(row.trxId) == true }
    }
}
