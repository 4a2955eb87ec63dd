/*
 * WeChat login screen: the login button is gated by an agreed flag, which is toggled either by
 * tapping the agreement text or through the please-read dialog. Once agreed, a WeChat auth request
 * is sent. The returned code arrives as a WxCodeEvent on the main thread and is forwarded to
 * LoginViewModel.loginByWeChat. A true value on loginResultLiveData then shows a toast and opens
 * MainActivity.
 */
package com.jallenia.calendar.ui.login.activity

import android.content.Intent
import android.text.method.LinkMovementMethod
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.config.AppInfo
import com.jallenia.base.util.ToastUtil
import com.jallenia.base.util.ViewUtil
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.ActivityWxLoginBinding
import com.jallenia.calendar.ui.login.viewmodel.LoginViewModel
import com.jallenia.calendar.ui.main.MainActivity
import com.jallenia.calendar.ui.web.WebViewActivity
import com.jallenia.calendar.util.AppDialogs
import com.jallenia.calendar.wxapi.WxApiHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ColorUtil
import unnamed.WxCodeEvent
import unnamed.appendStyledElement
import unnamed.appendTextElement
import unnamed.buildElement

/**
 * 微信登录
 */
class WxLoginActivity : AdBaseActivity<LoginViewModel, ActivityWxLoginBinding>() {
    // 是否同意隐私协议
    private var agreed = false

    override fun initView() {
        mDataBinding.initMaterialDesignView()
    }

    private fun ActivityWxLoginBinding.initMaterialDesignView() {
        // 欢迎文案
        tvWelcome.text = "欢迎来到${getString(R.string.app_name)}"

        // 隐私协议文案
        tvAgreement.text = buildElement {
            appendTextElement("已阅读并同意")
            // Both links use the theme color, and each opens its legal page in WebViewActivity
            // with the current channel appended as aliasCode.
            appendStyledElement("《服务协议》") {
                color(ColorUtil.getColor(com.jallenia.base.R.color.colorTheme))
                onClick {
                    openWebPage("http://legal.example/service?appId=APP_ID&aliasCode=${AppInfo.channel}")
                }
            }
            appendTextElement("和")
            appendStyledElement("《隐私政策》") {
                color(ColorUtil.getColor(com.jallenia.base.R.color.colorTheme))
                onClick {
                    openWebPage("http://legal.example/policy?appId=APP_ID&aliasCode=${AppInfo.channel}")
                }
            }
        }.build()

        // 让文本内链接可点击
        tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        // LinkMovementMethod draws a highlight behind a pressed link span, and the transparent
        // color hides that highlight.
        tvAgreement.highlightColor = android.graphics.Color.TRANSPARENT

        // 点击协议切换勾选
        tvAgreement.setOnClickListener {
            // The flag and its checkbox icon are flipped together so the icon always matches what
            // btnLogin will check.
            agreed = !agreed
            ViewUtil.setDrawable(tvAgreement, if (agreed) R.drawable.icon_select else R.drawable.icon_select_default)
        }

        // 微信登录按钮
        btnLogin.setOnClickListener {
            if (agreed) {
                launchWxLogin()
            } else {
                // Inside this extension, this is the binding, which requireAgreement needs to
                // update tvAgreement's icon.
                requireAgreement(this)
            }
        }
    }

    private fun launchWxLogin() {
        WxApiHelper(self()).sendAuthRequest("login")
    }

    private fun openWebPage(url: String) {
        Intent(this@WxLoginActivity, WebViewActivity::class.java).apply {
            putExtra("url", url)
            startActivity(this)
        }
    }

    private fun requireAgreement(binding: ActivityWxLoginBinding) {
        AppDialogs.showPleaseReadDialog(this) {
            // 切换勾选状态与图标
            agreed = !agreed
            ViewUtil.setDrawable(binding.tvAgreement, if (agreed) R.drawable.icon_select else R.drawable.icon_select_default)
            if (agreed) {
                // 同意后直接拉起微信
                launchWxLogin()
            }
        }
    }

    override fun getLayoutId() = R.layout.activity_wx_login

    // 初始化数据观察者
    override fun initDataObserver() {
        // A false result does nothing, so the user stays on this screen.
        mViewModel.loginResultLiveData.observe(this) { success ->
            if(success){
                ToastUtil.showShort("登录成功")
                val intent = Intent(self(),MainActivity::class.java)
                startActivity(intent)
            }
        }
    }

    override fun regEvent() = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WxCodeEvent) {
        // An empty code is dropped, and loginByWeChat is not called.
        if(event.code.isNotEmpty()){
            mViewModel.loginByWeChat(event.code)
        }
    }
}
