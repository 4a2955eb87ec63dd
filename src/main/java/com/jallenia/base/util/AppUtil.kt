/*
 * Holds app-level helpers. They check whether a package has a launchable entry, check whether this
 * app is unchanged since its first install, and open this app's system details page.
 */
package com.jallenia.base.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils

object AppUtil {

    /**
     * 判断应用是否安装
     */
    fun isAppInstalled(context: Context, packageName: String): Boolean {
        val packageManager = context.packageManager
        // An empty name returns false before any query, and an installed package with no launch
        // intent also counts as not installed.
        return !TextUtils.isEmpty(packageName) && packageManager.getLaunchIntentForPackage(packageName) != null
    }

    /**
     * 获取app是否为第一次安装
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun isFirstInstall(): Boolean {
        val packageName = Utils.getApp().packageName
        val packageInfo = Utils.getApp().packageManager.getPackageInfo(packageName, 0)
        // Equal install and update times mean the app has not been updated since it was installed.
        return packageInfo.run { firstInstallTime == lastUpdateTime }
    }

    fun toSelfSettingActivity(context: Context) {
        val intent = Intent()
        // NEW_TASK lets a non-Activity context start the settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The "package" URI picks which app's details page opens.
        intent.data = Uri.fromParts("package", context.packageName, null)
        context.startActivity(intent)
    }
}
