/*
 * Pairs this device with a server panel. The user types or scans a panel URL and a one-time code,
 * and performLogin sends them with device details through NetworkClient's API service. When a
 * non-blank token comes back, it stores the token, fetches account details, starts the payment
 * foreground service and replaces the task with MainActivity. Scanner results arrive through
 * qrScanLauncher into handleScannedQr, which fills the fields and may call performLogin itself.
 * Account details and a verification flag are kept in the "valdedor_prefs" shared preferences.
 */
package com.valdedor.companion.ui.auth

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.valdedor.companion.data.remote.NetworkClient
import com.valdedor.companion.databinding.ActivityLoginBinding
import com.valdedor.companion.service.PaymentForegroundService
import com.valdedor.companion.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLoginBinding
    private lateinit var networkClient: NetworkClient

    /**
     * Registered when the activity is constructed, as the result API requires. A missing extra
     * becomes "", which passes neither check in handleScannedQr, so it lands in the OTP branch and
     * blanks the OTP field.
     */
    private val qrScanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val qrText = result.data?.getStringExtra(QrScannerActivity.EXTRA_QR_RESULT) ?: ""
            handleScannedQr(qrText)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A new NetworkClient is made for each activity instance from this context; its serverUrl
        // and deviceToken are set during login.
        networkClient = NetworkClient(this)

        // Empty any cached fields on create
        binding.etServerUrl.setText("")
        binding.etOtp.setText("")
        binding.etServerUrl.text?.clear()
        binding.etOtp.text?.clear()

        binding.btnBack.setOnClickListener {
            finish()
        }

        binding.btnQrScan.setOnClickListener {
            val intent = Intent(this, QrScannerActivity::class.java)
            qrScanLauncher.launch(intent)
        }

        binding.btnLogin.setOnClickListener {
            performLogin()
        }
    }

    override fun onResume() {
        super.onResume()
        // Clear the OTP field if it still holds the sample code
        if (binding.etOtp.text.toString().trim() == "123456") {
            binding.etOtp.text?.clear()
        }
    }

    private fun handleScannedQr(qrText: String) {
        val cleaned = qrText.trim()
        
        // Combined URL----OTP format
        if (cleaned.contains("----")) {
            // Only the first two segments are used. For example, "U----42----x" sets the URL to
            // "U" and the OTP to "42", and "x" is ignored.
            val parts = cleaned.split("----")
            if (parts.size >= 2) {
                val scannedUrl = parts[0].trim()
                val scannedOtp = parts[1].trim()
                
                binding.etServerUrl.setText(scannedUrl)
                binding.etOtp.setText(scannedOtp)
                // Blank halves, as from "----", are caught by performLogin's validation, which
                // then marks the URL field with an error.
                performLogin() // Automatically log into this specific server
                return
            }
        }

        // Check if scanned content is only the server URL
        if (cleaned.startsWith("http://") || cleaned.startsWith("https://")) {
            binding.etServerUrl.setText(cleaned)
            Toast.makeText(this, "Scanned Server URL. Please enter OTP.", Toast.LENGTH_SHORT).show()
        } else {
            // Assume it's an OTP code
            binding.etOtp.setText(cleaned)
            Toast.makeText(this, "Scanned OTP. Tap Login to connect.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The URL is checked before the OTP, so only the first missing field shows an error on each
     * attempt.
     */
    private fun performLogin() {
        val serverUrlInput = binding.etServerUrl.text?.toString()?.trim() ?: ""
        val otpInput = binding.etOtp.text?.toString()?.trim() ?: ""

        if (serverUrlInput.isEmpty()) {
            binding.etServerUrl.error = "Panel URL is required"
            return
        }

        if (otpInput.isEmpty()) {
            binding.etOtp.error = "OTP password is required"
            return
        }

        // Save the user's entered/scanned URL into NetworkClient instantly
        networkClient.serverUrl = serverUrlInput

        // Disabling the button stops repeated taps from starting a second request while one is
        // running. The finally block below turns it back on.
        binding.progressBar.visibility = View.VISIBLE
        binding.btnLogin.isEnabled = false

        lifecycleScope.launch {
            try {
                val manufacturer = Build.MANUFACTURER
                val model = Build.MODEL
                // The manufacturer and model are joined with a space, for example "Acme X1";
                // deviceModel gets the model alone.
                val devName = "$manufacturer $model"
                val devModel = Build.MODEL
                // This is the numeric API level as text, for example 34 becomes "34".
                val devOs = Build.VERSION.SDK_INT.toString()
                val appVer = "2.6"

                // Call API with the user's OTP and device details; the first parameter keeps its default
                val response = networkClient.apiService.loginDevice(
                    otp = otpInput,
                    deviceName = devName,
                    deviceModel = devModel,
                    deviceOs = devOs,
                    appVersion = appVer
                )

                if (response.isSuccessful) {
                    val body = response.body()
                    val receivedToken = body?.token
                    // isNullOrBlank rejects a missing body, a null token and an all-whitespace
                    // token alike.
                    if (!receivedToken.isNullOrBlank()) {
                        // Save token
                        networkClient.deviceToken = receivedToken
                        
                        // Fetch and store account information (username, email, and account counts)
                        fetchAndSaveAccountInfo(receivedToken)

                        // Start the foreground service
                        val serviceIntent = Intent(this@LoginActivity, PaymentForegroundService::class.java)
                        // From API 26, startForegroundService is used, and the started service
                        // must then call startForeground promptly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startForegroundService(serviceIntent)
                        } else {
                            startService(serviceIntent)
                        }

                        Toast.makeText(this@LoginActivity, "Connected Successfully!", Toast.LENGTH_SHORT).show()
                        
                        // Mark the selfie as verified on this phone
                        val sharedPrefs = getSharedPreferences("valdedor_prefs", MODE_PRIVATE)
                        // apply writes asynchronously, so the flag is queued before the activity
                        // finishes.
                        sharedPrefs.edit().putBoolean("is_selfie_verified", true).apply()

                        // Move straight to the Main screen
                        val mainIntent = Intent(this@LoginActivity, MainActivity::class.java)
                        // Together, NEW_TASK and CLEAR_TASK remove the existing back stack, so
                        // Back from MainActivity does not return here.
                        mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(mainIntent)
                        finish()
                    } else {
                        // A successful HTTP reply without a usable token shows the server's
                        // message, or the fallback text if there is none.
                        val msg = body?.message ?: "Invalid OTP or pairing session expired."
                        Toast.makeText(this@LoginActivity, "Login Error: $msg", Toast.LENGTH_LONG).show()
                    }
                } else {
                    // Non-2xx replies report only the status code; the error body is not read.
                    Toast.makeText(this@LoginActivity, "Server error code: ${response.code()}", Toast.LENGTH_LONG).show()
                }
            } catch (e: Exception) {
                Toast.makeText(this@LoginActivity, "Connection failed: ${e.localizedMessage ?: "Unknown network error"}", Toast.LENGTH_LONG).show()
            } finally {
                // This runs on every path, including after finish() on success and after a caught
                // exception.
                binding.progressBar.visibility = View.GONE
                binding.btnLogin.isEnabled = true
            }
        }
    }

    private suspend fun fetchAndSaveAccountInfo(token: String) {
        // execute() blocks the thread, so the request runs on the IO dispatcher while the caller's
        // coroutine waits for it to finish.
        withContext(Dispatchers.IO) {
            try {
                val prefs = getSharedPreferences("valdedor_prefs", MODE_PRIVATE)
                // A separate OkHttpClient is built on each call; only the server URL and token are
                // shared with networkClient.
                val client = okhttp3.OkHttpClient()
                
                val form = okhttp3.FormBody.Builder()
                    .add("action-companion", "account-information")
                    .add("token", token)
                    .build()
                    
                // The serverUrl value is joined to "index.php" with no separator, so any trailing
                // slash must already be part of that value.
                val request = okhttp3.Request.Builder()
                    .url(networkClient.serverUrl + "index.php")
                    .addHeader("X-Device-Token", token)
                    .post(form)
                    .build()
                    
                client.newCall(request).execute().use { response ->
                    if (response.isSuccessful) {
                        // An empty body makes the JSONObject constructor throw, and the outer
                        // catch then skips saving.
                        val bodyStr = response.body?.string() ?: ""
                        val json = org.json.JSONObject(bodyStr)
                        // optString turns a JSON boolean true into "true", so both true and "true"
                        // are accepted.
                        if (json.optString("status") == "true") {
                            // Missing keys fall back to these defaults, and the counts default to
                            // 0.
                            val fullname = json.optString("fullname", "ZayanPay Merchant")
                            val email = json.optString("email", "")
                            val storedCount = json.optInt("stored_count", 0)
                            val usedCount = json.optInt("used_count", 0)
                            val errorCount = json.optInt("error_count", 0)
                        
                            // All five values are written in one editor and applied together.
                            prefs.edit()
                                .putString("user_name", fullname)
                                .putString("user_email", email)
                                .putInt("stored_count", storedCount)
                                .putInt("used_count", usedCount)
                                .putInt("error_count", errorCount)
                                .apply()
                        }
                    }
                }
            } catch (e: Exception) {
                // Silent fail for account info fetching
            }
        }
    }
}
