package com.jallenia.calendar.ui.my.activity

import com.bumptech.glide.Glide
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.ToastUtil
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.ActivityAccountMrgBinding
import com.jallenia.calendar.ui.my.viewmodel.SettingViewModel
import com.jallenia.calendar.util.AppDialogs
import org.greenrobot.eventbus.EventBus
import unnamed.LogoutEvent

/**
 * 账号管理
 */
class UserAccountActivity : AdBaseActivity<SettingViewModel, ActivityAccountMrgBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_account_mrg
    }

    /**
     * Runs on every observer setup. If the avatar fails to load, the default avatar is shown
     * instead of an empty view.
     */
    override fun initDataObserver() {
        // 显示用户头像
        Glide.with(this)
            .load(UserInfoManager.getAvatar())
            .error(R.drawable.icon_default_avatar)
            .into(mDataBinding.ivAvatar)
        // The page closes only once the account call has succeeded and the new (tourist) login is
        // stored; a failure keeps it open with the call's own toast.
        mViewModel.loginResult.observe(this) { done ->
            if (done) {
                ToastUtil.showShort(doneMessage)
                EventBus.getDefault().post(LogoutEvent(true))
                finish()
            }
        }
    }

    private var doneMessage = ""

    override fun initVar() {
        super.initVar()
    }

    override fun initView() {
        mDataBinding.btnBack.setOnClickListener { finish() }
        // Nickname and mobile are read once when the view is built, so a change made while this
        // screen is open is not shown until it is reopened.
        mDataBinding.tvNickname.text = UserInfoManager.getNickname()
        mDataBinding.tvMobile.text = UserInfoManager.getMobile()
        mDataBinding.btnLogout.setOnClickListener {
            showLogoutDialog()
        }
        mDataBinding.btnCancelAccount.setOnClickListener {
            showCancelAccountDialog()
        }
    }

    /**
     * 显示退出登录弹窗
     */
    private fun showLogoutDialog() {
        AppDialogs.showLogoutConfirmDialog(this, LogoutAction())
    }

    /**
     * 退出登录动作
     */
    private inner class LogoutAction : (() -> Unit) {
        override fun invoke() {
            // Runs only after the user confirms the dialog. The loginResult observer tells the
            // subscribers with LogoutEvent and closes the screen once the call has succeeded.
            doneMessage = "已成功退出登录"
            mViewModel.doLoginOut()  // 调用 logout 方法
        }
    }

    /**
     * 显示注销账户弹窗
     */
    private fun showCancelAccountDialog() {
        AppDialogs.showCancelAccountConfirmDialog(this, CancelAccountAction())
    }

    /**
     * 注销账户动作
     */
    private inner class CancelAccountAction : (() -> Unit) {
        override fun invoke() {
            // Ends with the same LogoutEvent(true) as a plain logout, so subscribers cannot tell
            // account cancellation from logout.
            doneMessage = "注销成功"
            mViewModel.cancelLogin()
        }
    }
}
