/*
 * Takes the account typed by the user, asks ForgetPasswordViewModel to look it up, and moves to
 * ForgetPasswordVerifyActivity when the view model reports a result. The click handler only checks
 * that the field is non-empty. The observer registered in initDataObserver does the navigation, so
 * the lookup and the screen change are linked only through accountResult.
 */
package com.jallenia.calendar.ui.login.activity

import android.content.Intent
import android.view.View
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.util.ToastUtil
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.ActivityForgetPasswordBinding
import com.jallenia.calendar.ui.login.viewmodel.ForgetPasswordViewModel

class ForgetPasswordActivity : AdBaseActivity<ForgetPasswordViewModel, ActivityForgetPasswordBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_forget_password
    }

    override fun getTitleBar(): View {
        return mDataBinding.vStatusBar
    }

    override fun initDataObserver() {
        // Each value posted to accountResult opens the verify screen with that value under the
        // "Phone" extra, which is the key ForgetPasswordVerifyActivity reads in initVar.
        mViewModel.accountResult.observe(this) { phone ->
            val intent = Intent(self(), ForgetPasswordVerifyActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            intent.putExtra("Phone", phone)
            startActivity(intent)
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

        mDataBinding.btnNext.setOnClickListener {
            // A null text is treated as empty, so an empty field stops at the toast and never
            // reaches doFindAccount.
            val phone = mDataBinding.etAccount.text?.toString() ?: ""
            if (phone.isEmpty()) {
                ToastUtil.showShort("请输入账号")
                return@setOnClickListener
            }
            mViewModel.doFindAccount(phone)
        }
    }
}
