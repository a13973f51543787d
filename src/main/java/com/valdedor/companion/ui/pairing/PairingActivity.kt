/*
 * Collects a server address and a one-time pairing code, checks that both are non-blank, saves the
 * address, then calls the device login endpoint in a coroutine bound to this activity's lifecycle.
 * setServerUrl runs before getApiService is requested for the call. If the response carries a
 * non-blank token, the token is stored through NetworkClient, the payment foreground service is
 * started and the activity finishes with RESULT_OK. Every other outcome re-enables the form and
 * reports the problem in a toast.
 */
package com.valdedor.companion.ui.pairing

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.valdedor.companion.data.remote.NetworkClient
import com.valdedor.companion.databinding.ActivityPairingBinding
import com.valdedor.companion.service.PaymentForegroundService
import kotlinx.coroutines.launch

/**
 * Device Pairing & Configuration Screen.
 * Allows the user to enter the server URL and the pairing OTP.
 */
class PairingActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPairingBinding
    private lateinit var networkClient: NetworkClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPairingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Built with this activity as its context; its stored server URL fills the server field
        // before the user types anything.
        networkClient = NetworkClient(this)

        // Prefill default/saved server address if exists
        binding.etPairingServer.setText(networkClient.getServerUrl())

        binding.btnSubmitPair.setOnClickListener {
            performPairing()
        }
    }

    private fun performPairing() {
        // The text can be null. Null and whitespace-only input both end as "", so "   " fails the
        // empty checks below.
        val serverUrl = binding.etPairingServer.text?.toString()?.trim() ?: ""
        val otp = binding.etPairingOtp.text?.toString()?.trim() ?: ""

        // Each check sets the field error and returns at once, so only the first missing field is
        // flagged per click. Nothing is saved unless both fields are filled.
        if (serverUrl.isEmpty()) {
            binding.etPairingServer.error = "Server URL is required"
            return
        }
        if (otp.isEmpty()) {
            binding.etPairingOtp.error = "Pairing OTP is required"
            return
        }

        // Set Server URL
        networkClient.setServerUrl(serverUrl)

        // Disable button and show progress
        binding.progressPairing.visibility = View.VISIBLE
        // Disabling the button keeps a second login request from starting while this one is still
        // in flight.
        binding.btnSubmitPair.isEnabled = false

        // Trigger Pairing login request
        lifecycleScope.launch {
            try {
                // The device name joins manufacturer and model with a space. The OS field sends
                // the API level as a decimal string, for example "33".
                val response = networkClient.getApiService().loginDevice(
                    otp = otp,
                    deviceName = "${Build.MANUFACTURER} ${Build.MODEL}",
                    deviceModel = Build.MODEL,
                    deviceOs = Build.VERSION.SDK_INT.toString(),
                    appVersion = "3.5"
                )

                // The form is reset before the response is inspected, so every path that throws no
                // exception leaves the button enabled again.
                binding.progressPairing.visibility = View.GONE
                binding.btnSubmitPair.isEnabled = true

                if (response.isSuccessful) {
                    val body = response.body()
                    val token = body?.token
                    // A missing or whitespace-only token counts as failure even when the HTTP
                    // status succeeded.
                    if (!token.isNullOrBlank()) {
                        // Success! Store device token
                        networkClient.setDeviceToken(token)

                        // Start background companion foreground service automatically
                        val svcIntent = Intent(this@PairingActivity, PaymentForegroundService::class.java)
                        // From API 26 on, a service started this way must use
                        // startForegroundService, and the service must then call startForeground
                        // soon after.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startForegroundService(svcIntent)
                        } else {
                            startService(svcIntent)
                        }

                        Toast.makeText(this@PairingActivity, "Device Paired Successfully!", Toast.LENGTH_LONG).show()
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else {
                        // Falls back to the fixed text when the body is null or carries no
                        // message.
                        val errMessage = body?.message ?: "Invalid OTP or pairing session expired."
                        Toast.makeText(this@PairingActivity, "Pairing Error: $errMessage", Toast.LENGTH_LONG).show()
                    }
                } else {
                    // Reached for any status outside 200–299, and only the numeric code is shown.
                    Toast.makeText(this@PairingActivity, "Server returned HTTP error ${response.code()}", Toast.LENGTH_LONG).show()
                }
            } catch (e: Exception) {
                // The catch also covers exceptions thrown inside the success path, such as a
                // failure to start the service. It restores the form the same way.
                binding.progressPairing.visibility = View.GONE
                binding.btnSubmitPair.isEnabled = true
                Toast.makeText(this@PairingActivity, "Connection failed: ${e.localizedMessage ?: "Unknown network error"}", Toast.LENGTH_LONG).show()
            }
        }
    }
}
