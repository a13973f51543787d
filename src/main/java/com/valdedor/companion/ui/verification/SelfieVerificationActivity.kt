/*
 * Runs a selfie-and-location identity check. The user photographs themselves with the system
 * camera, and the screen records a location fix when permission allows. The photo and stored
 * account values are then posted to the server's merchant-verification endpoint. Granted location
 * access leads to startLocationUpdates, which fills the coordinates through onLocationAcquired,
 * while the submit button depends only on a captured photo. submitVerification encodes and sends
 * on an IO coroutine, then returns to the main thread to restore the controls and either mark the
 * device verified and open MainActivity or show the server's reply.
 */
package com.valdedor.companion.ui.verification

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.valdedor.companion.data.remote.NetworkClient
import com.valdedor.companion.databinding.ActivitySelfieVerificationBinding
import com.valdedor.companion.ui.MainActivity
import java.io.ByteArrayOutputStream
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class SelfieVerificationActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySelfieVerificationBinding
    private lateinit var networkClient: NetworkClient

    /**
     * Set only by the camera callback; while it stays null the submit button stays disabled and
     * submitVerification returns at once.
     */
    private var capturedBitmap: Bitmap? = null
    /**
     * Both coordinates stay null until a cached or fresh fix arrives; submitVerification
     * substitutes fixed defaults for null.
     */
    private var currentLatitude: Double? = null
    private var currentLongitude: Double? = null

    private var locationManager: LocationManager? = null
    /** The pending single-update listener, removed when the screen is destroyed. */
    private var locationListener: LocationListener? = null

    /**
     * TakePicturePreview hands back an in-memory preview bitmap, or null when the user cancels; a
     * null result leaves any earlier photo and the UI unchanged.
     */
    private val takePictureLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicturePreview()
    ) { bitmap: Bitmap? ->
        if (bitmap != null) {
            capturedBitmap = bitmap
            binding.ivSelfiePreview.setImageBitmap(bitmap)
            binding.ivSelfiePreview.visibility = View.VISIBLE
            binding.layoutSelfiePlaceholder.visibility = View.GONE
            binding.btnTakeSelfie.text = "Retake Selfie"
            checkCanSubmit()
        }
    }

    /**
     * Only the location results act here. A camera grant starts nothing, so the camera opens on
     * the user's next tap through launchCamera.
     */
    private val requestPermissionsLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        val fineLocGranted = permissions[Manifest.permission.ACCESS_FINE_LOCATION] ?: false
        val coarseLocGranted = permissions[Manifest.permission.ACCESS_COARSE_LOCATION] ?: false

        // Either grant is enough because startLocationUpdates repeats the same either-or check
        // before touching LocationManager.
        if (fineLocGranted || coarseLocGranted) {
            startLocationUpdates()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelfieVerificationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        networkClient = NetworkClient(this)
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager

        initViews()
        // When all three permissions are already held no dialog appears and location collection
        // starts immediately.
        checkAndRequestPermissions()
    }

    private fun initViews() {
        binding.btnBack.setOnClickListener { finish() }

        binding.cardSelfieFrame.setOnClickListener { launchCamera() }
        binding.btnTakeSelfie.setOnClickListener { launchCamera() }

        binding.btnSubmitVerification.setOnClickListener { submitVerification() }
    }

    /**
     * Only permissions not yet granted are requested. For example, with camera held and both
     * location permissions denied, the dialog asks for two.
     */
    private fun checkAndRequestPermissions() {
        val requiredPermissions = mutableListOf<String>()
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requiredPermissions.add(Manifest.permission.CAMERA)
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requiredPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requiredPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        }

        if (requiredPermissions.isNotEmpty()) {
            requestPermissionsLauncher.launch(requiredPermissions.toTypedArray())
        } else {
            startLocationUpdates()
        }
    }

    /**
     * Without camera permission this asks for that one permission and does not open the camera;
     * opening it needs another tap after granting.
     */
    private fun launchCamera() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            takePictureLauncher.launch(null)
        } else {
            requestPermissionsLauncher.launch(arrayOf(Manifest.permission.CAMERA))
        }
    }

    /**
     * Shows a cached fix first so coordinates can appear at once, then asks for one fresh update
     * that replaces it.
     */
    private fun startLocationUpdates() {
        try {
            // Returns quietly without either location permission, since the LocationManager calls
            // below would otherwise throw SecurityException.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return
            }

            val lastGpsLoc = locationManager?.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            val lastNetLoc = locationManager?.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)

            // The GPS cached fix wins over the network one when both exist.
            val initialLoc = lastGpsLoc ?: lastNetLoc
            if (initialLoc != null) {
                onLocationAcquired(initialLoc)
            }

            // The listener unregisters itself after its first callback, so exactly one fresh fix
            // is applied after the cached one.
            val listener = object : LocationListener {
                override fun onLocationChanged(location: Location) {
                    onLocationAcquired(location)
                    locationManager?.removeUpdates(this)
                }
                @Deprecated("Deprecated in Java")
                override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
                override fun onProviderEnabled(provider: String) {}
                override fun onProviderDisabled(provider: String) {}
            }
            locationListener = listener

            // Prefers GPS over network; when neither provider is enabled no update is requested
            // and only the cached fix, if any, is used.
            if (locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true) {
                // A null Looper delivers callbacks on the calling thread's looper, here the main
                // thread, so onLocationAcquired can update views directly.
                locationManager?.requestSingleUpdate(LocationManager.GPS_PROVIDER, listener, null)
            } else if (locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) == true) {
                locationManager?.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, listener, null)
            }
        } catch (e: Exception) {
            // Any exception from the location calls is shown in the status text instead of ending
            // the activity.
            binding.tvGpsStatus.text = "GPS sensor notice: ${e.localizedMessage}"
        }
    }

    private fun onLocationAcquired(location: Location) {
        currentLatitude = location.latitude
        currentLongitude = location.longitude
        // Coordinates are rounded to five decimals for display only, e.g. 12.3456789 shows as
        // "Lat: 12.34568"; the stored values keep full precision.
        binding.tvGpsCoords.text = String.format("Lat: %.5f | Lng: %.5f", location.latitude, location.longitude)
        binding.tvGpsStatus.text = String.format("Accurate within %.1fm (Device GPS Locked)", location.accuracy)
        checkCanSubmit()
    }

    private fun checkCanSubmit() {
        // Location is not required: the button enables once a photo exists, so a submission may be
        // sent without a fix.
        binding.btnSubmitVerification.isEnabled = (capturedBitmap != null)
    }

    private fun submitVerification() {
        val bitmap = capturedBitmap ?: return
        binding.progressBar.visibility = View.VISIBLE
        // Both buttons stay disabled during the request, blocking a second submission or a photo
        // change; each exit path of the coroutine re-enables them.
        binding.btnSubmitVerification.isEnabled = false
        binding.btnTakeSelfie.isEnabled = false

        // Compression, preference reads and the blocking OkHttp call run on the IO dispatcher;
        // every view change goes through withContext(Dispatchers.Main). The work belongs to this
        // screen, so a reply that arrives after it is destroyed is dropped.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val outputStream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, outputStream)
                // NO_WRAP keeps the base64 text on one line so it embeds cleanly in the data URL
                // and the JSON string.
                val base64Str = Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP)
                val base64DataUrl = "data:image/jpeg;base64,$base64Str"

                val sharedPref = getSharedPreferences("valdedor_prefs", Context.MODE_PRIVATE)
                // Reads device_token, then token if that is empty; the elvis default applies only
                // when the lookup yields null, not when both keys are absent, which gives an empty
                // string.
                val deviceToken = sharedPref.getString("device_token", "")?.ifEmpty { sharedPref.getString("token", "") } ?: "dev-token-default"
                val email = sharedPref.getString("user_email", "") ?: ""
                // merchant_id falls back to email, then to the token: with no merchant_id and an
                // email stored, the email is sent; with neither, deviceToken is sent.
                val merchantId = sharedPref.getString("merchant_id", "")?.ifEmpty { email.ifEmpty { deviceToken } } ?: deviceToken

                val deviceModel = "${Build.MANUFACTURER} ${Build.MODEL} (Android ${Build.VERSION.RELEASE})"

                val serverUrl = networkClient.getServerUrl()
                val payloadMap = mapOf(
                    "token" to deviceToken,
                    "merchant_id" to merchantId,
                    "email" to email,
                    "latitude" to (currentLatitude ?: 23.8103), // Fallback coordinates when no location fix is available
                    "longitude" to (currentLongitude ?: 90.4125),
                    "device_model" to deviceModel,
                    "selfie_base64" to base64DataUrl
                )

                val client = OkHttpClient.Builder()
                    .connectTimeout(25, TimeUnit.SECONDS)
                    .readTimeout(25, TimeUnit.SECONDS)
                    .build()
                
                val json = Gson().toJson(payloadMap)
                val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaType())
                
                // Joins the base URL and path with exactly one slash whether or not the stored URL
                // ends in one.
                val endpoint = if (serverUrl.endsWith("/")) {
                    serverUrl + "api/companion/merchant-verification"
                } else {
                    "$serverUrl/api/companion/merchant-verification"
                }

                val request = Request.Builder()
                    .url(endpoint)
                    .addHeader("X-Device-Token", sharedPref.getString("device_token", "") ?: "")
                    .post(requestBody)
                    .build()

                val response = client.newCall(request).execute()
                // Reads the whole body as one string for the checks below.
                val responseBodyStr = response.body?.string() ?: ""

                withContext(Dispatchers.Main) {
                    binding.progressBar.visibility = View.GONE
                    binding.btnSubmitVerification.isEnabled = true
                    binding.btnTakeSelfie.isEnabled = true

                    // Success needs a 2xx code plus one of three exact substrings in the raw body,
                    // so a reply written with a space, like "status": true, counts as failure.
                    if (response.isSuccessful && (responseBodyStr.contains("\"status\":true") || responseBodyStr.contains("\"status\":\"true\"") || responseBodyStr.contains("\"success\":true"))) {
                        sharedPref.edit().putBoolean("is_selfie_verified", true).apply()
                        Toast.makeText(this@SelfieVerificationActivity, "Identity Verified Successfully!", Toast.LENGTH_LONG).show()
                        
                        // Proceed to MainActivity
                        val intent = Intent(this@SelfieVerificationActivity, MainActivity::class.java).apply {
                            // NEW_TASK with CLEAR_TASK empties the task before MainActivity
                            // starts, so Back cannot return to this screen.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        }
                        startActivity(intent)
                        finish()
                    } else {
                        // The HTTP code and raw body are shown, and the controls are already
                        // re-enabled so the user can retake or resubmit.
                        Toast.makeText(this@SelfieVerificationActivity, "Verification response (${response.code}): $responseBodyStr", Toast.LENGTH_LONG).show()
                    }
                }
            } catch (e: Exception) {
                // Failures in compression, the request or reading the body end here, with the same
                // control reset as the normal path.
                withContext(Dispatchers.Main) {
                    binding.progressBar.visibility = View.GONE
                    binding.btnSubmitVerification.isEnabled = true
                    binding.btnTakeSelfie.isEnabled = true
                    Toast.makeText(this@SelfieVerificationActivity, "Network error: ${e.localizedMessage}", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    override fun onDestroy() {
        locationListener?.let { locationManager?.removeUpdates(it) }
        super.onDestroy()
    }
}
