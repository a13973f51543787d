/*
 * One received payment, made of fixed message fields plus mutable sync state. The unique index on
 * trxId is what makes PaymentDao.insert ignore duplicates.
 */
package com.valdedor.companion.data.local

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "payments", indices = [Index(value = ["trxId"], unique = true)])
data class PaymentEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    val provider: String,
    val senderId: String,
    val senderPhone: String,
    val amount: Double,
    val balance: Double,
    val trxId: String,              // Provider transaction ID
    val simSlot: Int,
    val rawMessage: String,

    var status: String = STATUS_PENDING,
    var assignedOrderRef: String? = null,
    var retryCount: Int = 0,
    var errorMessage: String? = null,

    val createdAt: Long = System.currentTimeMillis(),
    var syncedAt: Long? = null,
) {
    /**
     * These strings are stored as they are, and the DAO queries compare against the same literals,
     * so renaming a value here breaks those queries.
     */
    companion object {
        const val STATUS_PENDING   = "PENDING"
        const val STATUS_SYNCING   = "SYNCING"
        const val STATUS_CONFIRMED = "CONFIRMED"
        const val STATUS_FAILED    = "FAILED"
        const val STATUS_UNMATCHED = "UNMATCHED"
    }
}
