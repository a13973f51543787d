/*
 * Shows the onboarding screen with two logo columns that scroll without end in opposite
 * directions. If a non-blank device token is stored, it opens MainActivity instead. A main-thread
 * Handler reposts one runnable every 20 ms. That runnable moves the columns only while isScrolling
 * and isInitialized are both true. isInitialized becomes true once both lists have been positioned
 * after layout. onResume starts the loop and onPause and onDestroy stop it. Continue opens
 * PermissionsActivity.
 */
package com.valdedor.companion.ui.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.valdedor.companion.R
import com.valdedor.companion.databinding.ActivityGetStartedBinding
import com.valdedor.companion.ui.MainActivity

class GetStartedActivity : AppCompatActivity() {

    private lateinit var binding: ActivityGetStartedBinding
    /**
     * This stays false until both lists have jumped to their start position. It keeps the runnable
     * and onResume from scrolling lists that have not yet been laid out.
     */
    private var isInitialized = false

    /**
     * This flag keeps startAutoScroll from posting a second runnable chain, which would double the
     * speed. Clearing it also stops a tick that is already queued from reposting.
     */
    private var isScrolling =
        false

    private val scrollHandler =
        Handler(
            Looper.getMainLooper()
        )

    private val col1Logos =
        listOf(
            R.drawable.gw_bkash,
            R.drawable.gw_cellfin,
            R.drawable.gw_sslcommerz,
            R.drawable.gw_aamarpay,
            R.drawable.gw_okwallet,
            R.drawable.gw_oxapay,
            R.drawable.gw_bangla_qr,
            R.drawable.gw_ipay,
            R.drawable.gw_mcash
        )

    private val col2Logos =
        listOf(
            R.drawable.gw_nagad,
            R.drawable.gw_binance,
            R.drawable.gw_stripe,
            R.drawable.gw_shurjopay,
            R.drawable.gw_tap,
            R.drawable.gw_paypal,
            R.drawable.gw_rocket,
            R.drawable.gw_upay,
            R.drawable.gw_nowpayments
        )

    /**
     * Each tick moves column 1 up by 2 px and column 2 down by 2 px. At 20 ms per tick, that is
     * about 100 px per second for each column.
     */
    private val scrollRunnable =
        object : Runnable {

            override fun run() {

                if (
                    isScrolling &&
                    isInitialized
                ) {

                    // COLUMN 1 -> UP
                    binding.rvCol1.scrollBy(
                        0,
                        -2
                    )

                    // If column 1 reaches the top, it jumps back to position 100000. Starting at
                    // 100000, it has to travel that many items upward before this happens.
                    if (
                        !binding.rvCol1.canScrollVertically(
                            -1
                        )
                    ) {

                        (binding.rvCol1
                                .layoutManager as? LinearLayoutManager)
                            ?.scrollToPositionWithOffset(
                                100000,
                                0
                            )
                    }

                    // COLUMN 2 -> DOWN
                    binding.rvCol2.scrollBy(
                        0,
                        2
                    )

                    // If column 2 reaches the bottom, it jumps back to position 100000. Below that
                    // point there are roughly Int.MAX_VALUE items.
                    if (
                        !binding.rvCol2.canScrollVertically(
                            1
                        )
                    ) {

                        (binding.rvCol2
                                .layoutManager as? LinearLayoutManager)
                            ?.scrollToPositionWithOffset(
                                100000,
                                0
                            )
                    }

                    // The tick reposts itself only inside the check, so the loop ends as soon as
                    // either flag is false.
                    scrollHandler.postDelayed(
                        this,
                        20
                    )
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // A missing key or a null value becomes an empty string, which leads to the onboarding
        // screen being shown.
        val token =
            getSharedPreferences(
                "valdedor_prefs",
                Context.MODE_PRIVATE
            ).getString(
                "device_token",
                ""
            ) ?: ""

        if (token.isNotBlank()) {

            startActivity(
                Intent(
                    this,
                    MainActivity::class.java
                )
            )

            // Returning here means binding is never inflated. The lifecycle methods cope with
            // this: onResume checks isInitialized, which stays false, and stopAutoScroll never
            // touches binding.
            finish()

            return
        }

        binding =
            ActivityGetStartedBinding
                .inflate(
                    layoutInflater
                )

        setContentView(
            binding.root
        )

        setupGatewayMarquee()
        binding.btnContinue.setOnClickListener {

            startActivity(
                Intent(
                    this,
                    PermissionsActivity::class.java
                )
            )
        }
    }

    private fun setupGatewayMarquee() {

        val col1Layout =
            LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL,
                false
            )

        val col2Layout =
            LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL,
                false
            )

        binding.rvCol1.apply {

            layoutManager =
                col1Layout

            adapter =
                GatewayMarqueeAdapter(
                    col1Logos
                )

            // Every touch is consumed by returning true, so the user cannot drag or fling the
            // column and put it out of step with the auto-scroll.
            setOnTouchListener {
                    _, _ ->

                true
            }
        }

        binding.rvCol2.apply {

            layoutManager =
                col2Layout

            adapter =
                GatewayMarqueeAdapter(
                    col2Logos
                )

            setOnTouchListener {
                    _, _ ->

                true
            }
        }

        // Wait for layout
        binding.rvCol1.post {

            // This runs after layout. Starting far from position 0 gives room to scroll upward,
            // and since 100000 % 9 = 1, the first logo shown is col1Logos[1].
            col1Layout
                .scrollToPositionWithOffset(
                    100000,
                    0
                )

            // This nested post runs after column 1 has been positioned. Only then are the flags
            // set and the loop started.
            binding.rvCol2.post {

                col2Layout
                    .scrollToPositionWithOffset(
                        100000,
                        0
                    )

                isInitialized = true

                startAutoScroll()
            }
        }
    }

    private fun startAutoScroll() {

        if (
            !isScrolling &&
            isInitialized
        ) {

            isScrolling =
                true

            // This post makes the first tick run at once; each later tick is scheduled by the
            // runnable itself.
            scrollHandler.post(
                scrollRunnable
            )
        }
    }

    private fun stopAutoScroll() {

        isScrolling =
            false

        // Removing the pending callback together with clearing the flag stops the loop whether a
        // tick is queued or currently running.
        scrollHandler.removeCallbacks(
            scrollRunnable
        )
    }

    override fun onResume() {

        super.onResume()

        // On the first resume, layout has not finished, so nothing starts here; the post chain in
        // setupGatewayMarquee starts the loop instead.
        if (isInitialized) {

            startAutoScroll()
        }
    }

    override fun onPause() {

        super.onPause()

        stopAutoScroll()
    }

    override fun onDestroy() {

        super.onDestroy()

        stopAutoScroll()
    }
}
