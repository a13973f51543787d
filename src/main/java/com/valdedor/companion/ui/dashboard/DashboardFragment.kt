/*
 * Shows the dashboard screen with a recent-payments list, the device name with its pairing state,
 * the saved SIM provider labels, the network status, and confirmed, pending and unmatched counts.
 * Payment data and counts come from flows on DashboardViewModel, while device, pairing and SIM
 * details are read from the "valdedor_prefs" shared preferences. The RecyclerView adapter must
 * exist before observeData starts collecting, and the view binding is only valid between
 * onCreateView and onDestroyView. Preferences and connectivity are read again on every resume.
 */
package com.valdedor.companion.ui.dashboard

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdedor.companion.R
import com.valdedor.companion.databinding.FragmentDashboardBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class DashboardFragment : Fragment() {
    private var _binding: FragmentDashboardBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, so view access must stay within
     * the view's lifetime.
     */
    private val binding get() = _binding!!
    private val viewModel: DashboardViewModel by viewModels()
    private lateinit var adapter: PaymentAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDashboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before observeData, because the payment collector calls adapter.submitList and
        // the lateinit adapter would throw if it were still unset.
        setupRecyclerView()
        setupSwipeRefresh()
        loadDeviceInfoAndSimConfig()
        observeData()
    }

    override fun onResume() {
        super.onResume()
        // Connectivity is only checked here and on swipe-to-refresh, so the badge does not follow
        // network changes while the screen stays visible.
        updateConnectionState()
        loadDeviceInfoAndSimConfig()
    }

    private fun setupRecyclerView() {
        adapter = PaymentAdapter()
        binding.recyclerPayments.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerPayments.adapter = adapter
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.refreshPayments()
            updateConnectionState()
            // The spinner is cleared right after the refresh is requested, without waiting for new
            // data to arrive.
            binding.swipeRefresh.isRefreshing = false
        }
    }

    private fun loadDeviceInfoAndSimConfig() {
        val ctx = requireContext()
        val prefs = ctx.getSharedPreferences("valdedor_prefs", Context.MODE_PRIVATE)
        
        // Phone Info
        val manufacturer = Build.MANUFACTURER.replaceFirstChar { it.uppercase() }
        val deviceName = "$manufacturer ${Build.MODEL}"
        // A missing token becomes "", which counts as unpaired, so only a non-empty token shows
        // "(Paired)".
        val token = prefs.getString("device_token", "") ?: ""
        val pairedBadge = if (token.isNotEmpty()) "(Paired)" else "(Unpaired)"
        binding.tvDeviceInfo.text = "$deviceName $pairedBadge"

        // SIM Configs
        val sim1Label = prefs.getString("sim1_provider", "bKash Personal") ?: "bKash Personal"
        val sim2Label = prefs.getString("sim2_provider", "Nagad Personal") ?: "Nagad Personal"
        
        binding.tvSim1Provider.text = sim1Label
        binding.tvSim2Provider.text = sim2Label
    }

    private fun updateConnectionState() {
        val cm = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork
        val caps = cm.getNetworkCapabilities(network)
        // A null active network or null capabilities makes this false, so having no network shows
        // as Offline.
        val isOnline = caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        
        if (isOnline) {
            binding.tvConnectionStatus.text = "🟢 Online"
            binding.tvConnectionStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.status_green))
            binding.tvConnectionStatus.setBackgroundResource(R.color.status_green_bg)
        } else {
            binding.tvConnectionStatus.text = "🔴 Offline"
            binding.tvConnectionStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.status_red))
            binding.tvConnectionStatus.setBackgroundResource(R.color.status_red_bg)
        }
    }

    private fun observeData() {
        // Collecting in the view lifecycle scope cancels these coroutines when the view is
        // destroyed, so they never touch the binding after it is nulled.
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels an unfinished block when a newer list arrives, so only the
            // most recent list reaches the adapter.
            viewModel.recentPayments.collectLatest { list ->
                adapter.submitList(list)
                binding.tvEmptyFeed.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.confirmedCount.collectLatest { count ->
                binding.tvStatConfirmed.text = count.toString()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.pendingCount.collectLatest { count ->
                binding.tvStatPending.text = count.toString()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.unmatchedCount.collectLatest { count ->
                binding.tvStatUnmatched.text = count.toString()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the old view hierarchy be freed while the fragment instance
        // itself is still kept.
        _binding = null
    }
}
