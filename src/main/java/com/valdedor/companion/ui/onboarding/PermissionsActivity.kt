/*
 * Walks the user through granting SMS permissions, notification-listener access,
 * battery-optimization exemption and autostart, then hands off to LoginActivity. The runtime
 * request and the system settings screens run outside this activity, so
 * checkAndRefreshAllPermissions re-reads live state in two places: after the permission result and
 * on every onResume. That method then repaints each badge and button. Autostart cannot be queried,
 * so it is tracked as a "valdedor_prefs" flag that is set when its button is tapped. Only SMS and
 * notification access gate the continue button, and even those can be bypassed through the dialog.
 */
package com.valdedor.companion.ui.onboarding

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.valdedor.companion.R
import com.valdedor.companion.databinding.ActivityPermissionsBinding
import com.valdedor.companion.engine.AutostartHelper
import com.valdedor.companion.ui.auth.LoginActivity

class PermissionsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPermissionsBinding

    /**
     * Registered as a field initializer so it exists before the activity is started, which
     * registerForActivityResult requires. The callback ignores the returned grant map and
     * re-queries every status instead.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            checkAndRefreshAllPermissions()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPermissionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnBack.setOnClickListener {
            finish()
        }

        binding.btnActionSms.setOnClickListener {
            requestSmsPermissions()
        }

        binding.btnActionNotification.setOnClickListener {
            openNotificationListenerSettings()
        }

        binding.btnActionBattery.setOnClickListener {
            requestIgnoreBatteryOptimization()
        }

        binding.btnActionAutostart.setOnClickListener {
            openAutostartSettings()
        }

        // Battery and autostart status are not checked here, so they never block navigation.
        binding.btnContinueToLogin.setOnClickListener {
            val smsGranted = isSmsGranted()
            val notificationAccessGranted = isNotificationAccessGranted()

            if (smsGranted && notificationAccessGranted) {
                navigateToLogin()
            } else {
                showIncompletePermissionsDialog()
            }
        }
    }

    /**
     * Returning from any settings screen opened below lands here, which is how changes made
     * outside the app reach the badges.
     */
    override fun onResume() {
        super.onResume()
        checkAndRefreshAllPermissions()
    }

    /**
     * Each section fully sets both branches (text, colors, background and enabled state), so
     * repeated calls leave no stale styling. Granted sections disable their button, so the user
     * cannot re-trigger a satisfied step. Nothing is enabled or disabled in the autostart section,
     * so its button always keeps whatever enabled state it had.
     */
    private fun checkAndRefreshAllPermissions() {
        val smsGranted = isSmsGranted()
        val notificationAccessGranted = isNotificationAccessGranted()
        val batteryOptimizationsIgnored = isBatteryOptimizationsIgnored()
        val prefs = getSharedPreferences("valdedor_prefs", MODE_PRIVATE)
        // This flag means only that the autostart button was tapped once, not that the device
        // setting was actually changed.
        val autostartConfigured = prefs.getBoolean("autostart_configured", false)

        // Update SMS Status
        if (smsGranted) {
            binding.badgeSms.text = "Active ✓"
            binding.badgeSms.setTextColor(ContextCompat.getColor(this, R.color.status_green))
            binding.badgeSms.setBackgroundResource(R.drawable.bg_status_green)
            binding.btnActionSms.text = "Permission Granted"
            binding.btnActionSms.isEnabled = false
            binding.btnActionSms.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.divider))
            binding.btnActionSms.setTextColor(ContextCompat.getColor(this, R.color.text_muted))
        } else {
            binding.badgeSms.text = "Action Required"
            binding.badgeSms.setTextColor(ContextCompat.getColor(this, R.color.accent_binance_text))
            binding.badgeSms.setBackgroundResource(R.drawable.bg_status_yellow)
            binding.btnActionSms.text = "Grant SMS Permission"
            binding.btnActionSms.isEnabled = true
            binding.btnActionSms.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.primary))
            binding.btnActionSms.setTextColor(ContextCompat.getColor(this, R.color.white))
        }

        // Update Notification Listener Status
        if (notificationAccessGranted) {
            binding.badgeNotification.text = "Active ✓"
            binding.badgeNotification.setTextColor(ContextCompat.getColor(this, R.color.status_green))
            binding.badgeNotification.setBackgroundResource(R.drawable.bg_status_green)
            binding.btnActionNotification.text = "Access Granted"
            binding.btnActionNotification.isEnabled = false
            binding.btnActionNotification.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.divider))
            binding.btnActionNotification.setTextColor(ContextCompat.getColor(this, R.color.text_muted))
        } else {
            binding.badgeNotification.text = "Action Required"
            binding.badgeNotification.setTextColor(ContextCompat.getColor(this, R.color.accent_binance_text))
            binding.badgeNotification.setBackgroundResource(R.drawable.bg_status_yellow)
            binding.btnActionNotification.text = "Enable Notification Access"
            binding.btnActionNotification.isEnabled = true
            binding.btnActionNotification.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.primary))
            binding.btnActionNotification.setTextColor(ContextCompat.getColor(this, R.color.white))
        }

        // Update Battery Doze Status
        if (batteryOptimizationsIgnored) {
            binding.badgeBattery.text = "Unrestricted ✓"
            binding.badgeBattery.setTextColor(ContextCompat.getColor(this, R.color.status_green))
            binding.badgeBattery.setBackgroundResource(R.drawable.bg_status_green)
            binding.btnActionBattery.text = "Battery Saver Off"
            binding.btnActionBattery.isEnabled = false
            binding.btnActionBattery.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.divider))
            binding.btnActionBattery.setTextColor(ContextCompat.getColor(this, R.color.text_muted))
        } else {
            binding.badgeBattery.text = "Action Required"
            binding.badgeBattery.setTextColor(ContextCompat.getColor(this, R.color.accent_binance_text))
            binding.badgeBattery.setBackgroundResource(R.drawable.bg_status_yellow)
            binding.btnActionBattery.text = "Disable Battery Saver"
            binding.btnActionBattery.isEnabled = true
            binding.btnActionBattery.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.primary))
            binding.btnActionBattery.setTextColor(ContextCompat.getColor(this, R.color.white))
        }

        // Update Autostart Status
        if (autostartConfigured) {
            binding.badgeAutostart.text = "Configured ✓"
            binding.badgeAutostart.setTextColor(ContextCompat.getColor(this, R.color.status_green))
            binding.badgeAutostart.setBackgroundResource(R.drawable.bg_status_green)
            binding.btnActionAutostart.text = "Autostart Configured"
        } else {
            binding.badgeAutostart.text = "Setup Recommended"
            binding.badgeAutostart.setTextColor(ContextCompat.getColor(this, R.color.primary))
            binding.badgeAutostart.setBackgroundResource(R.drawable.bg_status_yellow)
            binding.btnActionAutostart.text = "Open Autostart Settings"
        }
    }

    /**
     * Both RECEIVE_SMS and READ_SMS must be granted. READ_PHONE_STATE and POST_NOTIFICATIONS are
     * requested alongside them but ignored here, so denying those still shows SMS as active.
     */
    private fun isSmsGranted(): Boolean {
        val receiveSmsGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) == PackageManager.PERMISSION_GRANTED
        val readSmsGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED
        return receiveSmsGranted && readSmsGranted
    }

    private fun isNotificationAccessGranted(): Boolean {
        val myPackageName = packageName
        // The secure setting holds colon-separated flattened component names, e.g.
        // "a.b/.Svc:c.d/.Other". Null or empty means no listener is enabled, and the method
        // returns false.
        val flat = Settings.Secure.getString(contentResolver, "enabled_notification_listeners")
        if (!flat.isNullOrEmpty()) {
            val names = flat.split(":")
            for (name in names) {
                // Entries that fail to parse give null and are skipped. The match is by package
                // only, so any enabled listener component from this app counts as access granted.
                val cn = ComponentName.unflattenFromString(name)
                if (cn != null && cn.packageName == myPackageName) {
                    return true
                }
            }
        }
        return false
    }

    private fun isBatteryOptimizationsIgnored(): Boolean {
        // A safe cast plus the == true comparison make a missing PowerManager read as not exempt
        // instead of throwing.
        val pm = getSystemService(Context.POWER_SERVICE) as? PowerManager
        return pm?.isIgnoringBatteryOptimizations(packageName) == true
    }

    private fun requestSmsPermissions() {
        val permissionsToRequest = mutableListOf(
            Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_SMS,
            Manifest.permission.READ_PHONE_STATE
        )

        // POST_NOTIFICATIONS is a runtime permission only from API 33, so it is added just there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionsToRequest.add(Manifest.permission.POST_NOTIFICATIONS)
        }

        // One dialog sequence covers all listed permissions, and the result arrives in
        // permissionLauncher's callback.
        permissionLauncher.launch(permissionsToRequest.toTypedArray())
    }

    private fun openNotificationListenerSettings() {
        try {
            // The action is given as a raw string. Any exception from startActivity, such as no
            // activity resolving it, triggers the app-details fallback.
            val intent = Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            // Fall back to the app's details screen
            try {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", packageName, null)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } catch (_: Exception) {}
        }
    }

    private fun requestIgnoreBatteryOptimization() {
        try {
            // This direct-request action needs the "package:" URI naming this app. The fallback
            // opens the general exemption list, which has no data URI, and the user must find the
            // app there.
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            intent.data = Uri.parse("package:$packageName")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            // Fall back to the battery optimization settings list
            try {
                val intent = Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } catch (_: Exception) {}
        }
    }

    private fun openAutostartSettings() {
        val prefs = getSharedPreferences("valdedor_prefs", MODE_PRIVATE)
        // The flag is written before the helper runs, so it is set even if no autostart screen
        // opens. apply() updates the in-memory preferences at once, so the refresh below already
        // reads true.
        prefs.edit().putBoolean("autostart_configured", true).apply()
        AutostartHelper.openAutostartSettings(this)
        checkAndRefreshAllPermissions()
    }

    private fun showIncompletePermissionsDialog() {
        // "Complete Setup" only dismisses, leaving the user on this screen to finish the steps.
        // "Continue Anyway" proceeds despite the missing access.
        AlertDialog.Builder(this)
            .setTitle("Required Access Missing")
            .setMessage("SMS and Notification Access are essential to automatically detect incoming bKash, Nagad and Binance payments. Without them, payments cannot be verified automatically.\n\nDo you want to continue anyway or complete the setup?")
            .setPositiveButton("Complete Setup") { dialog, _ ->
                dialog.dismiss()
            }
            .setNegativeButton("Continue Anyway") { _, _ ->
                navigateToLogin()
            }
            .show()
    }

    private fun navigateToLogin() {
        val intent = Intent(this, LoginActivity::class.java)
        startActivity(intent)
        // Finishing removes this screen from the back stack, so back from login does not return
        // here.
        finish()
    }
}
