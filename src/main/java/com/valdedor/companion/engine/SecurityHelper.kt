package com.valdedor.companion.engine

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

object SecurityHelper {
    /** The device's stable id, sent as the hardware id on confirm and in the heartbeat. */
    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
