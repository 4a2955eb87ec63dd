/*
 * Lets the user edit one tag text and hands it back to the screen that opened it. The caller's
 * current tag arrives under the key from getTagExtraKey and fills the text field in initView.
 * Tapping the back icon returns the field's text as RESULT_OK under the same key and then
 * finishes. A banner ad is shown only to non-members.
 */
package com.jallenia.calendar.ui.plan.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.config.ProjectConfig
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.base.AdHelper
import com.jallenia.calendar.databinding.ActivitySplanAddtagBinding
import com.jallenia.calendar.ui.plan.viewmodel.CreateViewModel

class PlanAddTagActivity : AdBaseActivity<CreateViewModel, ActivitySplanAddtagBinding>() {
    companion object {
        private const val EXTRA_TAG = "SPLAN_TAG"

        /**
         * Callers such as PlanCreateActivity use this to put and read the tag extra under the same
         * name as this screen.
         */
        fun getTagExtraKey(): String {
            return EXTRA_TAG
        }
    }

    override fun initDataObserver() {
        if (ProjectConfig.config.isNotMember()) {
            mDataBinding.adContent.visibility = View.VISIBLE
            AdHelper.showBannerAd(this, mDataBinding.adContent)
        } else {
            mDataBinding.adContent.visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_splan_addtag
    }

    override fun initView() {
        val tag = intent.getStringExtra(EXTRA_TAG)

        mDataBinding.apply {
            // Only this icon sets a result, and it always returns RESULT_OK with the current text,
            // even if that text is empty or unchanged. A system back press sets no result, so the
            // caller sees the default canceled code.
            ivBack.setOnClickListener {
                val dataIntent = Intent().apply {
                    putExtra(EXTRA_TAG, etTag.text.toString())
                }
                setResult(Activity.RESULT_OK, dataIntent)
                finish()
            }
            // With no tag extra, getStringExtra gives null and the field starts empty.
            etTag.setText(tag)
        }
    }

    override fun onResume() {
        super.onResume()
    }

}
