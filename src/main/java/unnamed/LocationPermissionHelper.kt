/*
 * Drives the location-permission flow from a fragment or activity, then runs the caller's callback
 * once permission is held. It first checks that location services are on, then checks the
 * fine-location grant, and only then shows a tips popup while PermissionX asks for fine and coarse
 * location. On denial, the result handlers show a dialog by type: settings when the system will no
 * longer ask, or a re-request that loops back through requestLocationPermission. When
 * checkNotification is set, a granted result also prompts the user to enable notifications. The
 * dialog and popup fields are shared singleton state, so only one of each is tracked at a time.
 */
package unnamed

import android.Manifest
import android.app.Dialog
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.jallenia.base.util.AppUtil
import com.jallenia.base.util.LocationUtil
import com.jallenia.base.util.Utils
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.util.AppDialogs
import com.jallenia.calendar.util.NotificationHelper
import com.permissionx.guolindev.PermissionX

object LocationPermissionHelper {
    /**
     * Callers reach the object as LocationPermissionHelper.instance as well.
     */
    val instance: LocationPermissionHelper get() = this

    /**
     * Notification prompt; showSettingsPrompt dismisses a showing one before replacing it.
     */
    private var settingsDialog: Dialog? = null
    /**
     * Last location dialog shown by showLocationDialog; each call reassigns it.
     */
    private var rationaleDialog: Dialog? = null
    /**
     * Tips popup shown during a system permission request; both result handlers dismiss it when
     * the result arrives.
     */
    private var permissionRequest: PermissionTipsPopup? = null

    /**
     * 权限回调。
     */
    private fun onPermissionResult(
        activity: AdBaseActivity<*, *>,
        callback: () -> Unit,
        checkNotification: Boolean,
        allGranted: Boolean,
        grantedList: List<String>,
        deniedList: List<String>
    ) {
        permissionRequest?.dismiss()
        if (allGranted) {
            // As in the already-granted path in requestLocation, this prompts for notifications
            // only when checkNotification is true.
            if (checkNotification) {
                showSettingsPrompt(activity)
            }
            callback.invoke()
            return
        }
        // After a denial, a false rationale flag means the system will not show the request again,
        // so type 2 sends the user to the app's settings screen.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.ACCESS_FINE_LOCATION")) {
            showLocationDialog(
                dialogType = 2,
                checkNotification = checkNotification,
                activity,
                callback
            )
        } else {
           // Shows the re-request dialog (type 3); its left button asks again, and the result
           // comes back here.
           showLocationDialog(3, checkNotification, activity, callback)
        }
    }

    /**
     * 权限回调。
     */
    private fun onPermissionResultNoRationale(
        activity: AdBaseActivity<*, *>,
        callback: () -> Unit,
        checkNotification: Boolean,
        allGranted: Boolean,
        grantedList: List<String>,
        deniedList: List<String>
    ) {
        permissionRequest?.dismiss()
        if (allGranted) {
            if (checkNotification) {
                showSettingsPrompt(activity)
            }
            callback.invoke()
            return
        }
        // Unlike onPermissionResult, a denial that still allows a rationale shows nothing here and
        // the callback is not run.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.ACCESS_FINE_LOCATION")) {
            showLocationDialog(
                2,
                checkNotification,
                activity,
                callback
            )
        }
    }

    private fun showSettingsPrompt(activity: AdBaseActivity<*, *>) {
        // When BuildFlags.shouldSkip() returns true, no notification prompt is shown at all.
        if (BuildFlags.shouldSkip()) {
            return
        }
        if (!NotificationHelper.areNotificationsEnabled(activity)) {
            val currentDialog = settingsDialog
            if (currentDialog != null && currentDialog.isShowing) {
                settingsDialog?.dismiss()
            }
            // The dialog's confirm action opens this app's settings screen, where notifications
            // can be switched on.
            settingsDialog = AppDialogs.showOpenNotificationDialog(activity) {
                AppUtil.toSelfSettingActivity(activity)
            }
        }
    }

    /**
     * 要求位置权限。
     */
    fun requestLocation(
        checkNotification: Boolean,
        fragment: Fragment,
        callback: () -> Unit
    ) {
        // Throws if the fragment is detached or its host is not an AdBaseActivity.
        val activity = fragment.activity as AdBaseActivity<*, *>
        // With location services off, the system request is never made; dialog type 1 leads to the
        // GPS settings and the callback does not run.
        if (!LocationUtil.isLocationEnabled()) {
            showLocationDialog(
                1,
                checkNotification,
                activity,
                callback
            )
            return
        }
        // Only the fine-location grant is checked, although coarse is requested with it.
        if (PermissionX.isGranted(Utils.getApp(), "android.permission.ACCESS_FINE_LOCATION")) {
            if (checkNotification) {
                showSettingsPrompt(activity)
            }
            callback.invoke()
        } else {
            permissionRequest?.dismiss()
            // Any earlier popup is dismissed first, so only the newest one stays tracked.
            permissionRequest = PermissionTipsPopup(activity)
                .withPermission(Manifest.permission_group.LOCATION)
            permissionRequest?.showPopup()
            // The result goes to the no-rationale handler, so a first denial from this entry shows
            // no re-request dialog.
            PermissionX.init(fragment).permissions(
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION"
            ).request { allGranted, grantedList, deniedList ->
                onPermissionResultNoRationale(
                    activity,
                    callback,
                    checkNotification,
                    allGranted,
                    grantedList,
                    deniedList
                )
            }
        }
    }

    /**
     * dialogType：1 定位服务未开启，2 跳转应用设置，3 重新申请权限。
     */
    fun showLocationDialog(
        dialogType: Int,
        checkNotification: Boolean,
        activity: AdBaseActivity<*, *>,
        callback: () -> Unit
    ) {
        // Left-click does nothing for a dialogType other than 1 to 3. Right-click always runs the
        // notification prompt, whatever checkNotification is.
        rationaleDialog = AppDialogs.showLocationPermissionDialog(activity, object : AppDialogs.DialogClickListener {
            override fun onLeftClick() {
                when (dialogType) {
                    1 -> {
                        LocationUtil.openGpsSettings(activity)
                    }
                    2 -> {
                        AppUtil.toSelfSettingActivity(activity)
                    }
                    3 -> {
                        // Repeats the request from the activity. A further denial reaches
                        // onPermissionResult, which can show type 3 again, so the loop lasts until
                        // the user grants permission or permanently denies it.
                        requestLocationPermission(checkNotification, activity, callback)
                    }
                }
            }

            override fun onRightClick() {
                showSettingsPrompt(activity)
            }

        })
    }

    /**
     * Works like requestLocation but is scoped to the activity. Its result goes to
     * onPermissionResult, which also shows the re-request dialog.
     */
    fun requestLocationPermission(checkNotification: Boolean, activity: AdBaseActivity<*, *>, callback: () -> Unit) {
        if (!LocationUtil.isLocationEnabled()) {
            showLocationDialog(1, checkNotification, activity, callback)
            return
        }
        if (PermissionX.isGranted(Utils.getApp(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (checkNotification) {
                showSettingsPrompt(activity)
            }
            callback()
        } else {
            permissionRequest?.dismiss()
            permissionRequest = PermissionTipsPopup(activity).withPermission(Manifest.permission_group.LOCATION)
            permissionRequest?.showPopup()
            PermissionX.init(activity).permissions(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ).request { allGranted, grantedList, deniedList ->
                onPermissionResult(activity, callback, checkNotification, allGranted, grantedList, deniedList)
            }
        }
    }
}
