/*
 * Lock screen that forwards to MainActivity once the user proves identity, through the system
 * biometric prompt or a numeric PIN checked against the valdedor_prefs preferences. Three views
 * open the biometric prompt and one button opens the PIN dialog. Both success routes end in
 * performUnlock, which opens MainActivity in a cleared task with the biometric_unlocked extra and
 * closes this screen. A looping pulse on the sensor glow is started in onCreate and runs on its
 * own, apart from the unlock logic.
 */
package com.valdedor.companion.ui.security

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valdedor.companion.databinding.ActivityBiometricLockBinding
import com.valdedor.companion.ui.MainActivity

class BiometricLockActivity : AppCompatActivity() {

    private lateinit var binding: ActivityBiometricLockBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBiometricLockBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Start sensor pulse animation loop
        startSensorPulseAnimation()

        setupListeners()
    }

    private fun startSensorPulseAnimation() {
        // Sensor scale pulsation
        val scaleXHolder = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.08f, 1f)
        val scaleYHolder = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.08f, 1f)
        val alphaHolder = PropertyValuesHolder.ofFloat(View.ALPHA, 0.8f, 1f, 0.8f)

        // Every property goes out and back (1 → 1.08 → 1, 0.8 → 1 → 0.8), so each 1800 ms cycle
        // ends where it began and the endless repeat shows no jump.
        val animator = ObjectAnimator.ofPropertyValuesHolder(binding.sensorGlow, scaleXHolder, scaleYHolder, alphaHolder).apply {
            duration = 1800
            repeatCount = ObjectAnimator.INFINITE
        }
        animator.start()
    }

    /**
     * The button, the glow and the fingerprint icon share one handler, so a tap on any of them
     * opens the same prompt.
     */
    private fun setupListeners() {
        // Fingerprint Verification
        binding.btnVerifyFingerprint.setOnClickListener {
            verifyBiometric()
        }

        binding.sensorGlow.setOnClickListener {
            verifyBiometric()
        }

        binding.ivFingerprintIcon.setOnClickListener {
            verifyBiometric()
        }

        // PIN Lock dialog presentation
        binding.btnUsePin.setOnClickListener {
            showPinDialog()
        }
    }

    /** Unlocks only when the system's biometric prompt reports success. */
    private fun verifyBiometric() {
        // Only success and error are overridden, so a finger that is not recognised runs no code
        // here, and the prompt itself handles retrying.
        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) = performUnlock()
            // Pressing the prompt's Cancel button also arrives here as an error, so it too shows
            // the system's error text.
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                Toast.makeText(this@BiometricLockActivity, errString, Toast.LENGTH_SHORT).show()
            }
        }
        // A new prompt is built on each call. Callbacks run on the main executor, so performUnlock
        // can show toasts and start activities directly.
        BiometricPrompt(this, ContextCompat.getMainExecutor(this), callback).authenticate(
            BiometricPrompt.PromptInfo.Builder().setTitle("Verify fingerprint").setNegativeButtonText("Cancel").build()
        )
    }

    /**
     * The single exit point for both the biometric route and the PIN route.
     */
    private fun performUnlock() {
        Toast.makeText(this, "Biometric authentication verified!", Toast.LENGTH_SHORT).show()
        
        // Redirect to main activity in a fresh task
        val intent = Intent(this, MainActivity::class.java).apply {
            putExtra("biometric_unlocked", true)
            // CLEAR_TASK with NEW_TASK removes the current task's activities, so pressing back in
            // MainActivity cannot return to this lock screen.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
        finish()
    }

    private fun showPinDialog() {
        val input = EditText(this).apply {
            hint = "Enter 4-digit PIN"
            // The field accepts digits only and masks them as they are typed.
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            setPadding(50, 40, 50, 40)
        }

        // Both dialog buttons close the dialog when pressed, so after a wrong or empty PIN the
        // user must open it again.
        MaterialAlertDialogBuilder(this)
            .setTitle("Enter Security PIN")
            .setView(input)
            .setPositiveButton("Unlock") { _, _ ->
                val typedPin = input.text.toString().trim()
                // Only the PIN saved under security_pin unlocks; without one, none does
                val savedPin = getSharedPreferences("valdedor_prefs", MODE_PRIVATE).getString("security_pin", null)
                // Kotlin's == compares string contents. A null saved PIN never equals the
                // non-empty input, so that case shows "Incorrect PIN".
                if (typedPin.isNotEmpty()) {
                    if (typedPin == savedPin) performUnlock()
                    else Toast.makeText(this, "Incorrect PIN", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this, "PIN cannot be empty", Toast.LENGTH_SHORT).show()
                }
            }
            .setNegativeButton("Cancel", null)
            .show()
    }
}
