package com.valdedor.companion.data.repository

import android.content.Context
import com.google.gson.Gson
import com.valdedor.companion.data.local.AppDatabase
import com.valdedor.companion.data.local.PaymentDao
import com.valdedor.companion.data.local.PaymentEntity
import com.valdedor.companion.data.remote.NetworkClient
import com.valdedor.companion.data.remote.models.PaymentConfirmRequest
import com.valdedor.companion.data.remote.models.SmsTransmissionItem
import com.valdedor.companion.engine.ParsedPayment
import com.valdedor.companion.engine.SecurityHelper
import com.valdedor.companion.worker.SyncWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class PaymentRepository(private val context: Context) {

    private val db = AppDatabase.getInstance(context)
    private val dao: PaymentDao = db.paymentDao()
    private val networkClient = NetworkClient(context)
    private val gson = Gson()

    // --- Observable flows ---
    val recentPayments: Flow<List<PaymentEntity>> = dao.getRecentPaymentsFlow()
    val unmatchedPayments: Flow<List<PaymentEntity>> = dao.getUnmatchedFlow()
    val confirmedCount: Flow<Int> = dao.getConfirmedCountFlow()
    val pendingCount: Flow<Int> = dao.getPendingCountFlow()
    val unmatchedCount: Flow<Int> = dao.getUnmatchedCountFlow()

    // --- Ingest new parsed payment ---
    suspend fun processAndStore(parsed: ParsedPayment) = withContext(Dispatchers.IO) {
        val payment = PaymentEntity(
            provider = parsed.provider,
            senderId = parsed.senderId,
            senderPhone = parsed.senderPhone,
            amount = parsed.amount,
            balance = parsed.balance,
            trxId = parsed.trxId,
            simSlot = parsed.simSlot,
            rawMessage = parsed.rawMessage,
            status = "PENDING",
            createdAt = parsed.timestamp
        )
        val result = dao.insert(payment)
        // A result of -1 means no row was inserted, so this payment is neither stored again nor
        // re-sent.
        if (result == -1L) return@withContext // duplicate
        syncPayment(payment)
    }

    // --- Core Sync Engine ---
    suspend fun syncPayment(payment: PaymentEntity) = withContext(Dispatchers.IO) {
        val deviceToken = networkClient.getDeviceToken()
        // Without a token no request is made and nothing is scheduled; the row just stays PENDING.
        if (deviceToken.isBlank()) {
            // No device token — keep PENDING for later sync
            dao.updateStatus(payment.trxId, "PENDING")
            return@withContext
        }

        try {
            // Step 1: Transmit the SMS
            dao.updateStatus(payment.trxId, "SYNCING")

            val api = networkClient.getApiService()

            // The timestamp is sent in seconds here (1700000000123 ms becomes "1700000000"), while
            // the confirm request below sends milliseconds.
            val smsPayload = listOf(SmsTransmissionItem(
                id = payment.trxId,
                sender = payment.senderId,
                message = payment.rawMessage,
                simSlot = payment.simSlot.toString(),
                timestamp = (payment.createdAt / 1000).toString()
            ))
            val smsBatch = gson.toJson(smsPayload)
            val smsResponse = api.transmitSms(headerToken = deviceToken, jsonBatch = smsBatch)

            // Step 2: Confirm the payment
            val confirmRequest = PaymentConfirmRequest(
                trxId = payment.trxId,
                amount = payment.amount,
                senderPhone = payment.senderPhone,
                gateway = payment.provider.lowercase(),
                deviceId = SecurityHelper.getDeviceId(context),
                simSlot = payment.simSlot,
                timestamp = payment.createdAt
            )

            // A failing confirm call yields null instead of reaching the outer catch, so the SMS
            // response can still decide the status.
            val confirmResponse = try {
                api.confirmPayment(confirmRequest)
            } catch (_: Exception) { null }

            // A confirmed reply wins; the SMS endpoint's "true" status is only the fallback.
            // Terminal states get a timestamp; FAILED and PENDING do not.
            if (confirmResponse?.isSuccessful == true && confirmResponse.body()?.status == "confirmed") {
                dao.updateStatus(payment.trxId, "CONFIRMED", System.currentTimeMillis())
            } else if (smsResponse.isSuccessful && smsResponse.body()?.status == "true") {
                dao.updateStatus(payment.trxId, "CONFIRMED", System.currentTimeMillis())
            } else {
                // Neither response confirmed the payment — mark UNMATCHED
                dao.updateStatus(payment.trxId, "UNMATCHED", System.currentTimeMillis())
            }
        } catch (_: Exception) {
            // Mark FAILED and schedule a background retry
            dao.updateStatus(payment.trxId, "FAILED")
            // Only a thrown exception, usually from transmitSms, leads to FAILED and a background
            // retry.
            SyncWorker.enqueue(context)
        }
    }

    // --- Manual order assignment ---
    suspend fun manuallyAssignOrder(trxId: String, orderRef: String) = withContext(Dispatchers.IO) {
        // Trimmed so surrounding whitespace in the typed reference is never stored.
        dao.assignOrderRef(trxId, orderRef.trim())
    }

    // --- Retry all payments awaiting sync ---
    suspend fun syncAllPending() = withContext(Dispatchers.IO) {
        val pending = dao.getPendingForSync()
        pending.forEach { syncPayment(it) }
    }
}
