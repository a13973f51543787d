package com.valdedor.companion.engine

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** MfsParser: each wallet's receipt formats reach that wallet's own pattern; non-payment and outgoing texts give null. */
class MfsParserTest {

    private data class Case(
        val sender: String, val text: String, val provider: String, val phone: String,
        val amount: Double, val balance: Double, val trxId: String
    )

    @Test
    fun eachProviderPatternParsesItsReceiptAndOtherTextsGiveNull() {
        val cases = listOf(
            Case("bKash", "You have received Tk 500.00 from 01712345678. Fee Tk 0.00. Balance Tk 1,500.00. TrxID 9ABC123XYZ at 11/09/2026 10:15.",
                "bKash", "01712345678", 500.0, 1500.0, "9ABC123XYZ"),
            Case("bKash", "Cash In Tk 1,100.00 from 01712345678 successful. Fee Tk 0.00. Balance Tk 1,103.50. TrxID 9CASH12345 at 11/09/2026",
                "bKash", "01712345678", 1100.0, 1103.5, "9CASH12345"),
            Case("16247", "Tk 200.00 added to your account from 01798765432. TrxID: 9GEN123456",
                "bKash", "01798765432", 200.0, 0.0, "9GEN123456"),
            Case("NAGAD", "Tk 500 received from 01812345678. Balance: Tk 2,500. TxnID: 8ABC1234",
                "Nagad", "01812345678", 500.0, 2500.0, "8ABC1234"),
            Case("NAGAD", "Money Received. Amount: Tk 750.00 Sender: 01812345678 TxnID: 8DEF5678",
                "Nagad", "01812345678", 750.0, 0.0, "8DEF5678"),
            Case("16216", "Tk 925.00 received from 01912345678. TxnId: 8I3H6P6HH2. Bal: Tk 304710.02",
                "Rocket", "01912345678", 925.0, 304710.02, "8I3H6P6HH2"),
            Case("16216", "Your account is credited with Tk 700.00 from 01912345678. TxnId: 7ROCK12345",
                "Rocket", "01912345678", 700.0, 0.0, "7ROCK12345"),
            Case("upay", "You have received Tk 450 from 01612345678. TrxID: UPAY12345.",
                "Upay", "01612345678", 450.0, 0.0, "UPAY12345"),
            Case("CellFin", "You have received Tk 650 from 01512345678. Ref ID: 1234567890",
                "CellFin", "01512345678", 650.0, 0.0, "1234567890"),
            Case("Binance", "Received 100.00 USDT from alice_99 - Order ID: 123456789012",
                "Binance", "alice_99", 100.0, 0.0, "123456789012"),
            Case("Binance", "Received USDT 50.5 from user: 12345678",
                "Binance", "12345678", 50.5, 0.0, "BIN_1700000000"),
            Case("Unknown", "Received Tk 100 TrxID ABC12345",
                "MFS", "", 100.0, 0.0, "ABC12345"),
            Case("Unknown", "Payment of Tk 100 arrived. Reference 8REF12345",
                "MFS", "", 100.0, 0.0, "8REF12345"),
            Case("bKash", "You have received Tk 1,500.00 from 01700000000 via Bangla QR/Merchant. TrxID: AB123YZ.",
                "Bangla QR (bKash)", "01700000000", 1500.0, 0.0, "AB123YZ")
        )
        for (c in cases) {
            val p = MfsParser.parse(c.sender, c.text, 2, 1_700_000_000_123L)
            val got = p?.let { listOf(it.provider, it.senderPhone, it.amount, it.balance, it.trxId) }
            assertEquals(c.text, listOf(c.provider, c.phone, c.amount, c.balance, c.trxId), got)
            assertEquals(listOf(2, 1_700_000_000_123L, c.text), listOf(p!!.simSlot, p.timestamp, p.rawMessage))
        }
        assertEquals("bkash", MfsParser.parse(" bKash ", cases[0].text)!!.senderId)

        assertNull(MfsParser.parse("Unknown", "Hello, your OTP is 123456"))
        assertNull(MfsParser.parse("bKash", "Your bKash PIN was changed successfully"))
        assertNull(MfsParser.parse("bKash", "Get Tk 50 cashback on your next recharge!"))
        assertNull(MfsParser.parse("bKash", "Send Money Tk 200.00 to 01798765432 successful. Balance Tk 300.00. TrxID 9GEN123456"))
    }
}
