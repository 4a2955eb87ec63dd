/*
 * Screen for editing the personal signature: the commit button refuses blank input with a toast
 * and otherwise hands the activity to the view model, and any value posted to content shows a
 * success toast and closes the page.
 */
package com.jallenia.calendar.ui.my.activity

import android.view.View
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.util.ToastUtil
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.ActivityIndividualityBinding
import com.jallenia.calendar.ui.my.viewmodel.IndividualityViewModel

/**
 * 编辑个性签名: opened from the profile screen; saving goes through IndividualityViewModel and closes the page.
 */
class IndividualityActivity : AdBaseActivity<IndividualityViewModel, ActivityIndividualityBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_individuality

    override fun getTitleBar(): View = mDataBinding.vStatusBar

    override fun initView() {
        mDataBinding.ivBack.setOnClickListener { onBackPressed() }
        mDataBinding.btnCommit.setOnClickListener {
            if (mDataBinding.etContent.text.isNullOrBlank()) {
                ToastUtil.showShort("请输入个性签名")
                return@setOnClickListener
            }
            mViewModel.doCommitContent(this)
        }
    }

    override fun initDataObserver() {
        // Any emission counts as success; the value itself is not read.
        mViewModel.content.observe(this) {
            ToastUtil.showShort("保存成功")
            finish()
        }
    }
}
