/*
 * Renders PaymentEntity rows in a RecyclerView through a DiffUtil-backed ListAdapter. Each row
 * shows a provider label coloured by provider, the TrxID, an amount in ৳, a metadata line and a
 * coloured status chip. The optional click callback is passed from the adapter into every holder,
 * which invokes it with the bound item.
 */
package com.valdedor.companion.ui.dashboard

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valdedor.companion.R
import com.valdedor.companion.data.local.PaymentEntity
import com.valdedor.companion.databinding.ItemPaymentBinding
import java.util.Locale

class PaymentAdapter(
    private val onItemClick: ((PaymentEntity) -> Unit)? = null
) : ListAdapter<PaymentEntity, PaymentAdapter.PaymentViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Rows are matched by id. Contents use equals, so a changed field on the same id redraws
         * that row in place instead of removing and inserting it.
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

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentViewHolder {
        val binding = ItemPaymentBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PaymentViewHolder(binding, onItemClick)
    }

    override fun onBindViewHolder(holder: PaymentViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class PaymentViewHolder(
        private val binding: ItemPaymentBinding,
        private val onItemClick: ((PaymentEntity) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Holders are recycled, so every view property is set on every call; each when branch sets
         * both colour and text so no value from a previous item survives.
         */
        fun bind(item: PaymentEntity) {
            val context = binding.root.context

            // Setup Click
            binding.root.setOnClickListener {
                onItemClick?.invoke(item)
            }

            // Provider Color & Label
            binding.tvItemProvider.text = item.provider.uppercase(Locale.getDefault())
            // Matching on the lowercased name makes "BKASH" and "bkash" equal; any unlisted
            // provider gets the primary colour.
            when (item.provider.lowercase(Locale.getDefault())) {
                "rocket" -> binding.tvItemProvider.setTextColor(ContextCompat.getColor(context, R.color.accent_rocket))
                "bkash" -> binding.tvItemProvider.setTextColor(ContextCompat.getColor(context, R.color.accent_bkash))
                "nagad" -> binding.tvItemProvider.setTextColor(ContextCompat.getColor(context, R.color.accent_nagad))
                "binance" -> binding.tvItemProvider.setTextColor(ContextCompat.getColor(context, R.color.accent_binance))
                else -> binding.tvItemProvider.setTextColor(ContextCompat.getColor(context, R.color.primary))
            }

            // TrxID
            binding.tvItemTrxid.text = "TrxID: ${item.trxId}"

            // Amount Formatting
            val isBinance = item.provider.equals("binance", ignoreCase = true)
            // Binance amounts are multiplied by 123.16 before display, so 10.0 shows as "৳
            // 1231.60", and the raw amount appears later as "$10.00 USDT". Locale.US keeps a dot
            // as the decimal separator on every device locale.
            if (isBinance) {
                val tk = item.amount * 123.16
                binding.tvItemAmount.text = "৳ ${String.format(Locale.US, "%.2f", tk)}"
            } else {
                binding.tvItemAmount.text = "৳ ${String.format(Locale.US, "%.2f", item.amount)}"
            }

            // Metadata
            val relativeTime = DateUtils.getRelativeTimeSpanString(
                item.createdAt,
                System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS
            )
            // Binance rows take priority over any SIM value. simSlot is zero-based, so 1 shows
            // "SIM 2", and any negative slot shows "SIM ?".
            val simStr = when {
                isBinance -> "Binance Pay"
                item.simSlot >= 0 -> "SIM ${item.simSlot + 1}"
                else -> "SIM ?"
            }
            // An empty senderPhone falls back to senderId.
            val identifier = if (item.senderPhone.isNotEmpty()) item.senderPhone else item.senderId
            val cryptoStr = if (isBinance) " • $${String.format(Locale.US, "%.2f", item.amount)} USDT" else ""

            // Produces text such as "senderX • SIM 1 • 5 minutes ago", with the USDT suffix only
            // on Binance rows; relative time has one-minute resolution.
            binding.tvItemMeta.text = "$identifier • $simStr • $relativeTime$cryptoStr"

            // Status chip
            binding.tvItemStatus.text = item.status
            // PENDING and SYNCING share the yellow style, while UNMATCHED and any unrecognised
            // status both get the red style.
            when (item.status) {
                "CONFIRMED" -> {
                    binding.tvItemStatus.setTextColor(ContextCompat.getColor(context, R.color.status_green))
                    binding.tvItemStatus.setBackgroundResource(R.color.status_green_bg)
                }
                "PENDING", "SYNCING" -> {
                    binding.tvItemStatus.setTextColor(ContextCompat.getColor(context, R.color.status_yellow))
                    binding.tvItemStatus.setBackgroundResource(R.color.status_yellow_bg)
                }
                "UNMATCHED" -> {
                    binding.tvItemStatus.setTextColor(ContextCompat.getColor(context, R.color.status_red))
                    binding.tvItemStatus.setBackgroundResource(R.color.status_red_bg)
                }
                else -> {
                    binding.tvItemStatus.setTextColor(ContextCompat.getColor(context, R.color.status_red))
                    binding.tvItemStatus.setBackgroundResource(R.color.status_red_bg)
                }
            }
        }
    }
}
