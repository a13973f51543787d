package com.valdedor.companion.engine

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** BanglaQrParser: each bank's BQR credit format, the wallet QR and generic bank fallbacks, and what it must leave alone. */
class BanglaQrParserTest {

    @Test
    fun eachBankPatternParsesItsCreditAndOtherTextsGiveNull() {
        val cases = listOf(
            Triple("UCB", "Your account has been credited with Tk 1,250.00 via Bangla QR. Ref: ABC1234. Bal Tk 5,000.00",
                listOf("Bangla QR (UCB)", 1250.0, "ABC1234", 5000.0, "")),
            Triple("CityBank", "The City Bank: Your a/c is credited by Tk 1,200.00 via BQR. Txn ID: ABC1234567XYZ.",
                listOf("Bangla QR (City Bank)", 1200.0, "ABC1234567XYZ", 0.0, "")),
            Triple("IBBL", "Your a/c is credited with Tk 500.00 via BQR. Ref ID: 123456789ABC.",
                listOf("Bangla QR (IBBL)", 500.0, "123456789ABC", 0.0, "")),
            Triple("EBL", "Eastern Bank Limited: A/C credited with Tk 2,200.00 via BQR. Ref/Txn ID: 987654ABC.",
                listOf("Bangla QR (EBL)", 2200.0, "987654ABC", 0.0, "")),
            Triple("BracBank", "BRAC Bank: Your account credited with Tk 550.00 via Bangla QR. Ref: BRAC123.",
                listOf("Bangla QR (BRAC Bank)", 550.0, "BRAC123", 0.0, "")),
            Triple("DBBL", "Your a/c credited with Tk 800.00 via Bangla QR. TxnID: DB12345.",
                listOf("Bangla QR (DBBL)", 800.0, "DB12345", 0.0, "")),
            Triple("MTB", "Mutual Trust Bank: Your account is credited for TK 900.00 via BQR. Ref No. MTB123.",
                listOf("Bangla QR (MTB)", 900.0, "MTB123", 0.0, "")),
            Triple("BankAsia", "Bank Asia: Your account credited with Tk 1,800.00 via Bangla QR. Ref: BA123.",
                listOf("Bangla QR (Bank Asia)", 1800.0, "BA123", 0.0, "")),
            Triple("bKash", "You have received Tk 1,500.00 from 01700000000 via Bangla QR/Merchant. TrxID: AB123YZ.",
                listOf("Bangla QR (bKash)", 1500.0, "AB123YZ", 0.0, "01700000000")),
            Triple("Nagad", "Merchant payment Tk 300.00 via QR. TxnID: NG12345.",
                listOf("Bangla QR (Nagad)", 300.0, "NG12345", 0.0, "")),
            Triple("PrimeBank", "Your a/c is credited with Tk 750.00. Balance Tk 10,000.00. Ref: PRM12345",
                listOf("Bangla QR (Prime Bank)", 750.0, "PRM12345", 10000.0, ""))
        )
        for ((sender, text, expected) in cases) {
            val p = BanglaQrParser.parse(sender, text, 2, 1_700_000_000_123L)
            assertEquals(text, expected, p?.let { listOf(it.provider, it.amount, it.trxId, it.balance, it.senderPhone) })
            assertEquals(listOf(sender.lowercase(), 2, 1_700_000_000_123L, "received"), listOf(p!!.senderId, p.simSlot, p.timestamp, p.type))
        }

        assertNull(BanglaQrParser.parse("Friend", "Received Tk 100. Ref: ABC12345"))
        assertNull(BanglaQrParser.parse("UCB", "Your UCB card statement is ready"))
        assertNull(BanglaQrParser.parse("bKash", "You have received Tk 500.00 from 01712345678. Balance Tk 1,500.00. TrxID 9ABC123XYZ"))
        assertNull(BanglaQrParser.parse("EBL", "Your a/c is debited with Tk 0.00 via BQR. Ref: EBL00001"))
        assertNull(BanglaQrParser.parse("bKash", "You have paid Tk 500.00 to ABC Store via Bangla QR. TrxID: QR12345"))
    }
}
