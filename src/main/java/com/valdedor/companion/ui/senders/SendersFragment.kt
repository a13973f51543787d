/*
 * Lets the user switch message senders from a fixed default list on or off, with the list filtered
 * by a category tab and a search box. loadSenders rebuilds the working list from the defaults plus
 * saved flags, then applyFilter derives the visible rows and a fresh adapter from three pieces of
 * shared state: allSendersState, currentCategory and searchQuery. Each toggle is saved at once
 * under a per-id preference key and copied back into allSendersState so the active count stays
 * right. A short overlay message fades out after a delay, and its pending callback is cancelled
 * when the view is destroyed.
 */
package com.valdedor.companion.ui.senders

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdedor.companion.R
import com.valdedor.companion.databinding.FragmentSendersBinding

class SendersFragment : Fragment() {

    private var _binding: FragmentSendersBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private val toastHandler = Handler(Looper.getMainLooper())
    /**
     * Kept so that a newer message or view teardown can cancel the pending fade.
     */
    private var toastRunnable: Runnable? = null

    // Default trusted senders for the SMS/MFS whitelist
    private val defaultSenders = listOf(
        SenderItem("binance", "Binance Pay / USDT (com.binance.dev)"),
        SenderItem("bkash", "bKash (16247)"),
        SenderItem("nagad", "Nagad (16167)"),
        SenderItem("16216", "Rocket / DBBL (16216)"),
        SenderItem("upay", "Upay (16268)"),
        SenderItem("16259", "CellFin / IBBL (16259)"),
        SenderItem("telecash", "TeleCash"),
        SenderItem("01847-348685", "OK Wallet (01847-348685)"),
        SenderItem("tap.", "Tap (Trust Bank)"),
        SenderItem("pathaopay", "Pathao Pay"),
        SenderItem("ibbl .", "IBBL"),
        SenderItem("09638-900800", "iPay"),
        SenderItem("ucb", "UCB Bangla QR (16268)"),
        SenderItem("citybank", "City Bank Bangla QR (16234)"),
        SenderItem("ebl", "EBL Bangla QR (16230)"),
        SenderItem("bracbank", "BRAC Bank Bangla QR (16221)"),
        SenderItem("dbbl", "NexusPay / DBBL QR (16216)"),
        SenderItem("mtb", "MTB Bangla QR (16248)"),
        SenderItem("bankasia", "Bank Asia Bangla QR (16205)"),
        SenderItem("dhakabank", "Dhaka Bank Bangla QR (16541)"),
        SenderItem("primebank", "Prime Bank Bangla QR (16218)"),
        SenderItem("sonalibank", "Sonali Bank Bangla QR (16639)")
    )

    private var currentCategory = "ALL"
    private var searchQuery = ""
    /**
     * Working copy of defaultSenders with saved flags applied, in the same order and size as
     * defaultSenders.
     */
    var allSendersState = mutableListOf<SenderItem>()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSendersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadSenders()
        setupCategoryChips()
        setupSearch()

        binding.btnRefreshSenders.setOnClickListener {
            // Re-reading preferences loses no toggles, since each one is written as it happens;
            // the current tab and search text still apply.
            loadSenders()
            showFloatingToast("Senders whitelist synced successfully")
        }
    }

    private fun loadSenders() {
        val prefs = requireContext().getSharedPreferences("valdedor_prefs", Context.MODE_PRIVATE)

        // Initialize or restore persistent toggle state from SharedPreferences
        allSendersState = defaultSenders.map { item ->
            val enabled = prefs.getBoolean("sender_${item.id}", true) // Default enabled to true
            // A missing key reads as true, so a sender that was never toggled counts as enabled;
            // copy leaves the defaultSenders items unchanged.
            item.copy(isEnabled = enabled)
        }.toMutableList()

        binding.recyclerSenders.layoutManager = LinearLayoutManager(requireContext())
        applyFilter()
    }

    /**
     * Each tab stores its key, restyles the tab row and refilters; these keys must match the cases
     * in applyFilter, where any other value shows every sender.
     */
    private fun setupCategoryChips() {
        binding.chipAll.setOnClickListener {
            currentCategory = "ALL"
            updateChipStyles(binding.chipAll)
            applyFilter()
        }
        binding.chipMfs.setOnClickListener {
            currentCategory = "MFS"
            updateChipStyles(binding.chipMfs)
            applyFilter()
        }
        binding.chipBanglaQr.setOnClickListener {
            currentCategory = "BANGLA_QR"
            updateChipStyles(binding.chipBanglaQr)
            applyFilter()
        }
        binding.chipBinance.setOnClickListener {
            currentCategory = "BINANCE"
            updateChipStyles(binding.chipBinance)
            applyFilter()
        }
    }

    /**
     * Only these four tabs are restyled, so the chosen one becomes active and the other three
     * inactive.
     */
    private fun updateChipStyles(selectedChip: TextView) {
        val chips = listOf(binding.chipAll, binding.chipMfs, binding.chipBanglaQr, binding.chipBinance)
        chips.forEach { chip ->
            if (chip == selectedChip) {
                chip.setBackgroundResource(R.drawable.bg_segment_tab_active)
                chip.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            } else {
                chip.setBackgroundResource(R.drawable.bg_segment_tab_inactive)
                chip.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_secondary))
            }
        }
    }

    private fun setupSearch() {
        binding.etSearchSenders.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                searchQuery = s?.toString()?.trim() ?: ""
                applyFilter()
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun applyFilter() {
        val prefs = requireContext().getSharedPreferences("valdedor_prefs", Context.MODE_PRIVATE)
        
        // A row must pass both the tab test and the search test. For example, with tab MFS and
        // query "16", a row whose title holds the Bangla QR substring is dropped by the tab test
        // even though its title contains 16. A row whose id or title contains 16 and none of the
        // excluded substrings is kept.
        val filtered = allSendersState.filter { sender ->
            // 1. Filter by Category tab
            val matchesCategory = when (currentCategory) {
                "MFS" -> !sender.title.contains("Bangla QR", ignoreCase = true) && !sender.title.contains("NexusPay", ignoreCase = true) && !sender.title.contains("Binance", ignoreCase = true)
                "BANGLA_QR" -> sender.title.contains("Bangla QR", ignoreCase = true) || sender.title.contains("NexusPay", ignoreCase = true)
                "BINANCE" -> sender.title.contains("Binance", ignoreCase = true)
                else -> true
            }

            // 2. Search query filter
            val matchesSearch = searchQuery.isEmpty() ||
                    sender.title.contains(searchQuery, ignoreCase = true) ||
                    sender.id.contains(searchQuery, ignoreCase = true)

            matchesCategory && matchesSearch
        }

        // The badge counts over all senders, not just the filtered rows, so 20 enabled of the 22
        // defaults shows "20/22 Active".
        val active = allSendersState.count { it.isEnabled }
        binding.tvActiveSendersBadge.text = "$active/${allSendersState.size} Active"

        // A new adapter is built on each filter change instead of calling updateList; its items
        // are the same objects held in allSendersState when the filter ran.
        val adapter = SenderAdapter(filtered) { item, isEnabled ->
            // Save to prefs
            prefs.edit().putBoolean("sender_${item.id}", isEnabled).apply()
            
            // Sync main state list too
            val indexInAll = allSendersState.indexOfFirst { it.id == item.id }
            // Looking up by id still finds the entry after an earlier toggle replaced it with a
            // copy that the adapter's row does not hold.
            if (indexInAll != -1) {
                allSendersState[indexInAll] = allSendersState[indexInAll].copy(isEnabled = isEnabled)
            }
            
            val activeNow = allSendersState.count { it.isEnabled }
            binding.tvActiveSendersBadge.text = "$activeNow/${allSendersState.size} Active"
        }
        binding.recyclerSenders.adapter = adapter
    }

    private fun showFloatingToast(message: String) {
        // Cancels any fade still pending, so a quick second message stays up for its own full 2500
        // ms.
        toastRunnable?.let { toastHandler.removeCallbacks(it) }
        
        _binding?.let { binding ->
            binding.tvToastText.text = message
            binding.toastPill.visibility = View.VISIBLE
            binding.toastPill.alpha = 1f

            toastRunnable = Runnable {
                // Reads _binding again when it runs, because the view may be gone by the time the
                // 2500 ms delay and the 400 ms fade finish.
                _binding?.toastPill?.animate()?.alpha(0f)?.setDuration(400)?.withEndAction {
                    _binding?.toastPill?.visibility = View.GONE
                }?.start()
            }

            toastHandler.postDelayed(toastRunnable!!, 2500)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the callback before clearing _binding keeps a pending fade from running after
        // the view is destroyed.
        toastRunnable?.let { toastHandler.removeCallbacks(it) }
        _binding = null
    }
}
