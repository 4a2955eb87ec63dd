/*
 * Runs a phone-and-password registration screen: initView wires click handlers on the bound views,
 * and initDataObserver reacts to the view model's registerResult and sendCodeResult LiveData. The
 * code button asks the view model to send a code for a valid phone, and a true result locks the
 * button behind a 60-step countdown run in lifecycleScope. The register button checks the
 * agreement flag and the inputs before calling doRegister, and a true registerResult opens
 * MainActivity. The flags passwordVisible and agreed are plain per-instance fields.
 */
package com.jallenia.calendar.ui.login.activity

import android.content.Intent
import android.graphics.Color
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.config.AppInfo
import com.jallenia.base.util.ToastUtil
import com.jallenia.base.util.ViewUtil
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.ActivityRegisterBinding
import com.jallenia.calendar.ui.login.viewmodel.RegisterViewModel
import com.jallenia.calendar.ui.main.MainActivity
import com.jallenia.calendar.ui.web.WebViewActivity
import unnamed.ColorUtil
import unnamed.CommonUtils
import unnamed.CountdownTimer
import unnamed.appendStyledElement
import unnamed.appendTextElement
import unnamed.buildElement

class RegisterActivity : AdBaseActivity<RegisterViewModel, ActivityRegisterBinding>() {
    // 密码可见状态
    private var passwordVisible = false

    /**
     * The link travels under the "url" extra key, so WebViewActivity must read that same key.
     */
    private fun openWebView(url: String) {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("url", url)
        startActivity(intent)
    }

    override fun initDataObserver() {
        // Only a true result does anything. This method does not finish the activity after
        // starting MainActivity, so the screen stays on the back stack.
        mViewModel.registerResult.observe(this) {
            if (it) {
                ToastUtil.showShort("注册成功")
                // 跳转到主界面
                val intent = Intent(self(), MainActivity::class.java)
                startActivity(intent)
            }
        }
        mViewModel.sendCodeResult.observe(this) {
            // A failed send leaves the button as it is (the view model has shown why).
            if (!it) return@observe
            // Disabling clicks blocks a second send while the countdown runs, and the finish
            // callback turns clicks back on.
            mDataBinding.tvGetCode.isClickable = false
            ToastUtil.showShort("验证码发送成功")
            // 60 秒倒计时，结束后恢复按钮
            CountdownTimer.start(
                60,
                { time ->
                    mDataBinding.tvGetCode.text = "${time}s"
                },
                {
                    mDataBinding.tvGetCode.text = "获取验证码"
                    mDataBinding.tvGetCode.isClickable = true
                },
                lifecycleScope
            )
        }
    }

    // 是否已同意协议
    private var agreed = false

    override fun initView() {
        // 返回按钮
        mDataBinding.ivBack.setOnClickListener {
            onBackPressed()
        }
        // 跳转到密码登录
        mDataBinding.tvLogin.setOnClickListener {
            // If a PasswordLoginActivity already exists in the task, these flags reuse it and
            // clear the activities above it, including this one, instead of stacking a new copy.
            val intent = Intent(self(), PasswordLoginActivity::class.java)
            // 设置FLAG_ACTIVITY_CLEAR_TOP和FLAG_ACTIVITY_SINGLE_TOP标志
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
        }

        // 密码可见按钮
        mDataBinding.tvShowPassword.setOnClickListener {
            passwordVisible = !passwordVisible
            if (passwordVisible) {
                // HideReturnsTransformationMethod shows the text as typed, while
                // PasswordTransformationMethod masks it.
                mDataBinding.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                mDataBinding.tvShowPassword.text = "隐藏密码"
            } else {
                mDataBinding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                mDataBinding.tvShowPassword.text = "显示密码"
            }
            // Moves the cursor to the end of the text after the switch so typing continues there;
            // null text gives position 0.
            mDataBinding.etPassword.setSelection(mDataBinding.etPassword.text?.length ?: 0)
        }

        // 获取验证码按钮
        mDataBinding.tvGetCode.setOnClickListener {
            val phone = mDataBinding.etPhone.text?.toString() ?: ""
            // An invalid phone is dropped with no request and no message from this code.
            if (!CommonUtils.isValidPhone(phone)) {
                return@setOnClickListener
            }
            mViewModel.doSendCode(phone)
        }

        // 隐私协议文本设置（使用扩展函数）
        mDataBinding.tvAgreement.text = buildElement {
            appendTextElement("我已阅读并同意")
            appendStyledElement("《服务协议》") {
                setColor(ColorUtil.getColor(com.jallenia.base.R.color.colorTheme))
                onClick {
                    openWebView("http://vendor.example/service?appId=YOUR_APP_ID&aliasCode=${AppInfo.channel}")
                }
            }
            appendTextElement("和")
            appendStyledElement("《隐私政策》") {
                setColor(ColorUtil.getColor(com.jallenia.base.R.color.colorTheme))
                onClick {
                    openWebView("http://vendor.example/policy?appId=YOUR_APP_ID&aliasCode=${AppInfo.channel}")
                }
            }
        }.build()
        // Clickable spans only respond to taps with LinkMovementMethod set, and the transparent
        // highlight hides the colour flash on a tapped span.
        mDataBinding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        mDataBinding.tvAgreement.highlightColor = Color.TRANSPARENT

        // 勾选框
        mDataBinding.tvAgreement.setOnClickListener {
            agreed = !agreed
            // The drawable on the agreement text is the only visible sign of the agreed flag.
            ViewUtil.setDrawable(mDataBinding.tvAgreement, if (agreed) R.drawable.icon_select else R.drawable.icon_select_default)
        }

        // 注册按钮
        mDataBinding.tvRegister.setOnClickListener {
            val phone = mDataBinding.etPhone.text?.toString() ?: ""
            val password = mDataBinding.etPassword.text?.toString() ?: ""
            val confirmPassword = mDataBinding.etConfirmPassword.text?.toString() ?: ""
            val code = mDataBinding.etCode.text?.toString() ?: ""
            // Checks run in order: agreement, then non-empty password, then phone format, password
            // format and a matching confirmation; the last check fails with no toast.
            if (!agreed) {
                ToastUtil.showShort("请阅读并同意相关协议")
                return@setOnClickListener
            }
            if (password.isEmpty()) {
                ToastUtil.showShort("请输入密码")
                return@setOnClickListener
            }
            // The verification code is never checked here, so an empty code still reaches
            // doRegister.
            if (!CommonUtils.isValidPhone(phone) || !CommonUtils.isValidPassword(password) || password != confirmPassword) {
                return@setOnClickListener
            }
            mViewModel.doRegister(phone, password, code)
        }
    }

    override fun getLayoutId(): Int {
        // Supplies this screen's layout resource.
        return R.layout.activity_register
    }

    override fun getTitleBar(): View {
        // Hands the binding's vStatusBar view back as this screen's title bar.
        return mDataBinding.vStatusBar
    }
}
