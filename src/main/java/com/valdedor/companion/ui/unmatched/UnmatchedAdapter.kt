/*
 * Shows payments in a scrolling list, one row per payment with its provider, transaction ID,
 * amount, sender, SIM slot, time and raw message, and passes a row's payment to a callback when
 * its assign button is tapped. The adapter hands each holder the same callback. Each holder fills
 * its row from one payment. When a new list is submitted, the diff callback decides which rows are
 * kept, rebound, added or removed.
 */
package com.valdedor.companion.ui.unmatched

import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valdedor.companion.R
import com.valdedor.companion.data.local.PaymentEntity
import com.valdedor.companion.databinding.ItemUnmatchedBinding
import java.util.Locale

class UnmatchedAdapter(
    private val onAssignClicked: (PaymentEntity) -> Unit
) : ListAdapter<PaymentEntity, UnmatchedAdapter.UnmatchedViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Rows are matched by id, so a payment whose fields change is rebound in place rather than
         * removed and reinserted. The == check decides whether that rebind is needed.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PaymentEntity>() {
            override fun areItemsTheSame(oldItem: PaymentEntity, newItem: PaymentEntity): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: PaymentEntity, newItem: PaymentEntity): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnmatchedViewHolder {
        val binding = ItemUnmatchedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Each holder gets the callback itself, so the row never needs a reference to whoever owns
        // the list.
        return UnmatchedViewHolder(binding, onAssignClicked)
    }

    override fun onBindViewHolder(holder: UnmatchedViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    class UnmatchedViewHolder(
        private val binding: ItemUnmatchedBinding,
        private val onAssignClicked: (PaymentEntity) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PaymentEntity) {
            val context = binding.root.context

            // The provider is shown upper-cased but matched lower-cased, so "bKash" and "BKASH"
            // both get the bkash accent. Any other provider falls back to the primary color.
            binding.tvUnmatchedProvider.text = item.provider.uppercase(Locale.getDefault())
            
            // Color map based on provider
            when (item.provider.lowercase(Locale.getDefault())) {
                "bkash" -> binding.tvUnmatchedProvider.setTextColor(ContextCompat.getColor(context, R.color.accent_bkash))
                "nagad" -> binding.tvUnmatchedProvider.setTextColor(ContextCompat.getColor(context, R.color.accent_nagad))
                "rocket" -> binding.tvUnmatchedProvider.setTextColor(ContextCompat.getColor(context, R.color.accent_rocket))
                else -> binding.tvUnmatchedProvider.setTextColor(ContextCompat.getColor(context, R.color.primary))
            }

            binding.tvUnmatchedTrxid.text = "TrxID: ${item.trxId}"
            // Locale.US keeps a dot as the decimal separator whatever the device language, so
            // 1500.5 always shows as "৳ 1500.50".
            binding.tvUnmatchedAmount.text = "৳ ${String.format(Locale.US, "%.2f", item.amount)}"

            // The "hh" and "a" in the pattern give a 12-hour clock with an AM/PM marker.
            val dateStr = DateFormat.format("MMM dd, yyyy hh:mm a", item.createdAt).toString()
            // The slot is zero-based for display, so slot 0 shows as "SIM 1". Any negative value
            // shows as "SIM ?".
            val simStr = if (item.simSlot >= 0) "SIM ${item.simSlot + 1}" else "SIM ?"
            // The sender ID is shown only when no sender phone was recorded.
            val senderDisplay = if (item.senderPhone.isNotEmpty()) item.senderPhone else item.senderId

            binding.tvUnmatchedMeta.text = "Sender: $senderDisplay • $simStr • $dateStr"
            binding.tvUnmatchedRaw.text = "Raw: ${item.rawMessage}"

            // The listener is replaced on every bind, so a recycled row reports the payment it now
            // shows, not one it showed earlier.
            binding.btnAssignOrder.setOnClickListener {
                onAssignClicked(item)
            }
        }
    }
}
