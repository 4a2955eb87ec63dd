/*
 * Splash screen that sets the loading text, starts a looping progress animation and shows a splash
 * ad in the bound container. It finishes when showSplashAd invokes its callback. The back key does
 * nothing. onDestroy clears pending handler messages, the loading dialog and the ad views before
 * the base teardown.
 */
package com.jallenia.calendar.ui.splash

import android.view.View
import android.widget.FrameLayout
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.util.LoadingUtils
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.ActivityFrontSplashBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FrontActivity : AdBaseActivity<SplashViewModel, ActivityFrontSplashBinding>() {
    private var splashAdContainer: FrameLayout? = null

    private fun startProgressAnimation() {
        launch {
            // The loop ends only when the scope behind launch is cancelled.
            while (true) {
                val progressBar = mDataBinding.loadingLayout.progressBar
                var currentProgress = progressBar.progress

                // 达到100%后归零
                if (currentProgress >= 100) {
                    currentProgress = 0
                }

                // 每次增加5%
                val newProgress = currentProgress + 5

                progressBar.progress = newProgress

                withContext(Dispatchers.IO) {
                    delay(1000) // 延迟1秒
                }
            }
        }
    }

    override fun initVar() {
        setSelfCheckOverride(true)
    }

    override fun initView() {
        mDataBinding.loadingLayout.loadingText.text="\u534e\u5386\u4e07\u5e74\u5386\u52a0\u8f7d\u4e2d\u2026"

        startProgressAnimation()
        splashAdContainer = findViewById<View>(R.id.splashAdContainer) as FrameLayout
        showSplashAd(
            this,
            mDataBinding.splashAdContainer
        ){
            // The activity ends only when showSplashAd calls this back.
            finish()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_front_splash

    override fun initDataObserver() {
    }

    override fun loadInsert() {
    }

    override fun onDestroy() {
        mHandler.removeCallbacksAndMessages(null)
        LoadingUtils.closeDialog()
        mDataBinding.splashAdContainer.removeAllViews()
        super.onDestroy()
    }

    override fun onBackPressed() {
        //禁用返回键
    }
}
