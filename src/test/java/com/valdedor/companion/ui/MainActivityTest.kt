package com.valdedor.companion.ui

import android.content.Intent
import com.valdedor.companion.AppTestRunner
import com.valdedor.companion.R
import com.valdedor.companion.service.PaymentForegroundService
import com.valdedor.companion.ui.analytic.AnalyticFragment
import com.valdedor.companion.ui.home.HomeFragment
import com.valdedor.companion.ui.onboarding.GetStartedActivity
import com.valdedor.companion.ui.senders.SendersFragment
import com.valdedor.companion.ui.settings.SettingsFragment
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** MainActivity: token gate and bottom navigation between the four screens. */
@RunWith(AppTestRunner::class)
class MainActivityTest {


    private fun MainActivity.shown() = supportFragmentManager.findFragmentById(R.id.fragment_container)

    @Test
    fun bottomNavShowsEachTabsFragment() {
        val activity = startMain()
        assertEquals(PaymentForegroundService::class.java.name, shadowOf(app).nextStartedService.component?.className)
        assertTrue(activity.shown() is HomeFragment)
        listOf(
            R.id.nav_senders to SendersFragment::class.java,
            R.id.nav_analytic to AnalyticFragment::class.java,
            R.id.nav_setting to SettingsFragment::class.java,
            R.id.nav_home to HomeFragment::class.java,
        ).forEach { (item, screen) ->
            val shown = activity.openTab(item).shown()
            assertEquals(screen, shown?.javaClass)
            assertTrue(shown!!.isResumed && shown.view != null)
        }
    }

    @Test
    fun withoutTokenRedirectsToOnboardingAndFinishes() {
        for (token in listOf(null, "  ")) {
            prefs().edit().putString("device_token", token).commit()
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val next = shadowOf(activity).nextStartedActivity
            assertEquals(GetStartedActivity::class.java.name, next.component?.className)
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags)
            assertTrue(activity.isFinishing)
            assertNull(shadowOf(app).nextStartedService)
        }
    }

    @Test
    fun recreationKeepsTheOpenTab() {
        prefs().edit().putString("device_token", "tok").commit()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().openTab(R.id.nav_analytic)
        controller.recreate()
        ShadowLooper.idleMainLooper()
        assertTrue(controller.get().shown() is AnalyticFragment)
    }
}
