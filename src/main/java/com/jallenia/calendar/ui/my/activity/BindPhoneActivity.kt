/*
 * Binds a phone number in two steps: request a verification code, then confirm it. Both buttons
 * require a phone of exactly 11 characters. Binding also requires a 6-character code and a
 * confirmation dialog before doCommitContent is called. The send-code result locks the button
 * behind a 60-step countdown label, and the commit result only shows a toast.
 */
package com.jallenia.calendar.ui.my.activity

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.util.ToastUtil
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.ActivityBindPhoneBinding
import com.jallenia.calendar.ui.my.viewmodel.BindPhoneViewModel
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import unnamed.CountdownTimer

@SuppressLint("SetTextI18n")
class BindPhoneActivity  : AdBaseActivity<BindPhoneViewModel, ActivityBindPhoneBinding>(){

    override fun getLayoutId() = R.layout.activity_bind_phone

    override fun shouldShowCreateAd(): Boolean = true

    override fun initDataObserver() {
        mViewModel.sendCodeResult.observe(this) {
            // The button stays unclickable during the countdown so a second code cannot be
            // requested. Only the finish callback below restores it.
            mDataBinding.btnSendCode.isClickable = false
            ToastUtil.showShort("验证码发送成功")
            // Each tick value i is shown with an "s" suffix, for example 42 becomes "42s".
            // lifecycleScope is passed so the timer is tied to this activity's lifecycle.
            CountdownTimer.start(60, { i ->
                mDataBinding.btnSendCode.text = "${i.toString()}s"
            }, {
                mDataBinding.btnSendCode.text = "获取验证码"
                mDataBinding.btnSendCode.isClickable = true
            }, lifecycleScope)
        }

        mViewModel.commitResult.observe(this) {
            ToastUtil.showShort("绑定成功")
        }
    }

    override fun initView() {
        with(mDataBinding){
            ivBack.setOnClickListener { onBackPressed() }
            // 发送验证码
            btnSendCode.setOnClickListener {
                var phone = etPhone.text.toString()
                if (phone.isEmpty()) {
                    ToastUtil.showShort("请输入手机号码")
                }else if (phone.length!=11) {
                    ToastUtil.showShort("请输入正确的手机号码")
                }else{
                    mViewModel.doSendCode(phone)
                }

            }
            // 确认绑定

            btnBind.setOnClickListener {
                val phone = etPhone.text.toString()
                if (phone.isEmpty()) {
                    ToastUtil.showShort("请输入手机号码")
                }else if (phone.length!=11) {
                    ToastUtil.showShort("请输入正确的手机号码")
                }else{
                    // 检验验证码
                    val verification = etCode.text.toString()
                    if (verification.isEmpty()) {
                        ToastUtil.showShort("请输入验证码")
                    }else if (verification.length!=6) {
                        ToastUtil.showShort("请输入正确的验证码")
                    }else{
                        // The dialog cannot be cancelled by back or outside touch, so the user
                        // must choose. Only "确认" submits the phone and code.
                        QMUIDialog.MessageDialogBuilder(this@BindPhoneActivity).setMessage("是否确定绑定?").setCancelable(false).setCanceledOnTouchOutside(false)
                            .addAction(QMUIDialogAction("取消") { dialog, _ -> dialog.dismiss() })
                            .addAction(QMUIDialogAction("确认") { dialog, _ ->
                                mViewModel.doCommitContent(phone,verification)
                                dialog.dismiss()     } )
                            .show()
                    }

                }
            }
        }
    }

    override fun getTitleBar(): View = mDataBinding.vStatusBar

}
