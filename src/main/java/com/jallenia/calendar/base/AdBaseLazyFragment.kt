package com.jallenia.calendar.base

import androidx.databinding.ViewDataBinding
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.manager.UserInfoManager

/** An ad fragment whose first data load waits until it is first shown ([lazyLoadData]). */
abstract class AdBaseLazyFragment<VM : BaseViewModel<*>, DB : ViewDataBinding> : AdBaseFragment<VM, DB>() {

    /** [onSuccess] when a user is logged in, else [onFailure]. */
    fun checkLogin(onSuccess: () -> Unit, onFailure: () -> Unit) {
        if (UserInfoManager.isLogin()) onSuccess() else onFailure()
    }
}
