/*
 * Screen for setting a login password: the commit button checks the text with
 * CommonUtils.isValidPassword, shows the 6–20 character hint when it fails, and otherwise sends
 * the password to the view model; a true result shows a success toast and closes the page.
 */
package com.jallenia.calendar.ui.my.activity

import android.view.View
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.util.ToastUtil
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.ActivityLoginPasswordBinding
import com.jallenia.calendar.ui.my.viewmodel.LoginPasswordViewModel
import unnamed.CommonUtils

/**
 * 设置登录密码: opened from the profile screen; the password goes through LoginPasswordViewModel.
 */
class LoginPasswordActivity : AdBaseActivity<LoginPasswordViewModel, ActivityLoginPasswordBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_login_password

    override fun getTitleBar(): View = mDataBinding.vStatusBar

    override fun initView() {
        mDataBinding.ivBack.setOnClickListener { onBackPressed() }
        mDataBinding.btnCommit.setOnClickListener {
            // A null editable becomes an empty string, so the check always receives text.
            val password = mDataBinding.etPassword.text?.toString().orEmpty()
            if (!CommonUtils.isValidPassword(password)) {
                ToastUtil.showShort("请输入6-20位密码")
                return@setOnClickListener
            }
            mViewModel.doSetPassword(password)
        }
    }

    override fun initDataObserver() {
        // A false result leaves the page open and shows nothing here.
        mViewModel.result.observe(this) { done ->
            if (done) {
                ToastUtil.showShort("设置成功")
                finish()
            }
        }
    }
}
