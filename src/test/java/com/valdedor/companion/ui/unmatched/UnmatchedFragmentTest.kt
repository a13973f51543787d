package com.valdedor.companion.ui.unmatched

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.valdedor.companion.AppTestRunner
import com.valdedor.companion.R
import com.valdedor.companion.ui.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** UnmatchedFragment: the assign dialog stores a trimmed order ref and refuses an empty one. */
@RunWith(AppTestRunner::class)
class UnmatchedFragmentTest {


    @Test
    fun assignDialogStoresTrimmedOrderRefAndRefusesEmptyOne() {
        val now = System.currentTimeMillis()
        insert(payment("U1", "UNMATCHED", amount = 1500.5, createdAt = now), payment("U2", "UNMATCHED", createdAt = now - 1000),
            payment("C1", "CONFIRMED"))
        val root = hostFragment(UnmatchedFragment()).requireView()
        val recycler = root.findViewById<RecyclerView>(R.id.recycler_unmatched)!!
        waitUntil("unmatched rows") { recycler.adapter!!.itemCount == 2 && recycler.findViewHolderForAdapterPosition(1) != null }

        fun assign(position: Int, orderRef: String) {
            recycler.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.btn_assign_order)!!.performClick()
            ShadowLooper.idleMainLooper()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog.findViewById<EditText>(R.id.et_order_reference)!!.setText(orderRef)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            ShadowLooper.idleMainLooper()
        }

        assign(1, "   ")
        assertEquals("Order reference cannot be empty", ShadowToast.getTextOfLatestToast())

        assign(0, "  ORD-77 ")
        waitUntil("order assigned") { stored("U1")?.assignedOrderRef == "ORD-77" }
        assertEquals("PENDING", stored("U1")?.status)
        waitUntil("row leaves the list") { recycler.adapter!!.itemCount == 1 }
        assertEquals("Payment assigned to order: ORD-77", ShadowToast.getTextOfLatestToast())
        assertEquals("UNMATCHED", stored("U2")?.status)
        assertNull(stored("U2")?.assignedOrderRef)
        assertEquals("TrxID: U2", recycler.findViewHolderForAdapterPosition(0)?.itemView
            ?.findViewById<TextView>(R.id.tv_unmatched_trxid)?.text?.toString())
    }
}
