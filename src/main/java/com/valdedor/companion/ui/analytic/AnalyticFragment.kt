/*
 * Shows payment statistics for a chosen period. The latest payment list from the repository is
 * cached, filtered to today (from midnight in the Asia/Dhaka zone) or the last seven days, and
 * turned into status counts, a donut chart, per-provider volume shares, a top-provider badge and a
 * success rate. Each new list from the repository flow and each period button click goes to
 * computeAndDisplayStats, which recomputes everything from the cached list and currentPeriod. The
 * repository must be created before observation starts. The binding is valid only between
 * onCreateView and onDestroyView.
 */
package com.valdedor.companion.ui.analytic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.valdedor.companion.R
import com.valdedor.companion.data.local.PaymentEntity
import com.valdedor.companion.data.repository.PaymentRepository
import com.valdedor.companion.databinding.FragmentAnalyticBinding
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AnalyticFragment : Fragment() {
    private var _binding: FragmentAnalyticBinding? = null
    /**
     * Throws while _binding is null, that is, before onCreateView or after onDestroyView, so it
     * may be read only while the view exists.
     */
    private val binding get() = _binding!!
    private lateinit var repository: PaymentRepository

    /**
     * Last list emitted by the repository, kept so a period switch can recompute without waiting
     * for a new emission. It stays empty until the first emission, so an early click shows the
     * no-activity state.
     */
    private var allPayments: List<PaymentEntity> = emptyList()
    /**
     * Compared as a string in computeAndDisplayStats, where any value other than "TODAY" selects
     * the seven-day window.
     */
    private var currentPeriod = "TODAY" // "TODAY" or "7D"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAnalyticBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before observeStats, which reads this lateinit property.
        repository = PaymentRepository(requireContext())

        setupPeriodFilters()
        observeStats()
    }

    private fun setupPeriodFilters() {
        binding.btnFilterToday.setOnClickListener {
            currentPeriod = "TODAY"
            // Passing true highlights the today button and false highlights the seven-day button.
            updateFilterToggleUI(true)
            computeAndDisplayStats()
        }

        binding.btnFilter7d.setOnClickListener {
            currentPeriod = "7D"
            updateFilterToggleUI(false)
            computeAndDisplayStats()
        }
    }

    /**
     * Highlights exactly one of the two buttons. The chosen one gets the primary background and
     * white text, and the other loses its background and gets the secondary text color.
     */
    private fun updateFilterToggleUI(isToday: Boolean) {
        if (isToday) {
            binding.btnFilterToday.setBackgroundResource(R.drawable.bg_btn_primary)
            binding.btnFilterToday.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.btnFilter7d.background = null
            binding.btnFilter7d.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_secondary))
        } else {
            binding.btnFilter7d.setBackgroundResource(R.drawable.bg_btn_primary)
            binding.btnFilter7d.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.btnFilterToday.background = null
            binding.btnFilterToday.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_secondary))
        }
    }

    private fun observeStats() {
        // Scoped to the view lifecycle, so collection is cancelled when the view is destroyed and
        // this path stops calling computeAndDisplayStats once the binding is cleared.
        viewLifecycleOwner.lifecycleScope.launch {
            repository.recentPayments.collectLatest { payments ->
                allPayments = payments
                computeAndDisplayStats()
            }
        }
    }

    private fun computeAndDisplayStats() {
        val now = System.currentTimeMillis()
        // getInstance starts at the current instant, and zeroing the time fields moves it back to
        // midnight of the current day in the Asia/Dhaka zone, whatever the device zone is.
        val cal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Dhaka")).apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val startOfToday = cal.timeInMillis
        // A rolling window of 604,800,000 ms ending now, not seven calendar days, so a payment
        // created 7 days and 1 minute ago is left out.
        val sevenDaysAgo = now - (7 * 24 * 60 * 60 * 1000L)

        // 1. Filter payments by chosen period
        val filteredPayments = if (currentPeriod == "TODAY") {
            // createdAt is compared directly against these epoch-millisecond bounds.
            allPayments.filter { it.createdAt >= startOfToday }
        } else {
            allPayments.filter { it.createdAt >= sevenDaysAgo }
        }

        // 2. Status counts and donut chart
        val activeCount = filteredPayments.count { it.status == "PENDING" || it.status == "CONFIRMED" }
        // CONFIRMED is counted in both activeCount and usedCount, so usedCount never exceeds
        // activeCount. Statuses other than the four named here fall into none of the three counts.
        val usedCount = filteredPayments.count { it.status == "CONFIRMED" }
        val errorCount = filteredPayments.count { it.status == "FAILED" || it.status == "UNMATCHED" }

        binding.tvStoredCount.text = activeCount.toString()
        binding.tvUsedCount.text = usedCount.toString()
        binding.tvErrorCount.text = errorCount.toString()

        // Update Doughnut Chart
        binding.donutChart.setStats(activeCount, usedCount, errorCount)

        // 3. Share by provider
        val confirmedPayments = filteredPayments.filter { it.status == "CONFIRMED" }
        
        // Binance amounts are converted to BDT at a fixed rate
        fun toBdt(p: PaymentEntity) = if (p.provider.equals("binance", ignoreCase = true)) p.amount * 123.16 else p.amount

        // The total includes confirmed payments from providers outside the five groups below, so
        // the group percentages can add up to less than 100.
        val totalVolumeBDT = confirmedPayments.sumOf { toBdt(it) }

        if (confirmedPayments.isNotEmpty()) {
            binding.tvEmptyShare.visibility = View.GONE
            binding.layoutProgressBars.visibility = View.VISIBLE

            val bkashTrx = confirmedPayments.filter { it.provider.equals("bkash", ignoreCase = true) }
            // Matched by substring rather than equality, so any provider name containing "qr" or
            // "bank" in any case joins this group.
            val banglaQrTrx = confirmedPayments.filter { it.provider.contains("qr", ignoreCase = true) || it.provider.contains("bank", ignoreCase = true) }
            val binanceTrx = confirmedPayments.filter { it.provider.equals("binance", ignoreCase = true) }
            val nagadTrx = confirmedPayments.filter { it.provider.equals("nagad", ignoreCase = true) }
            val rocketTrx = confirmedPayments.filter { it.provider.equals("rocket", ignoreCase = true) }

            val bkashAmt = bkashTrx.sumOf { toBdt(it) }
            val banglaAmt = banglaQrTrx.sumOf { toBdt(it) }
            val binanceAmt = binanceTrx.sumOf { toBdt(it) }
            val nagadAmt = nagadTrx.sumOf { toBdt(it) }
            val rocketAmt = rocketTrx.sumOf { toBdt(it) }

            // The fallback of 1.0 prevents division by zero when every confirmed amount is zero.
            // In that case every group amount and every percentage is 0.
            val totalSafe = if (totalVolumeBDT > 0) totalVolumeBDT else 1.0
            // Percentages are truncated, so 333.3 out of 1000 gives 33 and the shown percentages
            // can add up to less than 100.
            val bkashPct = ((bkashAmt / totalSafe) * 100).toInt()
            val banglaPct = ((banglaAmt / totalSafe) * 100).toInt()
            val binancePct = ((binanceAmt / totalSafe) * 100).toInt()
            val nagadPct = ((nagadAmt / totalSafe) * 100).toInt()
            val rocketPct = ((rocketAmt / totalSafe) * 100).toInt()

            // Dynamically adjust progress weights
            (binding.barShareBkash.layoutParams as android.widget.LinearLayout.LayoutParams).apply {
                // A group with some volume that truncates to 0% still gets weight 1, so it stays
                // visible as a thin segment. A group with no volume gets weight 0. Reassigning
                // layoutParams makes the view apply the new weight.
                weight = if (bkashAmt > 0) bkashPct.coerceAtLeast(1).toFloat() else 0f
                binding.barShareBkash.layoutParams = this
            }
            (binding.barShareBanglaQr.layoutParams as android.widget.LinearLayout.LayoutParams).apply {
                weight = if (banglaAmt > 0) banglaPct.coerceAtLeast(1).toFloat() else 0f
                binding.barShareBanglaQr.layoutParams = this
            }
            (binding.barShareBinance.layoutParams as android.widget.LinearLayout.LayoutParams).apply {
                weight = if (binanceAmt > 0) binancePct.coerceAtLeast(1).toFloat() else 0f
                binding.barShareBinance.layoutParams = this
            }
            (binding.barShareNagad.layoutParams as android.widget.LinearLayout.LayoutParams).apply {
                weight = if (nagadAmt > 0) nagadPct.coerceAtLeast(1).toFloat() else 0f
                binding.barShareNagad.layoutParams = this
            }
            (binding.barShareOther.layoutParams as android.widget.LinearLayout.LayoutParams).apply {
                // This bar is driven by rocketAmt and rocketPct.
                weight = if (rocketAmt > 0) rocketPct.coerceAtLeast(1).toFloat() else 0f
                binding.barShareOther.layoutParams = this
            }

            // Identify Top Gateway
            val rankedList = listOf(
                Triple("Bangla QR", banglaAmt, banglaPct),
                Triple("Binance Pay", binanceAmt, binancePct),
                Triple("bKash", bkashAmt, bkashPct),
                Triple("Nagad", nagadAmt, nagadPct),
                Triple("Rocket", rocketAmt, rocketPct)
            ).sortedByDescending { it.second }

            // sortedByDescending is stable, so equal amounts keep the listing order above. If no
            // group has volume, for example when every confirmed payment comes from an unlisted
            // provider, the first entry is shown with 0%.
            val topGateway = rankedList.firstOrNull { it.second > 0 } ?: rankedList[0]
            binding.tvTopGatewayBadge.apply {
                visibility = View.VISIBLE
                setBackgroundResource(R.color.status_red_bg)
                setTextColor(ContextCompat.getColor(requireContext(), R.color.status_red))
                text = "🔥 Top: ${topGateway.first} (${topGateway.third}%)"
            }

            // Handle Hiding non-active cards completely
            binding.cardRankedBkash.visibility = if (bkashTrx.isEmpty() && (banglaQrTrx.isNotEmpty() || binanceTrx.isNotEmpty() || nagadTrx.isNotEmpty() || rocketTrx.isNotEmpty())) View.GONE else View.VISIBLE
            // The badge also requires a nonzero amount, so the zero-volume fallback chosen for
            // topGateway never marks a card.
            binding.badgeRankedBkash.visibility = if (topGateway.first == "bKash" && bkashAmt > 0) View.VISIBLE else View.GONE
            // Locale.US keeps a dot as the decimal separator whatever the device locale is.
            binding.tvBkashVolume.text = "৳ ${String.format(Locale.US, "%.2f", bkashAmt)}"
            binding.tvBkashMeta.text = "MFS (16247) • ${bkashTrx.size} Trx Verified (${bkashPct}%)"

            binding.cardRankedBanglaQr.visibility = if (banglaQrTrx.isEmpty()) View.GONE else View.VISIBLE
            binding.badgeRankedBanglaQr.visibility = if (topGateway.first == "Bangla QR" && banglaAmt > 0) View.VISIBLE else View.GONE
            binding.tvBanglaQrVolume.text = "৳ ${String.format(Locale.US, "%.2f", banglaAmt)}"
            binding.tvBanglaQrMeta.text = "Interoperable QR • ${banglaQrTrx.size} Trx Verified (${banglaPct}%)"

            // Sums the raw amounts before conversion, so the meta text shows the unconverted total
            // beside the converted volume. For example, an amount of 10 appears here as 10.00 and
            // as 1231.60 in binanceAmt.
            val binanceUsd = binanceTrx.sumOf { it.amount }
            binding.cardRankedBinance.visibility = if (binanceTrx.isEmpty()) View.GONE else View.VISIBLE
            binding.badgeRankedBinance.visibility = if (topGateway.first == "Binance Pay" && binanceAmt > 0) View.VISIBLE else View.GONE
            binding.tvBinanceVolume.text = "৳ ${String.format(Locale.US, "%.2f", binanceAmt)}"
            binding.tvBinanceMeta.text = "USDT Transfer ($${String.format(Locale.US, "%.2f", binanceUsd)}) • ${binanceTrx.size} Trx Verified (${binancePct}%)"

            binding.cardRankedNagad.visibility = if (nagadTrx.isEmpty()) View.GONE else View.VISIBLE
            binding.badgeRankedNagad.visibility = if (topGateway.first == "Nagad" && nagadAmt > 0) View.VISIBLE else View.GONE
            binding.tvNagadVolume.text = "৳ ${String.format(Locale.US, "%.2f", nagadAmt)}"
            binding.tvNagadMeta.text = "MFS (16167) • ${nagadTrx.size} Trx Verified (${nagadPct}%)"

            binding.cardRankedRocket.visibility = if (rocketTrx.isEmpty()) View.GONE else View.VISIBLE
            binding.badgeRankedRocket.visibility = if (topGateway.first == "Rocket" && rocketAmt > 0) View.VISIBLE else View.GONE
            binding.tvRocketVolume.text = "৳ ${String.format(Locale.US, "%.2f", rocketAmt)}"
            binding.tvRocketMeta.text = "DBBL MFS (16216) • ${rocketTrx.size} Trx Verified (${rocketPct}%)"

            // Update Total Volume
            binding.tvTotalVolume.text = "৳ ${String.format(Locale.US, "%.2f", totalVolumeBDT)}"

            // Calculate and Update Success Rate (Confirmed / Total Processed)
            val totalProcessed = usedCount + errorCount
            // Integer division truncates, so 7 confirmed and 2 failed or unmatched payments give
            // 700 / 9 = 77%.
            val successRate = if (totalProcessed > 0) {
                (usedCount * 100) / totalProcessed
            } else {
                100
            }
            binding.tvSuccessRate.text = "$successRate%"

        } else {
            // Hide everything and show "No Activity" when empty
            binding.tvEmptyShare.visibility = View.VISIBLE
            // Reached when the period has no CONFIRMED payment, even if it has pending or failed
            // ones. The status counts and donut chart set above still reflect those payments.
            binding.layoutProgressBars.visibility = View.GONE
            binding.cardRankedBkash.visibility = View.GONE
            binding.cardRankedBanglaQr.visibility = View.GONE
            binding.cardRankedBinance.visibility = View.GONE
            binding.cardRankedNagad.visibility = View.GONE
            binding.cardRankedRocket.visibility = View.GONE

            binding.tvTopGatewayBadge.text = "No Activity"
            binding.tvTopGatewayBadge.setBackgroundResource(R.drawable.bg_segment_tab_inactive)
            binding.tvTopGatewayBadge.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_muted))
            binding.tvTotalVolume.text = "৳ 0.00"
            binding.tvSuccessRate.text = "0%"
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared here so the fragment does not hold the destroyed view hierarchy. Any later read
        // of binding throws.
        _binding = null
    }
}
