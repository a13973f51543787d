package com.valdedor.companion.ui.senders

import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valdedor.companion.AppTestRunner
import com.valdedor.companion.R
import com.valdedor.companion.ui.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper

/** SendersFragment (Senders tab): per-sender switches, active count, search and category chips. */
@RunWith(AppTestRunner::class)
class SendersFragmentTest {


    private val activity: MainActivity = startMain().openTab(R.id.nav_senders)
    private val recycler get() = activity.findViewById<RecyclerView>(R.id.recycler_senders)!!
    private val badge get() = activity.findViewById<TextView>(R.id.tv_active_senders_badge)!!.text.toString()

    private fun search(text: String) {
        activity.findViewById<EditText>(R.id.et_search_senders)!!.setText(text)
        ShadowLooper.idleMainLooper()
    }

    private fun click(id: Int) {
        activity.findViewById<View>(id)!!.performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun row(position: Int): View = recycler.findViewHolderForAdapterPosition(position)!!.itemView

    /** Binds every row of the current list, including those scrolled out of view. */
    private fun titles(): List<String> {
        val adapter = recycler.adapter as SenderAdapter
        return (0 until adapter.itemCount).map { i ->
            val holder = adapter.onCreateViewHolder(recycler, 0).also { adapter.onBindViewHolder(it, i) }
            holder.itemView.findViewById<TextView>(R.id.tv_sender_title)!!.text.toString()
        }
    }

    @Test
    fun toggleSavesSenderAndUpdatesActiveCount() {
        assertEquals("22/22 Active", badge)
        search("bkash")
        assertEquals(listOf("bKash (16247)"), titles())

        row(0).findViewById<CompoundButton>(R.id.switch_sender)!!.performClick()

        assertFalse(prefs().getBoolean("sender_bkash", true))
        assertEquals("21/22 Active", badge)

        search("")
        assertFalse(row(1).findViewById<CompoundButton>(R.id.switch_sender)!!.isChecked)
        click(R.id.btn_refresh_senders)
        assertEquals("21/22 Active", badge)
        assertEquals("Senders whitelist synced successfully", activity.findViewById<TextView>(R.id.tv_toast_text)!!.text)
    }

    @Test
    fun searchAndChipsFilterTogether() {
        search("NAGAD")
        assertEquals(listOf("Nagad (16167)"), titles())
        search("pathaopay")
        assertEquals(listOf("Pathao Pay"), titles())
        search("16216")
        assertEquals(listOf("Rocket / DBBL (16216)", "NexusPay / DBBL QR (16216)"), titles())

        click(R.id.chip_bangla_qr)
        assertEquals(listOf("NexusPay / DBBL QR (16216)"), titles())
        click(R.id.chip_binance)
        assertEquals(emptyList<String>(), titles())

        search("")
        assertEquals(listOf("Binance Pay / USDT (com.binance.dev)"), titles())
        click(R.id.chip_bangla_qr)
        val qr = titles()
        assertEquals(10, qr.size)
        assertTrue(qr.all { it.contains("Bangla QR") || it.contains("NexusPay") })
        click(R.id.chip_mfs)
        val mfs = titles()
        assertTrue(mfs.contains("bKash (16247)") && mfs.none { it.contains("Bangla QR") || it.contains("NexusPay") || it.contains("Binance") })
        click(R.id.chip_all)
        assertEquals(22, titles().size)
        assertEquals("22/22 Active", badge)
    }
}
