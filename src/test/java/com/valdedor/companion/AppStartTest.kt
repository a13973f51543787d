package com.valdedor.companion

import android.content.Context
import androidx.work.WorkManager
import com.valdedor.companion.service.PaymentForegroundService
import com.valdedor.companion.ui.MainActivity
import com.valdedor.companion.ui.onboarding.GetStartedActivity
import com.valdedor.companion.ui.onboarding.PermissionsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class AppStartTest {

    private val app = RuntimeEnvironment.getApplication() as ValdedorApp

    @Test
    fun startWithoutTokenStartsNoServiceButEnqueuesSync() {
        assertNull(shadowOf(app).nextStartedService)
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("valdedor_sync").get()
        assertEquals(1, work.size)
    }

    @Test
    fun startWithTokenStartsPaymentService() {
        app.getSharedPreferences("valdedor_prefs", Context.MODE_PRIVATE).edit().putString("device_token", "t").commit()
        app.onCreate()
        val started = shadowOf(app).nextStartedService
        assertEquals(PaymentForegroundService::class.java.name, started.component?.className)
    }

    @Test
    fun getStartedFillsLogoColumnsAndContinuesToPermissions() {
        val activity = Robolectric.buildActivity(GetStartedActivity::class.java).setup().get()
        val col1 = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_col_1)!!
        assertTrue(col1.adapter!!.itemCount > 0)
        activity.findViewById<android.view.View>(R.id.btn_continue)!!.performClick()
        assertEquals(PermissionsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun getStartedWithTokenGoesToMain() {
        app.getSharedPreferences("valdedor_prefs", Context.MODE_PRIVATE).edit().putString("device_token", "t").commit()
        val activity = Robolectric.buildActivity(GetStartedActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }
}
