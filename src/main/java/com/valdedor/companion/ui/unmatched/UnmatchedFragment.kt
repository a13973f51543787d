/*
 * Lists the payments the repository reports as unmatched and lets the user attach one to an order
 * reference typed into a dialog. onViewCreated builds the repository, attaches the adapter and
 * starts collecting the unmatched list, tied to the view's lifecycle. Each emitted list replaces
 * the adapter's contents and toggles the empty-state label. Tapping a row's assign button opens
 * the dialog, and a non-empty reference is sent to the repository with the payment's trxId. View
 * bindings exist only between onCreateView and onDestroyView.
 */
package com.valdedor.companion.ui.unmatched

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valdedor.companion.data.local.PaymentEntity
import com.valdedor.companion.data.repository.PaymentRepository
import com.valdedor.companion.databinding.DialogAssignOrderBinding
import com.valdedor.companion.databinding.FragmentUnmatchedBinding
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class UnmatchedFragment : Fragment() {

    private var _binding: FragmentUnmatchedBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    private lateinit var repository: PaymentRepository
    private lateinit var adapter: UnmatchedAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentUnmatchedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        repository = PaymentRepository(requireContext())
        // The adapter must be set up before collection starts, because the collector calls
        // submitList on the lateinit adapter.
        setupRecyclerView()
        observeUnmatched()
    }

    private fun setupRecyclerView() {
        adapter = UnmatchedAdapter { payment ->
            showAssignOrderDialog(payment)
        }
        binding.recyclerUnmatched.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerUnmatched.adapter = adapter
    }

    private fun observeUnmatched() {
        // Collection is cancelled when the view is destroyed, so the collector never reaches the
        // binding after it has been cleared.
        viewLifecycleOwner.lifecycleScope.launch {
            repository.unmatchedPayments.collectLatest { list ->
                adapter.submitList(list)
                // With an empty list the empty-state label shows; otherwise it is hidden.
                binding.tvEmptyUnmatched.visibility = if (list.isEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }

    private fun showAssignOrderDialog(payment: PaymentEntity) {
        val dialogBinding = DialogAssignOrderBinding.inflate(layoutInflater)
        dialogBinding.tvDialogTrxInfo.text = "TrxID: ${payment.trxId} (৳ ${String.format(Locale.US, "%.2f", payment.amount)})"

        MaterialAlertDialogBuilder(requireContext())
            .setView(dialogBinding.root)
            .setPositiveButton("Confirm Assign") { _, _ ->
                val orderRef = dialogBinding.etOrderReference.text?.toString()?.trim().orEmpty()
                if (orderRef.isNotEmpty()) {
                    // Manually assign the payment to the entered order reference
                    viewLifecycleOwner.lifecycleScope.launch {
                        // This runs in the view's scope. If the view is destroyed before the call
                        // finishes, the coroutine is cancelled and the toast is not shown.
                        repository.manuallyAssignOrder(payment.trxId, orderRef)
                        Toast.makeText(requireContext(), "Payment assigned to order: $orderRef", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // The dialog still closes here, and the payment stays in the list.
                    Toast.makeText(requireContext(), "Order reference cannot be empty", Toast.LENGTH_SHORT).show()
                }
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped to release the destroyed
        // views.
        _binding = null
    }
}
