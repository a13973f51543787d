/*
 * Shows a camera scanner and hands the first non-blank decoded text back to the caller as a
 * RESULT_OK extra under EXTRA_QR_RESULT, then closes. onCreate wires the close and torch buttons
 * and the decode callback, then checks camera permission. If the permission is missing, the
 * launcher requests it: a grant resumes the scanner, and a denial shows a toast and finishes.
 * onResume and onPause start and stop the camera with the lifecycle, and isScanned makes sure only
 * one result is ever returned.
 */
package com.valdedor.companion.ui.auth

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.valdedor.companion.databinding.ActivityQrScannerBinding

class QrScannerActivity : AppCompatActivity() {

    private lateinit var binding: ActivityQrScannerBinding
    /**
     * Set once the first usable code is accepted, because continuous decoding can fire again
     * before finish() takes effect; this keeps setResult and finish from running twice.
     */
    private var isScanned = false
    /**
     * Torch starts off and flips on each tap; the scanner itself is not queried.
     */
    private var isTorchOn = false

    companion object {
        const val EXTRA_QR_RESULT = "extra_qr_result"
    }

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the activity is started. On denial no result is set, so the caller receives
     * RESULT_CANCELED.
     */
    private val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            binding.barcodeScanner.resume()
        } else {
            Toast.makeText(this, "Camera permission required to scan QR code", Toast.LENGTH_SHORT)
                .show()
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQrScannerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnClose.setOnClickListener {
            finish()
        }

        binding.btnTorch.setOnClickListener {
            isTorchOn = !isTorchOn
            if (isTorchOn) {
                binding.barcodeScanner.setTorchOn()
            } else {
                binding.barcodeScanner.setTorchOff()
            }
        }

        // Null results and text that is empty after trimming are ignored and scanning continues,
        // so "  abc\n" returns "abc".
        binding.barcodeScanner.decodeContinuous(object : BarcodeCallback {
            override fun barcodeResult(result: BarcodeResult?) {
                if (result != null && !isScanned) {
                    val text = result.text?.trim() ?: ""
                    if (text.isNotEmpty()) {
                        isScanned = true
                        val resultIntent = Intent()
                        resultIntent.putExtra(EXTRA_QR_RESULT, text)
                        setResult(RESULT_OK, resultIntent)
                        finish()
                    }
                }
            }
        })

        checkCameraPermission()
    }

    private fun checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        } else {
            binding.barcodeScanner.resume()
        }
    }

    override fun onResume() {
        super.onResume()
        // Only resumes when permission already exists; otherwise the permission launcher resumes
        // the scanner after a grant.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            binding.barcodeScanner.resume()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing releases the camera while the activity is in the background.
        binding.barcodeScanner.pause()
    }
}
