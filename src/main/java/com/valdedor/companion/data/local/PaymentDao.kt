/*
 * Room queries over the payments table. Flows report recent payments and per-status lists and
 * counts, and suspend calls insert rows, fetch sync candidates and rewrite a row's status or its
 * order assignment by trxId.
 */
package com.valdedor.companion.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface PaymentDao {

    /**
     * Returns -1 and keeps the existing row on conflict; trxId is unique, so a duplicate is not
     * inserted.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(payment: PaymentEntity): Long

    @Update
    suspend fun update(payment: PaymentEntity)

    /**
     * Rows come newest first. With the default limit, only the 50 latest rows are emitted, and the
     * flow emits again whenever the table changes.
     */
    @Query("SELECT * FROM payments ORDER BY createdAt DESC LIMIT :limit")
    fun getRecentPaymentsFlow(limit: Int = 50): Flow<List<PaymentEntity>>

    @Query("SELECT * FROM payments WHERE status = :status ORDER BY createdAt DESC")
    fun getPaymentsByStatusFlow(status: String): Flow<List<PaymentEntity>>

    @Query("SELECT COUNT(*) FROM payments WHERE status = 'PENDING'")
    fun getPendingCountFlow(): Flow<Int>

    @Query("SELECT COUNT(*) FROM payments WHERE status = 'CONFIRMED'")
    fun getConfirmedCountFlow(): Flow<Int>

    @Query("SELECT COUNT(*) FROM payments WHERE status = 'UNMATCHED'")
    fun getUnmatchedCountFlow(): Flow<Int>

    /**
     * Earlier payments come first. Rows marked SYNCING, CONFIRMED or UNMATCHED are left out.
     */
    @Query("SELECT * FROM payments WHERE status = 'PENDING' OR status = 'FAILED' ORDER BY createdAt ASC")
    suspend fun getPendingForSync(): List<PaymentEntity>

    /**
     * The unique index lets at most one row match a trxId, and syncedAt defaults to the time of
     * the call.
     */
    @Query("UPDATE payments SET status = :status, syncedAt = :syncedAt WHERE trxId = :trxId")
    suspend fun updateStatus(trxId: String, status: String, syncedAt: Long = System.currentTimeMillis())

    @Query("SELECT * FROM payments WHERE trxId = :trxId LIMIT 1")
    suspend fun findByTrxId(trxId: String): PaymentEntity?

    @Query("SELECT * FROM payments WHERE status = 'UNMATCHED' ORDER BY createdAt DESC")
    fun getUnmatchedFlow(): Flow<List<PaymentEntity>>

    /**
     * Assigning an order puts the row back into PENDING, so getPendingForSync returns it again.
     */
    @Query("UPDATE payments SET assignedOrderRef = :orderRef, status = 'PENDING', syncedAt = :syncedAt WHERE trxId = :trxId")
    suspend fun assignOrderRef(trxId: String, orderRef: String, syncedAt: Long = System.currentTimeMillis())
}
