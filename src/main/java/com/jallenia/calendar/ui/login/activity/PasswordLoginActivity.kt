/*
 * Runs a password login screen that checks the account and password and sends them to the view
 * model, and offers links to registration, SMS login and password recovery. The `agreed` flag is
 * shared state: it is flipped by tapping the agreement text or confirming the agreement dialog,
 * and both the password and WeChat login paths check it before doing anything else. A WeChat
 * authorization code arrives as an EventBus event, and a one-click login token arrives through the
 * TokenResultListener callbacks; each is handed to the view model. The observer set up in
 * initDataObserver opens the main screen once the login result LiveData emits true.
 */
package com.jallenia.calendar.ui.login.activity

import android.content.Intent
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.config.AppInfo
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.ToastUtil
import com.jallenia.base.util.ViewUtil
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.ActivityPasswordLoginBinding
import com.jallenia.calendar.ui.login.viewmodel.LoginViewModel
import com.jallenia.calendar.ui.main.MainActivity
import com.jallenia.calendar.ui.web.WebViewActivity
import com.jallenia.calendar.util.AppDialogs
import com.jallenia.calendar.wxapi.WxApiHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BuildFlags
import unnamed.ColorUtil
import unnamed.WxLoginEvent
import unnamed.appendTextElement
import unnamed.buildElement
import unnamed.p

class PasswordLoginActivity: AdBaseActivity<LoginViewModel,ActivityPasswordLoginBinding>(),
    TokenResultListener {

    override fun getLayoutId(): Int = R.layout.activity_password_login

    /**
     * Starts false on every new instance, so the agreement must be accepted again each time this
     * screen is created before either login button does anything.
     */
    private var agreed = false

    override fun getTitleBar(): View = mDataBinding.vStatusBar

    override fun initView() {
        mDataBinding.apply {


            BuildFlags.setupWxLoginView(tvLoginWx)
            BuildFlags.setupOneClickLoginView(tvOneClickLogin)
            //返回
            ivBack.setOnClickListener {
                onBackClick(it)
            }
            tvRegister.setOnClickListener {
                openRegister(it)
            }
            tvSmsLogin.setOnClickListener {
                openSmsLogin(it)
            }
            tvForgetPassword.setOnClickListener {
                openForgetPassword(it)
            }

            //一键登录
            tvOneClickLogin.visibility = View.GONE
            tvOneClickLogin.setOnClickListener {
                onNoopClick(it)
            }



            // The two bracketed titles are styled in the theme colour and made clickable; each
            // opens a web page whose query string carries the app channel.
            tvAgreement.text = buildElement {
                appendTextElement("我已阅读并同意")
                p("《服务协议》") {
                    color(ColorUtil.getColor(com.jallenia.base.R.color.colorTheme))
                    onClick {
                        openWebView("http://agreements.example/service?appId=YOUR_APP_ID&aliasCode=${AppInfo.channel}")
                    }
                }
                appendTextElement("和")
                p("《隐私政策》"){
                    color(ColorUtil.getColor(com.jallenia.base.R.color.colorTheme))
                    onClick {
                        openWebView("http://agreements.example/policy?appId=YOUR_APP_ID&aliasCode=${AppInfo.channel}")
                    }
                }
            }.build()

            // LinkMovementMethod is what makes the clickable spans react to taps, and the
            // transparent highlight stops the pressed span from being tinted.
            tvAgreement.movementMethod = LinkMovementMethod.getInstance()
            tvAgreement.highlightColor = Color.TRANSPARENT
            tvAgreement.setOnClickListener {
                onAgreementClick(mDataBinding, it)
            }

            btnLogin.setOnClickListener {
                onLoginClick(mDataBinding, it)
            }

            tvLoginWx.setOnClickListener {
                onWxLoginClick(mDataBinding, it)
            }

        }

    }

    // ─── 点击事件逻辑 ────────────────────────────────────────────────────────

    private fun onBackClick(view: View?) {
        onBackPressed()
    }

    private fun openForgetPassword(view: View?) {
        val intent = Intent(self(), ForgetPasswordActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target screen if one is in
        // the back stack and drops the activities above it, instead of stacking a duplicate.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
    }

    private fun onLoginClick(mDataBinding: ActivityPasswordLoginBinding, view: View?) {
        if (!agreed) {
            requireAgreement(mDataBinding)
            return
        }
        // A null text is turned into an empty string, so a missing value is rejected by the
        // emptiness checks below, not by a crash.
        val account = mDataBinding.etAccount.text?.toString().orEmpty()
        val password = mDataBinding.etPassword.text?.toString().orEmpty()
        // Only an empty string is rejected; whitespace-only input passes and is sent as it is.
        if (account.isEmpty()) {
            ToastUtil.showShort("请输入账号")
            return
        }
        if (password.isEmpty()) {
            ToastUtil.showShort("请输入密码")
            return
        }
        mViewModel.doPasswordLogin(account, password)
    }

    /** 阅读并同意相关协议 -- 点击事件 */
    private fun onAgreementClick(mDataBinding: ActivityPasswordLoginBinding, view: View?) {
        // The flag and its checkbox icon are flipped together so the icon always matches the flag.
        agreed = !agreed
        ViewUtil.setDrawable(mDataBinding.tvAgreement, if (agreed) R.drawable.icon_select else R.drawable.icon_select_default)
    }

    /** 注册 -- 点击事件 */
    private fun openRegister(view: View?) {
        val intent = Intent(self(), RegisterActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
    }

    /** 短信登录 -- 点击事件 */
    private fun openSmsLogin(view: View?) {
        val intent = Intent(self(), SmsLoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
    }

    /** 微信登录 -- 点击事件 */
    private fun onWxLoginClick(mDataBinding: ActivityPasswordLoginBinding, view: View?) {
        if (!agreed) {
            requireAgreement(mDataBinding)
            return
        }
        // The string passed to the request is a fixed value; the code it produces comes back later
        // through onEventMainThread.
        WxApiHelper(self()).sendAuthRequest("login")
    }

    private fun onNoopClick(view: View?) {}

    private fun requireAgreement(mDataBinding: ActivityPasswordLoginBinding) {
        if (BuildFlags.isAgreementDialogEnabled()) {
            AppDialogs.showPleaseReadDialog(
                this,
            ) {
                // Because this helper is only called while `agreed` is false, the toggle in the
                // dialog callback always sets it to true and shows the selected icon. The user
                // still has to tap login again.
                agreed = !agreed
                ViewUtil.setDrawable(mDataBinding.tvAgreement, if (agreed) R.drawable.icon_select else R.drawable.icon_select_default)
            }
        } else {
            ToastUtil.showShort("请阅读并同意相关协议")
        }
    }

    private val pageType = 5
    private fun openWebView(url: String) {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("url", url)
        startActivity(intent)
    }


    override fun initDataObserver() {
        // A false result is ignored, so a failed login leaves this screen open without a message
        // from here. On true, MainActivity is started, and this activity is not finished.
        mViewModel.loginResultLiveData.observe(this){
            if(!it){
                return@observe
            }
            ToastUtil.showShort("登录成功")

            val intent = Intent(self(), MainActivity::class.java)
            startActivity(intent)
        }
    }



    override fun regEvent(): Boolean {
        return true
    }


    /**
     * 微信授权回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WxLoginEvent) {
        // An empty code is dropped, so an authorization with no code never reaches loginByWeChat.
        if(event.code.isNotEmpty()){
            mViewModel.loginByWeChat(event.code)
        }
    }


    override fun onTokenFailed(result: String?) {
        // A failure is only logged; no message is shown to the user.
        LogUtil.d("一键登录","获取token失败：$result")
    }

    override fun onTokenSuccess(tokenRet: String?) {
        tokenRet?.let {
            LogUtil.d("一键登录","唤起授权页成功")
            val tokenRet = TokenRet.fromJson(it)
            // The token is passed on only when the parsed result code equals the literal "600000".
            // Any other code, or JSON that parses to null, is silently ignored.
            if("600000" == tokenRet?.code){
                mViewModel.doOneClickLogin(tokenRet?.token.orEmpty())
            }
        }
    }
}
