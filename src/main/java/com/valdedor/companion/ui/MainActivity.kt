/*
 * Checks for a stored device token before showing the main screen. Without one it opens onboarding
 * and closes this activity; with one it inflates the layout, starts the payment foreground service
 * and wires the bottom navigation so each tab swaps one of four fragments into a single container.
 * Each fragment instance is created once with the activity and reused on every tab switch.
 */
package com.valdedor.companion.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.valdedor.companion.R
import com.valdedor.companion.databinding.ActivityMainBinding
import com.valdedor.companion.service.PaymentForegroundService
import com.valdedor.companion.ui.analytic.AnalyticFragment
import com.valdedor.companion.ui.home.HomeFragment
import com.valdedor.companion.ui.onboarding.GetStartedActivity
import com.valdedor.companion.ui.senders.SendersFragment
import com.valdedor.companion.ui.settings.SettingsFragment

class MainActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMainBinding

    /**
     * These are built when the activity object is constructed, so returning to a tab re-adds the
     * same instance rather than a fresh one.
     */
    private val homeFragment = HomeFragment()
    private val sendersFragment = SendersFragment()
    private val analyticFragment = AnalyticFragment()
    private val settingFragment = SettingsFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val prefs = getSharedPreferences("valdedor_prefs", MODE_PRIVATE)
        // A missing key and a stored null both become an empty string, so the blank check below
        // treats them alike.
        val token = prefs.getString("device_token", "") ?: ""

        if (token.isBlank()) {
            val intent = Intent(this, GetStartedActivity::class.java).apply {
                // CLEAR_TASK with NEW_TASK empties the back stack so Back from onboarding cannot
                // return here; the finish and return that follow keep onCreate from touching
                // binding, which is never initialized on this path.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            startActivity(intent)
            finish()
            return
        }

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Start Keep-Alive Service
        startKeepAliveService()

        setupBottomNav()

        // After recreation the fragment manager restores the shown fragment itself, and loading
        // home again would discard the user's current tab.
        if (savedInstanceState == null) {
            loadFragment(homeFragment)
        }
    }

    private fun startKeepAliveService() {
        val serviceIntent = Intent(this, PaymentForegroundService::class.java)
        // API 26 (O) added startForegroundService; older versions only offer startService.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            startForegroundService(serviceIntent)
        } else {
            startService(serviceIntent)
        }
    }

    private fun setupBottomNav() {
        // Returning false for an unknown id leaves that item unselected, while true marks the
        // tapped item as selected.
        binding.bottomNav.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_home -> loadFragment(homeFragment)
                R.id.nav_senders -> loadFragment(sendersFragment)
                R.id.nav_analytic -> loadFragment(analyticFragment)
                R.id.nav_setting -> loadFragment(settingFragment)
                else -> return@setOnItemSelectedListener false
            }
            true
        }
    }

    /**
     * replace removes whatever fragment is currently in the container before adding the given one.
     */
    private fun loadFragment(fragment: androidx.fragment.app.Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commit()
    }
}
