package com.valdedor.companion.ui.dashboard

import android.view.View
import android.widget.TextView
import com.valdedor.companion.AppTestRunner
import com.valdedor.companion.R
import com.valdedor.companion.ui.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith

/** DashboardFragment: live confirmed / pending / unmatched counts from the repository. */
@RunWith(AppTestRunner::class)
class DashboardFragmentTest {


    @Test
    fun showsRepositoryCounts() {
        val fragment = hostFragment(DashboardFragment())
        val root = fragment.requireView()
        fun counts() = listOf(R.id.tv_stat_confirmed, R.id.tv_stat_pending, R.id.tv_stat_unmatched)
            .map { root.findViewById<TextView>(it)!!.text.toString() }
        val emptyFeed = root.findViewById<View>(R.id.tv_empty_feed)!!
        waitUntil("empty feed") { counts() == listOf("0", "0", "0") && emptyFeed.visibility == View.VISIBLE }

        insert(payment("C1", "CONFIRMED"), payment("C2", "CONFIRMED"), payment("P1", "PENDING"),
            payment("S1", "SYNCING"), payment("F1", "FAILED"),
            payment("U1", "UNMATCHED"), payment("U2", "UNMATCHED"), payment("U3", "UNMATCHED"))

        waitUntil("counts") { counts() == listOf("2", "1", "3") }
        waitUntil("feed shown") { emptyFeed.visibility == View.GONE }
        assertEquals(8, (root.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_payments)!!.adapter as PaymentAdapter).currentList.size)
    }
}
