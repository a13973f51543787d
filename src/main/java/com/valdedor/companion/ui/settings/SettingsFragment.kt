/*
 * Backs the settings screen: once the view exists, five setup steps wire its controls to the
 * private "valdedor_prefs" store, to system settings screens, or to the pairing screen. The server
 * URL and the provider chosen for each SIM are saved to that store. The simulation button builds a
 * random bKash-style receipt text, runs it through MfsParser and passes any result to
 * PaymentRepository. The view binding is valid only between onCreateView and onDestroyView, so
 * every listener that touches binding depends on running inside that window.
 */
package com.valdedor.companion.ui.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.valdedor.companion.data.repository.PaymentRepository
import com.valdedor.companion.databinding.FragmentSettingsBinding
import com.valdedor.companion.engine.MfsParser
import com.valdedor.companion.ui.pairing.PairingActivity

import kotlin.random.Random

import kotlinx.coroutines.launch

class SettingsFragment : Fragment() {

    private var _binding: FragmentSettingsBinding? = null
    /**
     * Throws if read after onDestroyView has cleared _binding, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    /**
     * Spinner positions map straight to these entries, and saved names are looked up here by
     * indexOf, so reordering or renaming entries changes what a stored name resolves to.
     */
    val providerOptions = arrayOf("bKash Personal", "Nagad Personal", "Rocket Personal", "Upay Personal", "CellFin", "Disabled")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupServerConfig()
        setupSimSpinners()
        setupSystemButtons()
        setupSimulationButton()
        setupPairingButton()
    }

    private fun setupServerConfig() {
        val prefs = requireContext().getSharedPreferences("valdedor_prefs", Context.MODE_PRIVATE)
        // Uses the default both when the key is absent and when getString yields null.
        val urlStr = prefs.getString("server_url", "https://pay-server.example/") ?: "https://pay-server.example/"
        binding.etServerUrl.setText(urlStr)

        binding.btnSaveServer.setOnClickListener {
            val url = binding.etServerUrl.text?.toString()?.trim() ?: ""
            // Blank input is ignored without feedback, and the URL's format is not checked.
            if (url.isNotEmpty()) {
                prefs.edit().putString("server_url", url).apply()
                Toast.makeText(requireContext(), "Server URL updated successfully", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun setupSimSpinners() {
        val prefs = requireContext().getSharedPreferences("valdedor_prefs", Context.MODE_PRIVATE)
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, providerOptions)
        
        binding.spinnerSim1.adapter = adapter
        binding.spinnerSim2.adapter = adapter

        // Load preferred providers
        val sim1Pref = prefs.getString("sim1_provider", "bKash Personal") ?: "bKash Personal"
        val sim2Pref = prefs.getString("sim2_provider", "Nagad Personal") ?: "Nagad Personal"

        // indexOf gives -1 for an unknown stored name, and coerceAtLeast(0) turns that into the
        // first entry.
        val sim1Index = providerOptions.indexOf(sim1Pref).coerceAtLeast(0)
        // An unknown name (-1) selects index 1, "Nagad Personal"; a saved "bKash Personal" (0)
        // stays selected.
        val sim2Index = providerOptions.indexOf(sim2Pref).let { if (it < 0) 1 else it }

        binding.spinnerSim1.setSelection(sim1Index)
        binding.spinnerSim2.setSelection(sim2Index)

        binding.spinnerSim1.onItemSelectedListener = object : android.widget.AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: android.widget.AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Saves the display string rather than the position, which is why loading must
                // resolve it back with indexOf.
                prefs.edit().putString("sim1_provider", providerOptions[position]).apply()
            }
            override fun onNothingSelected(parent: android.widget.AdapterView<*>?) {}
        }

        binding.spinnerSim2.onItemSelectedListener = object : android.widget.AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: android.widget.AdapterView<*>?, view: View?, position: Int, id: Long) {
                prefs.edit().putString("sim2_provider", providerOptions[position]).apply()
            }
            override fun onNothingSelected(parent: android.widget.AdapterView<*>?) {}
        }
    }

    private fun setupSystemButtons() {
        binding.btnBatteryOptim.setOnClickListener {
            val pm = requireContext().getSystemService(Context.POWER_SERVICE) as PowerManager
            val packageName = requireContext().packageName
            // Only asks the system when the app is still subject to battery optimization;
            // otherwise it just informs the user.
            if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                // This request action expects the target app as a "package:" URI.
                intent.data = Uri.parse("package:$packageName")
                startActivity(intent)
            } else {
                Toast.makeText(requireContext(), "Battery optimizations already disabled!", Toast.LENGTH_SHORT).show()
            }
        }

        binding.btnNotificationAccess.setOnClickListener {
            // Opens the system list where notification listener access is granted.
            startActivity(Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"))
        }
    }

    private fun setupSimulationButton() {
        binding.btnSimulateSms.setOnClickListener {
            // The upper bound of nextInt is exclusive, so this appends a six-digit number from
            // 100000 to 999998.
            val trx = "BLA7" + Random.nextInt(100000, 999999)
            // Gives whole amounts from 50 to 2499, shown with two decimals in the message below.
            val amount = Random.nextInt(50, 2500).toDouble()
            val sender = "01719" + Random.nextInt(100000, 999999)
            val smsBody = "You have received Tk ${String.format("%.2f", amount)} from $sender. Fee Tk 0.00. Balance Tk 15,200.00. TrxID $trx at 11/09/2026 10:15."

            // A null result means the parser did not accept the text, and only a failure toast
            // follows.
            val parsed = MfsParser.parse("bKash", smsBody, 1, System.currentTimeMillis())
            if (parsed != null) {
                val repo = PaymentRepository(requireContext())
                // The coroutine is tied to the view's lifecycle and is cancelled when the view is
                // destroyed. The toast appears only after processAndStore returns.
                viewLifecycleOwner.lifecycleScope.launch {
                    repo.processAndStore(parsed)
                    Toast.makeText(requireContext(), "Simulated bKash Payment Detected!\nTrxID: ${parsed.trxId} (৳ ${parsed.amount})", Toast.LENGTH_LONG).show()
                }
            } else {
                Toast.makeText(requireContext(), "Parser simulation failed", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun setupPairingButton() {
        binding.btnPairDevice.setOnClickListener {
            startActivity(Intent(requireContext(), PairingActivity::class.java))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive while the fragment
        // itself lives on.
        _binding = null
    }
}
