/*
 * Supplies a RecyclerView with a fixed list of drawable logos that repeats without end. It reports
 * Int.MAX_VALUE items and maps each adapter position back onto the list, so a list can be scrolled
 * or positioned far from its start and still show logos.
 */
package com.valdedor.companion.ui.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valdedor.companion.databinding.ItemGatewayMarqueeBinding

class GatewayMarqueeAdapter(
    private val logos: List<Int>
) : RecyclerView.Adapter<GatewayMarqueeAdapter.ViewHolder>() {

    class ViewHolder(
        val binding: ItemGatewayMarqueeBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {

        val binding =
            ItemGatewayMarqueeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {

        // The position wraps onto the logo list; for example, with nine logos, position 100000
        // gives 100000 % 9 = 1, so logos[1] is shown.
        val actualIndex = position % logos.size

        holder.binding.ivGatewayLogo
            .setImageResource(
                logos[actualIndex]
            )
    }

    // Infinite scrolling
    override fun getItemCount(): Int {
        // This count is what makes a jump to position 100000 valid, and it leaves room to scroll
        // in both directions from there.
        return Int.MAX_VALUE
    }
}
