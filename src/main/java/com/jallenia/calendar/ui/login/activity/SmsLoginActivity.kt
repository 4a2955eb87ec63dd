/*
 * Runs the SMS-code login screen: phone and code are read from the text fields, checked with the
 * BuildFlags validators, and passed to LoginViewModel, whose LiveData results this activity
 * observes. A successful code send locks the send button for a 60-second countdown, and a
 * successful login shows a toast and opens MainActivity. The agreed flag is flipped by tapping the
 * agreement text or by confirming the read-agreement dialog, and it gates both SMS login and
 * WeChat authorization. When agreed is false, checkAgreementThen either shows a toast or opens the
 * dialog. WeChat authorization results arrive as WeChatLoginEvent on the main thread, and their
 * code is forwarded to the view model.
 */
package com.jallenia.calendar.ui.login.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.config.AppInfo
import com.jallenia.base.extension.toColor
import com.jallenia.base.util.ToastUtil
import com.jallenia.base.util.ViewUtil
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.ActivitySmsLoginBinding
import com.jallenia.calendar.ui.login.viewmodel.LoginViewModel
import com.jallenia.calendar.ui.main.MainActivity
import com.jallenia.calendar.ui.web.WebViewActivity
import com.jallenia.calendar.util.AppDialogs
import com.jallenia.calendar.wxapi.WxApiHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BuildFlags
import unnamed.ColorUtil
import unnamed.CountdownTimer
import unnamed.SpanBuilder
import unnamed.WeChatLoginEvent
import unnamed.appendElement
import unnamed.appendTextElement

/**
 * 验证码登录
 */
@SuppressLint("SetTextI18n")
class SmsLoginActivity: AdBaseActivity<LoginViewModel,ActivitySmsLoginBinding>() {
    // 协议是否已同意
    private var agreed = false

    override fun getLayoutId() = R.layout.activity_sms_login

    override fun getTitleBar(): View = mDataBinding.vStatusBar

    override fun regEvent(): Boolean = true

    override fun initDataObserver() {
        // 登录结果回调：成功后跳转主界面
        mViewModel.loginResultLiveData.observe(this) {
            // Only a true result navigates; a false login result does nothing here.
            if (it) {
                ToastUtil.showShort("登录成功")
                startActivity(Intent(self(), MainActivity::class.java))
            }
        }
        // 验证码发送结果回调：开始倒计时
        mViewModel.sendCodeResultLiveData.observe(this) {
            // Send is disabled while a sent code's countdown runs; its onFinish makes it clickable
            // again. After a failed send it stays clickable.
            if (it) {
                mDataBinding.tvSendCode.isClickable = false
                ToastUtil.showShort("验证码发送成功")
                // Each tick value n is shown as ns, so a tick of 42 displays 42s; the timer runs
                // in lifecycleScope, tying it to this activity's lifecycle.
                CountdownTimer.start(
                    seconds = 60,
                    onTick = { mDataBinding.tvSendCode.text = "${it}s" },
                    onFinish = {
                        mDataBinding.tvSendCode.text = "获取验证码"
                        mDataBinding.tvSendCode.isClickable = true
                    },
                    scope = lifecycleScope
                )
            }
        }
    }

    override fun initView() {
        mDataBinding.run {
            BuildFlags.applyTextStyle(tvLoginWx)

            // 返回键
            ivBack.setOnClickListener { onBackClick() }

            // 跳转注册页
            tvRegister.setOnClickListener { onRegisterClick() }
            // 跳转密码登录页
            tvPasswordLogin.setOnClickListener { onPasswordLoginClick() }

            // 发送验证码：校验手机号合法性后触发
            tvSendCode.setOnClickListener { onSendCodeClick() }

            // 同意协议 可弹窗 可点击
            tvAgreement.text = SpanBuilder {
                appendTextElement("我已阅读并同意")
                appendElement("《用户协议》") {
                    // Both links use this same colour rule: the red value when
                    // BuildFlags.isPrivacyAccepted() is true, otherwise the theme colour. The
                    // channel is appended to the link as aliasCode.
                    color = if (BuildFlags.isPrivacyAccepted()) "#FF2929".toColor() else ColorUtil.getColor(com.jallenia.base.R.color.colorTheme)
                    onClick = { openWebPage("http://legal.example/service?appId=APP_ID&aliasCode=${AppInfo.channel}")}
                }
                appendTextElement("和")
                appendElement("《隐私政策》") {
                    color = if (BuildFlags.isPrivacyAccepted()) "#FF2929".toColor() else ColorUtil.getColor(com.jallenia.base.R.color.colorTheme)
                    onClick = { openWebPage("http://legal.example/policy?appId=APP_ID&aliasCode=${AppInfo.channel}")}
                }
            }.build()
            // Without LinkMovementMethod the clickable spans built above would not react to taps.
            tvAgreement.movementMethod = LinkMovementMethod.getInstance()
            // 禁用文字点击的背景高亮色
            tvAgreement.highlightColor = Color.TRANSPARENT
            // This whole-view listener is the agreement checkbox: each tap flips agreed and swaps
            // the icon.
            tvAgreement.setOnClickListener { onAgreementCheckClick() }

            // 登录按钮：处理登录逻辑
            btnLogin.setOnClickListener { onLoginClick() }

            // 微信登录：触发微信授权
            tvLoginWx.setOnClickListener { onWeChatLoginClick() }
        }
    }

    /** 返回页面 */
    private fun onBackClick() {
        onBackPressed()
    }

    /** 跳转注册页 */
    private fun onRegisterClick() {
        // CLEAR_TOP with SINGLE_TOP reuses an existing RegisterActivity in the task and finishes
        // the activities above it, instead of stacking a new copy.
        val intent = Intent(self(), RegisterActivity::class.java).apply {
            setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        startActivity(intent)
    }

    /** 跳转密码登录页 */
    private fun onPasswordLoginClick() {
        val intent = Intent(self(), PasswordLoginActivity::class.java).apply {
            setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        startActivity(intent)
    }

    /** 发送验证码：校验手机号后调用接口 */
    private fun onSendCodeClick() {
        // Null text becomes an empty string; if isValidPhone rejects it, no request is sent.
        val phone = mDataBinding.etPhone.text?.toString() ?: ""
        if (BuildFlags.isValidPhone(phone)) {
            mViewModel.doSendCode(phone)
        }
    }

    /** 登录逻辑：校验手机号、验证码和协议勾选状态 */
    private fun onLoginClick() {
        // When already agreed, the dialog is skipped and the method returns after the validated
        // login attempt.
        if (agreed) {
            val phone = mDataBinding.etPhone.text?.toString() ?: ""
            val code = mDataBinding.etCode.text?.toString() ?: ""
            if (BuildFlags.isValidPhone(phone) && BuildFlags.isValidCode(code)) {
                mViewModel.doSmsLogin(phone, code)
            }
            return
        }
        // 未勾选协议：弹窗提示，同意后取反状态并自动登录
        checkAgreementThen {
            // Runs after the dialog confirmation has toggled agreed. The fields are read again at
            // this point, and login goes ahead only if isPrivacyAccepted() is true and both inputs
            // are valid.
            if (BuildFlags.isPrivacyAccepted()) {
                val phone = mDataBinding.etPhone.text?.toString() ?: ""
                val code = mDataBinding.etCode.text?.toString() ?: ""
                if (BuildFlags.isValidPhone(phone) && BuildFlags.isValidCode(code)) {
                    mViewModel.doSmsLogin(phone, code)
                }
            }
        }
    }

    /** 微信登录：检查协议勾选状态后发起微信授权 */
    private fun onWeChatLoginClick() {
        // The same agreement gate as SMS login, passing the string "login" to the authorization
        // request.
        if (agreed) {
            WxApiHelper(self()).sendAuthRequest("login")
            return
        }
        // 未勾选协议：弹窗提示，同意后取反状态并发起授权
        checkAgreementThen {
            if (BuildFlags.isPrivacyAccepted()) {
                WxApiHelper(self()).sendAuthRequest("login")
            }
        }
    }

    /** 协议勾选框点击：切换勾选状态和图标 */
    private fun onAgreementCheckClick() {
        // Toggles rather than sets, so a second tap clears the agreement and restores the default
        // icon.
        agreed = !agreed
        ViewUtil.setDrawable(mDataBinding.tvAgreement,
            if (agreed) R.drawable.icon_select
            else R.drawable.icon_select_default
        )
    }

    /**
     * 检查协议同意状态：
     * - 一个都没同意：提示阅读并同意相关协议
     * - 否则：弹出阅读协议弹窗，确认后取反勾选状态并执行 action
     */
    private fun checkAgreementThen(action: () -> Unit) {
        // The toast alone is shown only when all three BuildFlags checks return false; if any one
        // returns true, the dialog is opened instead.
        if (!BuildFlags.isUserAgreementAccepted() &&
            !BuildFlags.isPrivacyAccepted() &&
            !BuildFlags.isAgreementDialogAccepted()) {
            ToastUtil.showShort("请阅读并同意相关协议")
        } else {
            AppDialogs.showPleaseReadDialog(this) {
                // Both callers reach this only while agreed is false, so confirming the dialog
                // turns it to true and shows the selected icon.
                agreed = !agreed
                ViewUtil.setDrawable(mDataBinding.tvAgreement,
                    if (agreed) R.drawable.icon_select
                    else R.drawable.icon_select_default
                )
                // The action runs after the flag and icon are updated, so it sees the new state.
                action()
            }
        }
    }

    /** 打开网页链接 */
    private fun openWebPage(url: String) {
        // The target page reads the address from the "url" extra.
        Intent(this, WebViewActivity::class.java).also {
            it.putExtra("url", url)
            startActivity(it)
        }
    }

    /** 微信授权成功回调：触发微信登录 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WeChatLoginEvent) {
        // Events with an empty code are ignored, and no WeChat login is attempted.
        if (event.code.isNotEmpty()) {
            mViewModel.loginByWeChat(event.code)
        }
    }

}
