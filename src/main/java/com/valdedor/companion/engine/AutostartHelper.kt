package com.valdedor.companion.engine

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object AutostartHelper {
    /** Vendor autostart screens, tried in turn; the first that resolves opens. */
    private val autostartScreens = listOf(
        ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
        ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
        ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"),
        ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
        ComponentName("com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity")
    )

    /** Opens the phone's autostart screen, or the app's details settings where there is none. */
    fun openAutostartSettings(activity: Activity) {
        val vendor = autostartScreens.map { Intent().setComponent(it) }
            .firstOrNull { it.resolveActivity(activity.packageManager) != null }
        activity.startActivity(
            vendor ?: Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${activity.packageName}"))
        )
    }
}
