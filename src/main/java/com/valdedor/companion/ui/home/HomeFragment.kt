package com.valdedor.companion.ui.home

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdedor.companion.R
import com.valdedor.companion.data.local.PaymentEntity
import com.valdedor.companion.data.repository.PaymentRepository
import com.valdedor.companion.databinding.FragmentHomeBinding
import com.valdedor.companion.ui.dashboard.PaymentAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class HomeFragment : Fragment() {

    private var _binding: FragmentHomeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Any other access throws.
     */
    private val binding get() = _binding!!
    private lateinit var repository: PaymentRepository
    private lateinit var adapter: PaymentAdapter
    private var allPayments = listOf<PaymentEntity>()
    /**
     * Must match a key handled in applyCurrentFilter. Any other value shows all payments.
     */
    private var currentFilter = "PENDING"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        repository = PaymentRepository(requireContext())
        setupUserInfo()
        // The adapter must exist before observeData, because applyCurrentFilter submits to it.
        setupRecyclerView()
        setupFilterTabs()
        setupSyncButton()
        observeData()
    }

    override fun onResume() {
        super.onResume()
        // Re-read here so a name saved while this screen was hidden shows on return.
        setupUserInfo()
    }

    private fun setupUserInfo() {
        val prefs = requireContext().getSharedPreferences("valdedor_prefs", Context.MODE_PRIVATE)
        binding.tvUserName.text = prefs.getString("user_name", "Codex Seller") ?: "Codex Seller"
    }

    private fun setupRecyclerView() {
        adapter = PaymentAdapter()
        binding.recyclerSms.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerSms.adapter = adapter
    }

    private fun setupFilterTabs() {
        val tabs = listOf(
            binding.tabPending to "PENDING",
            binding.tabStored to "STORED",
            binding.tabUsed to "CONFIRMED",
            binding.tabError to "FAILED"
        )

        tabs.forEach { (tab, filterStatus) ->
            tab.setOnClickListener {
                selectTab(tab, filterStatus)
            }
        }
    }

    private fun selectTab(selectedTab: TextView, filterStatus: String) {
        currentFilter = filterStatus

        val tabs = listOf(binding.tabPending, binding.tabStored, binding.tabUsed, binding.tabError)
        tabs.forEach {
            if (it == selectedTab) {
                it.setBackgroundResource(R.drawable.bg_tab_selected)
                it.setTextColor(ContextCompat.getColor(requireContext(), R.color.primary))
            } else {
                // Clearing the background removes the selected-tab highlight.
                it.background = null
                it.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_secondary))
            }
        }
        applyCurrentFilter()
    }

    private fun setupSyncButton() {
        binding.btnSync.setOnClickListener {
            // The view-lifecycle scope cancels this coroutine when the view is destroyed, so
            // binding is not read after the suspension once it is null.
            viewLifecycleOwner.lifecycleScope.launch {
                binding.swipeRefresh.isRefreshing = true
                repository.syncAllPending()
                binding.swipeRefresh.isRefreshing = false
                showFloatingToast("No pending SMS to send")
            }
        }

        binding.swipeRefresh.setOnRefreshListener {
            viewLifecycleOwner.lifecycleScope.launch {
                // The swipe gesture turns the spinner on by itself, so this listener only has to
                // clear it.
                repository.syncAllPending()
                binding.swipeRefresh.isRefreshing = false
            }
        }
    }

    private fun observeData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Every emission replaces the cached list and reapplies the current tab. Switching
            // tabs then filters this cache and does not query the repository again.
            repository.recentPayments.collectLatest { payments ->
                allPayments = payments
                applyCurrentFilter()
            }
        }
    }

    fun applyCurrentFilter() {
        // A tab shows more than one status: "PENDING" also covers SYNCING, and "FAILED" also
        // covers UNMATCHED. An unknown filter shows everything.
        val filteredList = when (currentFilter) {
            "PENDING" -> allPayments.filter { it.status == "PENDING" || it.status == "SYNCING" }
            "STORED" -> allPayments.filter { it.status == "PENDING" || it.status == "CONFIRMED" }
            "CONFIRMED" -> allPayments.filter { it.status == "CONFIRMED" }
            "FAILED" -> allPayments.filter { it.status == "FAILED" || it.status == "UNMATCHED" }
            else -> allPayments
        }

        adapter.submitList(filteredList)

        if (filteredList.isEmpty()) {
            binding.viewEmpty.visibility = View.VISIBLE
            binding.recyclerSms.visibility = View.GONE

            val filterName = when (currentFilter) {
                "PENDING" -> "pending"
                "STORED" -> "stored"
                "CONFIRMED" -> "used"
                else -> "error"
            }
            binding.tvEmptyMessage.text = "No $filterName message found"
        } else {
            binding.viewEmpty.visibility = View.GONE
            binding.recyclerSms.visibility = View.VISIBLE
        }
    }

    fun showFloatingToast(message: String) {
        binding.tvToastText.text = message
        binding.toastPill.visibility = View.VISIBLE
        binding.toastPill.alpha = 1f
        Handler(Looper.getMainLooper()).postDelayed({
            // The callback can fire after onDestroyView, so it reads _binding with safe calls
            // instead of binding. After 2500 ms the pill fades over 400 ms and is then removed
            // from layout.
            _binding?.toastPill?.animate()?.alpha(0f)?.setDuration(400)?.withEndAction {
                _binding?.toastPill?.visibility = View.GONE
            }?.start()
        }, 2500)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
