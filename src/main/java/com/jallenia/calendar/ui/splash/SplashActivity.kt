/*
 * Runs the splash screen by animating a looping progress bar and then handing control to
 * StartOverManager. The manager calls back through the LifecycleCallbacks methods to ask for the
 * privacy agreement, to start the splash, or to report that setup is finished. Starting the splash
 * posts the ad load. When the ad flow calls startApp, the activity either goes straight to
 * MainActivity with an existing token or first asks SplashViewModel to log in. A failed login
 * shows a retry dialog whose retry either navigates or logs in again and restarts the ad flow.
 */
package com.jallenia.calendar.ui.splash

import android.app.Dialog
import android.content.Intent
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.ToastUtil
import com.jallenia.base.util.ToolsLibUtils
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.ActivitySplashBinding
import com.jallenia.calendar.ui.main.MainActivity
import com.jallenia.calendar.util.AppDialogs
import com.jallenia.calendar.util.EventUtil
import com.jallenia.startover_lib.StartOverManager
import com.jallenia.tools.ToolsManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AgreementConfig
import unnamed.BuildFlags
import unnamed.LifecycleCallbacks

class SplashActivity : AdBaseActivity<SplashViewModel, ActivitySplashBinding>(),
    LifecycleCallbacks {

    private var splashDialog: Dialog? = null
    private var adDialog: Dialog? = null

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun initView() {
        // Only non-default flavors replace the loading text shown with the progress bar.
        if (!BuildFlags.isDefaultFlavor()) {
            mDataBinding.includeLoading.loadingText.text = "华历万年历加载中…"
        }
        showProgressLoading()

        // Passing this registers the activity as the LifecycleCallbacks target, so the agreement
        // dialog and the splash start are driven from the manager's callbacks rather than from
        // initView itself.
        StartOverManager.start(application, this)
    }

    override fun initDataObserver() = Unit

    override fun loadInsert() = Unit

    override fun onAgreementNeeded() {
        showPrivacyAgreement()
    }

    override fun onSplashPause() = Unit

    override fun onSplashStart() {
        launchSplash()
    }

    override fun onSplashStop() {
        // The project config is marked initialized before the tools library is initialized.
        ProjectConfig.config.setIsInitialized()
        ToolsManager.initialize()
    }

    override fun shouldShowResumeAd(): Boolean = false

    // region launch flow
    private fun launchSplash() {
        EventUtil.onEvent("launch_splash")
        // The load is posted through mHandler so that onDestroy can remove it if the activity is
        // torn down before it runs.
        mHandler.post {
            loadSplashAd()
        }
    }

    private fun loadSplashAd() {
        val container = mDataBinding.splashAdContainer
        showSplashAd(
            this,
            container = container,
            startApp = { checkTokenAndLogin() }
        )
    }

    /**
     * Reached from the splash ad's startApp callback; an existing token skips the network login
     * entirely.
     */
    private fun checkTokenAndLogin() {
        if (!UserInfoManager.hasToken()) {
            mViewModel.login(
                onSuccess = { navigateMainOnUi() },
                onFail = { showLoginFailOnUi() }
            )
        } else {
            navigateMainOnUi()
        }
    }

    private fun showLoginFailOnUi() {
        // Skips showing the dialog once the activity is destroyed, since the dialog needs a live
        // window.
        if (isDestroyed) return
        runOnUiThread {
            LoadingUtils.closeDialog()
            adDialog = AppDialogs.showSplashLoginFailDialog(this@SplashActivity) {
                LoadingUtils.showLoadingDialog(this@SplashActivity)
                // The retry checks the token again first; a login that succeeds here goes back
                // through loadSplashAd, which ends in checkTokenAndLogin and then navigation.
                if (UserInfoManager.hasToken()) {
                    navigateMainOnUi()
                } else {
                    mViewModel.login(
                        onSuccess = {
                            LoadingUtils.closeDialog()
                            loadSplashAd()
                        },
                        onFail = {
                            LoadingUtils.closeDialog()
                            ToastUtil.showShort("当前网络环境欠佳，请重新选择")
                        }
                    )
                }
            }
        }
    }

    private fun navigateMainOnUi() {
        runOnUiThread {
            startActivity(Intent(this@SplashActivity, MainActivity::class.java))
            // finish removes the splash from the back stack, so pressing back in MainActivity does
            // not return here.
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }
    // endregion

    // region agreement
    private fun showPrivacyAgreement() {
        if (AgreementConfig.getInstance().isStrictMode()) {
            AppDialogs.showAgreementStrictDialog(this@SplashActivity, true) {
                // Both dialog variants record the agreement, dismiss splashDialog, notify
                // StartOverManager and initialize privacy-dependent tools in the same order;
                // strict mode only changes which dialog is shown.
                CacheUtil.updateSharedPreferencesBoolean("has_show_agreement", true)
                splashDialog?.dismiss()

                StartOverManager.onAgreed(application, this)
                ToolsLibUtils.initPrivacy(application)
            }
        } else {
            AppDialogs.showYinsiNewDialog(this@SplashActivity, true) {
                CacheUtil.updateSharedPreferencesBoolean("has_show_agreement", true)
                splashDialog?.dismiss()

                StartOverManager.onAgreed(application, this)
                ToolsLibUtils.initPrivacy(application)
            }
        }
    }
    // endregion

    // region progress
    private fun showProgressLoading() {
        launch {
            while (true) {
                val bar = mDataBinding.includeLoading.progressBar
                // Steps by one and wraps: 99 becomes 100, then 100 becomes 1, so one sweep takes
                // about ten seconds with the 100 ms pause below.
                bar.progress = (if (bar.progress >= 100) 0 else bar.progress) + 1
                withContext(Dispatchers.IO) { delay(100) }
            }
        }
    }
    // endregion

    override fun onDestroy() {
        // Drops the posted loadSplashAd so it cannot run against a destroyed activity.
        mHandler.removeCallbacksAndMessages(null)
        LoadingUtils.closeDialog()
        mDataBinding.splashAdContainer.removeAllViews()
        splashDialog?.dismiss()
        adDialog?.dismiss()
        StartOverManager.release()
        super.onDestroy()
    }
}
