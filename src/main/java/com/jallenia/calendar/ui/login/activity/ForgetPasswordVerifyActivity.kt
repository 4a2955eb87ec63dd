/*
 * Second step of password recovery: sends a verification code to the phone passed in by
 * ForgetPasswordActivity, then resets the password using that code. The phone is read once in
 * initVar and reused by both the send-code and confirm handlers. View model results drive the UI:
 * a successful send locks the send button behind a countdown, and a successful reset returns to
 * PasswordLoginActivity.
 */
package com.jallenia.calendar.ui.login.activity

import android.content.Intent
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.util.ToastUtil
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.ActivityForgetPasswordVerifyBinding
import com.jallenia.calendar.ui.login.viewmodel.ForgetPasswordViewModel
import unnamed.CountdownTimer

class ForgetPasswordVerifyActivity : AdBaseActivity<ForgetPasswordViewModel, ActivityForgetPasswordVerifyBinding>() {

    companion object {
    }

    /**
     * Flipped on each tap of tvTogglePassword; true shows the password as plain text, and false
     * masks it.
     */
    private var passwordVisible = false
    private var phone: String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_forget_password_verify
    }

    override fun getTitleBar(): View {
        return mDataBinding.vStatusBar
    }

    override fun initVar() {
        super.initVar()
        // The "Phone" key must match the one ForgetPasswordActivity writes; if the extra is
        // absent, phone stays empty and is passed as-is to doSendCode and doResetPassword.
        phone = intent.getStringExtra("Phone") ?: ""
    }

    override fun initDataObserver() {
        mViewModel.sendCodeResult.observe(this) { success ->
            if (success) {
                // The button is disabled only after a successful send, and the countdown's finish
                // callback re-enables it; a false result changes nothing, so the button stays
                // usable for a retry.
                mDataBinding.btnSendCode.isClickable = false
                ToastUtil.showShort("验证码发送成功")
                // 60-second countdown shown on the send-code button
                CountdownTimer.start(
                    60,
                    { second: Int ->
                        mDataBinding.btnSendCode.text = "${second}s"
                    },
                    {
                        mDataBinding.btnSendCode.text = "获取验证码"
                        mDataBinding.btnSendCode.isClickable = true
                    },
                    lifecycleScope
                )
            }
        }

        // Only a true result navigates away; if PasswordLoginActivity is already in the task,
        // CLEAR_TOP finishes the screens above it, including this one.
        mViewModel.resetResult.observe(this) { success ->
            if (success) {
                ToastUtil.showShort("密码重置成功")
                val intent = Intent(self(), PasswordLoginActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(intent)
            }
        }
    }

    override fun initView() {
        mDataBinding.btnBack.setOnClickListener {
            onBackPressed()
        }

        mDataBinding.tvRegister.setOnClickListener {
            val intent = Intent(self(), RegisterActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
        }

        mDataBinding.tvTogglePassword.setOnClickListener {
            passwordVisible = !passwordVisible
            if (passwordVisible) {
                mDataBinding.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                mDataBinding.tvTogglePassword.text = "隐藏密码"
            } else {
                mDataBinding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                mDataBinding.tvTogglePassword.text = "显示密码"
            }
            // Changing the transformation method moves the cursor, so this puts it back at the end
            // of the text; a null text gives position 0.
            mDataBinding.etPassword.setSelection(mDataBinding.etPassword.text?.length ?: 0)
        }

        mDataBinding.btnSendCode.setOnClickListener {
            mViewModel.doSendCode(phone)
        }

        mDataBinding.btnConfirm.setOnClickListener {
            val password = mDataBinding.etPassword.text?.toString() ?: ""
            val code = mDataBinding.etCode.text?.toString() ?: ""
            // The code is checked before the password, so when both are empty only the code prompt
            // is shown.
            if (code.isEmpty()) {
                ToastUtil.showShort("请输入验证码")
                return@setOnClickListener
            }
            if (password.isEmpty()) {
                ToastUtil.showShort("请输入密码")
                return@setOnClickListener
            }
            mViewModel.doResetPassword(phone, password, code)
        }
    }
}
