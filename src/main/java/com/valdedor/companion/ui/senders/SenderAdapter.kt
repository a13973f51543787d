/*
 * Shows a list of SenderItem rows in a RecyclerView, each with a title, a status line and a
 * switch. The owner passes in the list and an onToggle callback, and updateList swaps the list and
 * redraws every row. When the user flips a switch, the row writes the new state into the item
 * itself, rewrites its status text and then calls onToggle, which leaves saving the change to the
 * caller.
 */
package com.valdedor.companion.ui.senders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valdedor.companion.databinding.ItemSenderBinding

class SenderAdapter(
    private var senders: List<SenderItem>,
    private val onToggle: (SenderItem, Boolean) -> Unit
) : RecyclerView.Adapter<SenderAdapter.SenderViewHolder>() {

    /**
     * Replaces the list by reference and redraws all rows, with no per-item change tracking.
     */
    fun updateList(newList: List<SenderItem>) {
        senders = newList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SenderViewHolder {
        val binding = ItemSenderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SenderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SenderViewHolder, position: Int) {
        val item = senders[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int = senders.size

    inner class SenderViewHolder(private val binding: ItemSenderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: SenderItem) {
            binding.tvSenderTitle.text = item.title
            
            if (item.isEnabled) {
                binding.tvSenderSubtitle.text = "Sender status is enabled. It will update transactions."
            } else {
                binding.tvSenderSubtitle.text = "Sender status is disabled. Messages are ignored."
            }

            // Detach the old listener so setting the recycled state does not fire a toggle
            binding.switchSender.setOnCheckedChangeListener(null)
            binding.switchSender.isChecked = item.isEnabled
            binding.switchSender.setOnCheckedChangeListener { _, isChecked ->
                item.isEnabled = isChecked
                if (isChecked) {
                    binding.tvSenderSubtitle.text = "Sender status is enabled. It will update transactions."
                } else {
                    binding.tvSenderSubtitle.text = "Sender status is disabled. Messages are ignored."
                }
                onToggle(item, isChecked)
            }
        }
    }
}
