package com.jallenia.calendar.ui.my.activity

import android.view.View
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.util.ToastUtil
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.ActivityRealnameBinding
import com.jallenia.calendar.ui.my.viewmodel.RealNameViewModel

/**
 * 编辑真实姓名: opened from the profile screen; saving goes through RealNameViewModel and closes the page.
 */
class RealNameActivity : AdBaseActivity<RealNameViewModel, ActivityRealnameBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_realname

    override fun getTitleBar(): View = mDataBinding.vStatusBar

    /**
     * Screen for editing the real name: the commit button refuses blank input with a toast and
     * otherwise hands the activity to the view model, and any value posted to result shows a
     * success toast and closes the page.
     */
    override fun initView() {
        mDataBinding.ivBack.setOnClickListener { onBackPressed() }
        mDataBinding.btnCommit.setOnClickListener {
            if (mDataBinding.etContent.text.isNullOrBlank()) {
                ToastUtil.showShort("请输入真实姓名")
                return@setOnClickListener
            }
            mViewModel.doCommitContent(this)
        }
    }

    override fun initDataObserver() {
        // Any emission counts as success; the value itself is not read.
        mViewModel.result.observe(this) {
            ToastUtil.showShort("保存成功")
            finish()
        }
    }
}
