package com.valdedor.companion.ui

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valdedor.companion.R
import com.valdedor.companion.data.local.AppDatabase
import com.valdedor.companion.data.local.PaymentEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** Shared set-up for the screen tests: prefs, the real Room DB, MainActivity and fragment hosts. */
internal val app: Application get() = RuntimeEnvironment.getApplication()

internal fun prefs(): SharedPreferences = app.getSharedPreferences("valdedor_prefs", Context.MODE_PRIVATE)

internal val dao get() = AppDatabase.getInstance(app).paymentDao()

internal fun payment(trxId: String, status: String, provider: String = "bKash", amount: Double = 100.0,
                     createdAt: Long = System.currentTimeMillis()) =
    PaymentEntity(provider = provider, senderId = provider.lowercase(), senderPhone = "01711000000", amount = amount,
        balance = 0.0, trxId = trxId, simSlot = 0, rawMessage = "sms $trxId", status = status, createdAt = createdAt)

internal fun insert(vararg payments: PaymentEntity) = runBlocking { payments.forEach { dao.insert(it) } }

internal fun stored(trxId: String) = runBlocking { dao.findByTrxId(trxId) }

/** Idles the main looper until [condition] holds; IO and Room work run on real threads. */
internal fun waitUntil(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (true) {
        ShadowLooper.idleMainLooper()
        if (condition()) return
        if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
        Thread.sleep(20)
    }
}

internal fun startMain(token: String = "tok"): MainActivity {
    prefs().edit().putString("device_token", token).commit()
    return Robolectric.buildActivity(MainActivity::class.java).setup().get()
}

internal fun MainActivity.openTab(itemId: Int): MainActivity {
    findViewById<BottomNavigationView>(R.id.bottom_nav)!!.selectedItemId = itemId
    ShadowLooper.idleMainLooper()
    return this
}

internal fun <T : Fragment> hostFragment(fragment: T): T {
    val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
    controller.get().setTheme(R.style.Theme_ValdeDorCompanion)
    val activity = controller.setup().get()
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    ShadowLooper.idleMainLooper()
    return fragment
}
