package com.valdedor.companion.ui.analytic

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.valdedor.companion.AppTestRunner
import com.valdedor.companion.R
import com.valdedor.companion.ui.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/** AnalyticFragment (Analytic tab): counts, volumes, shares, top gateway, success rate and donut. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AnalyticFragmentTest {


    private val day = 24 * 60 * 60 * 1000L

    @Test
    fun showsStatsComputedFromStoredPayments() {
        val activity = startMain().openTab(R.id.nav_analytic)
        fun text(id: Int) = activity.findViewById<TextView>(id)!!.text.toString()
        fun visibility(id: Int) = activity.findViewById<View>(id)!!.visibility
        fun weight(id: Int) = (activity.findViewById<View>(id)!!.layoutParams as LinearLayout.LayoutParams).weight

        waitUntil("no activity") { text(R.id.tv_top_gateway_badge) == "No Activity" }
        assertEquals("৳ 0.00", text(R.id.tv_total_volume))
        assertEquals(View.VISIBLE, visibility(R.id.tv_empty_share))

        val now = System.currentTimeMillis()
        insert(
            payment("B1", "CONFIRMED", "bKash", 600.0),
            payment("N1", "CONFIRMED", "Nagad", 200.0),
            payment("X1", "CONFIRMED", "Binance", 1.0),
            payment("B2", "PENDING", "bKash", 50.0),
            payment("R1", "FAILED", "Rocket", 100.0),
            payment("Q1", "UNMATCHED", "Bangla QR (UCB)", 70.0),
            payment("Q2", "CONFIRMED", "Bangla QR (City Bank)", 2000.0, createdAt = now - 3 * day),
            payment("R2", "CONFIRMED", "Rocket", 5000.0, createdAt = now - 8 * day),
        )

        waitUntil("today's totals") { text(R.id.tv_total_volume) == "৳ 923.16" }
        assertEquals(listOf("4", "3", "2"), listOf(text(R.id.tv_stored_count), text(R.id.tv_used_count), text(R.id.tv_error_count)))
        assertEquals("60%", text(R.id.tv_success_rate))
        assertEquals("🔥 Top: bKash (64%)", text(R.id.tv_top_gateway_badge))
        assertEquals("৳ 123.16", text(R.id.tv_binance_volume))
        assertEquals(listOf(64f, 0f, 13f, 21f, 0f), listOf(R.id.bar_share_bkash, R.id.bar_share_bangla_qr,
            R.id.bar_share_binance, R.id.bar_share_nagad, R.id.bar_share_other).map { weight(it) })
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(R.id.badge_ranked_bkash, R.id.card_ranked_bangla_qr).map { visibility(it) })

        activity.findViewById<View>(R.id.btn_filter_7d)!!.performClick()
        assertEquals("৳ 2923.16", text(R.id.tv_total_volume))
        assertEquals(listOf("5", "4", "2"), listOf(text(R.id.tv_stored_count), text(R.id.tv_used_count), text(R.id.tv_error_count)))
        assertEquals("66%", text(R.id.tv_success_rate))
        assertEquals("🔥 Top: Bangla QR (68%)", text(R.id.tv_top_gateway_badge))

        activity.findViewById<View>(R.id.btn_filter_today)!!.performClick()

        // Today: stored 4, used 3, error 2 of 9 -> arcs from -90° of 160°, 120° and 80° (each less a 4° gap).
        val donut = activity.findViewById<DonutChartView>(R.id.donut_chart)!!
        val exactly400 = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY)
        donut.measure(exactly400, exactly400)
        donut.layout(0, 0, 400, 400)
        val bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)
        donut.draw(Canvas(bitmap))
        fun colourAt(degrees: Double): Int {
            val rad = Math.toRadians(degrees)
            return bitmap.getPixel((200 + 176 * cos(rad)).roundToInt(), (200 + 176 * sin(rad)).roundToInt())
        }
        val (stored, used, error) = listOf(R.color.chart_stored, R.color.chart_used, R.color.chart_error).map { app.getColor(it) }
        assertEquals(listOf(stored, stored, used, used, error, error), listOf(-10.0, 55.0, 80.0, 175.0, 200.0, 255.0).map { colourAt(it) })

        // A share under the 4° gap still gets a positive sweep, not one that wraps round the ring.
        val sweeps = mutableListOf<Float>()
        donut.setStats(999, 1, 0)
        donut.draw(object : Canvas() {
            override fun drawArc(oval: RectF, startAngle: Float, sweepAngle: Float, useCenter: Boolean, paint: Paint) { sweeps += sweepAngle }
        })
        assertTrue(sweeps.toString(), sweeps.size == 2 && sweeps.all { it > 0 })
    }

    @Test
    fun emptyBkashCardHidesWhenOnlyRocketHasVolume() {
        insert(payment("R1", "CONFIRMED", "Rocket", 300.0))
        val activity = startMain().openTab(R.id.nav_analytic)
        waitUntil("rocket volume") { activity.findViewById<TextView>(R.id.tv_total_volume)!!.text.toString() == "৳ 300.00" }
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(R.id.card_ranked_rocket, R.id.card_ranked_bkash).map { activity.findViewById<View>(it)!!.visibility })
    }
}
