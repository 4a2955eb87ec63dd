/*
 * Collects feedback text and submits it through the view model, with behavior switched by build
 * flags. In the gold and plain themes, the submit button is enabled only when there is text, and
 * submitting closes the screen at once with a success toast. In other themes, the screen shows a
 * count out of 100, marks the button as selected, and asks for confirmation in a dialog first; in
 * that case the screen closes only after the result LiveData reports true.
 */
package com.jallenia.calendar.ui.my.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.util.ToastUtil
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.ActivityFeedbackBinding
import com.jallenia.calendar.ui.my.viewmodel.FeedbackViewModel
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import unnamed.BuildFlags

class FeedbackActivity : AdBaseActivity<FeedbackViewModel, ActivityFeedbackBinding>() {

    override fun shouldShowCreateAd() = !BuildFlags.isGoldTheme()

    override fun isStatusBarDarkFont(): Boolean = !BuildFlags.isGoldTheme()

    override fun getLayoutId(): Int = R.layout.activity_feedback

    override fun initDataObserver() {
        mViewModel.result.observe(this) {
            // A false result does nothing, so the screen stays open.
            if (it) {
                ToastUtil.showShort("感谢您的反馈")
                onBackPressed()
            }
        }
    }

    override fun initView() {
        mDataBinding.backButton.setOnClickListener {
            onBackPressed()
        }

        // The counter shows only when the counter style or gold theme flag is set.
        mDataBinding.tvInputCount.visibility =
            if (BuildFlags.isCounterStyle() || BuildFlags.isGoldTheme()) View.VISIBLE else View.GONE

        mDataBinding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                val length = editable.toString().length
                if (BuildFlags.isGoldTheme()) {
                    // In the gold theme the count is out of 500, so 12 characters show 12/500, and
                    // the button is faded to 0.3 alpha and disabled while the text is empty.
                    mDataBinding.tvInputCount.text = "$length/500"
                    mDataBinding.commitButton.alpha = if (length > 0) 1.0f else 0.3f
                    mDataBinding.commitButton.isEnabled = length > 0
                } else if (BuildFlags.isPlainTheme()) {
                    mDataBinding.commitButton.alpha = if (length > 0) 1.0f else 0.3f
                    mDataBinding.commitButton.isEnabled = length > 0
                } else {
                    // Other themes only toggle the selected state, so the button stays clickable
                    // and the empty check in onSubmitClick handles blank input.
                    mDataBinding.tvInputCount.text = "$length/100"
                    mDataBinding.commitButton.isSelected = length > 0
                }
            }
        })

        mDataBinding.commitButton.setOnClickListener {
            onSubmitClick()
        }
    }

    private fun onSubmitClick() {
        val content = mDataBinding.etContent.text?.toString() ?: ""
        if (content.isEmpty()) {
            ToastUtil.showShort("请输入反馈的问题或建议")
            return
        }

        if (BuildFlags.isGoldTheme() || BuildFlags.isPlainTheme()) {
            // This path closes the screen and reports success right after the request starts,
            // without waiting for the result.
            mViewModel.doCommitContent(content)
            finish()
            ToastUtil.showShort("提交成功")
            return
        }

        // The dialog cannot be dismissed with back or by tapping outside, so the user must choose
        // cancel or confirm.
        QMUIDialog.MessageDialogBuilder(this)
            .setMessage("是否确定提交?")
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .addAction(QMUIDialogAction("取消") { dialog, _ ->
                dialog.dismiss()
            })
            .addAction(QMUIDialogAction("确认") { dialog, _ ->
                mViewModel.doCommitContent(content)
                dialog.dismiss()
            })
            .show()
    }

    override fun getTitleBar(): View = mDataBinding.vStatusBar

}
