/*
 * Draws a ring chart of three counts, stored, used and error, as consecutive arcs whose sweeps
 * match each count's share of the total. setStats stores the counts and invalidates, so the next
 * onDraw recomputes the ring bounds from the current view size and redraws. When all counts are
 * zero it draws fixed placeholder arcs instead. The paints are built once from color resources and
 * shared across every draw.
 */
package com.valdedor.companion.ui.analytic

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.valdedor.companion.R

class DonutChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var storedCount: Int = 0
    private var usedCount: Int = 0
    private var errorCount: Int = 0

    /**
     * Reused on each draw so onDraw allocates nothing.
     */
    private val rectF = RectF()

    /**
     * Paint stroke width is in pixels, so this is not scaled by screen density.
     */
    private val strokeWidthVal = 32f

    private val paintStored = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = strokeWidthVal
        color = ContextCompat.getColor(context, R.color.chart_stored)
        strokeCap = Paint.Cap.ROUND
    }

    private val paintUsed = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = strokeWidthVal
        color = ContextCompat.getColor(context, R.color.chart_used)
        strokeCap = Paint.Cap.ROUND
    }

    private val paintError = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = strokeWidthVal
        color = ContextCompat.getColor(context, R.color.chart_error)
        strokeCap = Paint.Cap.ROUND
    }

    private val paintEmpty = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = strokeWidthVal
        color = ContextCompat.getColor(context, R.color.divider)
    }

    /**
     * Must run on the UI thread, as invalidate does; the redraw happens on the next frame, not
     * inside this call.
     */
    fun setStats(stored: Int, used: Int, error: Int) {
        this.storedCount = stored
        this.usedCount = used
        this.errorCount = error
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The stroke is centred on the oval's edge, so insetting by padding plus half the stroke
        // keeps the ring inside the view; in a 200×200 view the oval spans 24 to 176.
        val halfStroke = strokeWidthVal / 2f
        val padding = 8f
        val left = padding + halfStroke
        val top = padding + halfStroke
        val right = width - padding - halfStroke
        val bottom = height - padding - halfStroke
        
        rectF.set(left, top, right, bottom)

        val total = storedCount + usedCount + errorCount
        if (total == 0) {
            // Draw placeholder segments when there is no data
            canvas.drawArc(rectF, -90f, 110f, false, paintStored)
            canvas.drawArc(rectF, 30f, 100f, false, paintUsed)
            canvas.drawArc(rectF, 140f, 110f, false, paintError)
            return
        }

        // With stored 2, used 1 and error 1, total is 4, giving 180, 90 and 90 degrees.
        val storedAngle = (storedCount.toFloat() / total) * 360f
        val usedAngle = (usedCount.toFloat() / total) * 360f
        val errorAngle = (errorCount.toFloat() / total) * 360f

        // drawArc measures clockwise from three o'clock, so -90 starts the ring at twelve o'clock.
        var currentAngle = -90f

        // Each sweep is shortened by this gap (by half the share when that is less, so a thin
        // segment keeps a positive sweep) while currentAngle advances by the full share, leaving a
        // blank after every segment; in the example the arcs start at -90, 90 and 180 with sweeps
        // 176, 86 and 86.
        val gap = 4f

        // A zero-count segment is skipped entirely and takes up no angle.
        if (storedAngle > 0) {
            canvas.drawArc(rectF, currentAngle, storedAngle - minOf(gap, storedAngle / 2), false, paintStored)
            currentAngle += storedAngle
        }
        if (usedAngle > 0) {
            canvas.drawArc(rectF, currentAngle, usedAngle - minOf(gap, usedAngle / 2), false, paintUsed)
            currentAngle += usedAngle
        }
        if (errorAngle > 0) {
            canvas.drawArc(rectF, currentAngle, errorAngle - minOf(gap, errorAngle / 2), false, paintError)
        }
    }
}
