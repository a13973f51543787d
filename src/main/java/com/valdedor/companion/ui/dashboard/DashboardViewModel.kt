/*
 * Turns the repository's payment list and status counts into lifecycle-aware StateFlows for the
 * dashboard UI, and offers a refresh that starts a sync of pending payments.
 */
package com.valdedor.companion.ui.dashboard

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.valdedor.companion.data.local.PaymentEntity
import com.valdedor.companion.data.repository.PaymentRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class DashboardViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = PaymentRepository(application)

    /**
     * WhileSubscribed(5000) keeps the upstream alive for five seconds after the last collector
     * leaves, so a quick rotation does not restart the query; until the first emission, collectors
     * see the initial value.
     */
    val recentPayments: StateFlow<List<PaymentEntity>> = repository.recentPayments
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val confirmedCount: StateFlow<Int> = repository.confirmedCount
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)

    val pendingCount: StateFlow<Int> = repository.pendingCount
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)

    val unmatchedCount: StateFlow<Int> = repository.unmatchedCount
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)

    /**
     * Runs fire-and-forget in viewModelScope, so it is cancelled when the ViewModel is cleared and
     * nothing is returned to the caller.
     */
    fun refreshPayments() {
        viewModelScope.launch {
            repository.syncAllPending()
        }
    }
}
