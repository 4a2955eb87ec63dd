package com.jallenia.calendar.share

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.ToastUtil
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.ActivityShareBinding
import com.jallenia.calendar.util.ScreenshotUtil

/**
 * Shows the screenshot the opening screen took with [ScreenshotUtil] and hands it to the system's
 * share sheet.
 */
class ShareActivity : AdBaseActivity<BaseViewModel<*>, ActivityShareBinding>() {

    override fun getLayoutId() = R.layout.activity_share

    override fun getTitleBar(): View = mDataBinding.vStatusBar

    override fun isStatusBarDarkFont() = false

    override fun initView() {
        val bitmap = ScreenshotUtil.bitmap
        mDataBinding.ivBack.setOnClickListener { finish() }
        mDataBinding.ivScreenshot.setImageBitmap(bitmap)
        mDataBinding.tvShare.setOnClickListener {
            val uri = bitmap?.let {
                MediaStore.Images.Media.insertImage(contentResolver, it, "share", null)
            }
            if (uri == null) {
                ToastUtil.showShort("分享失败，请重试")
                return@setOnClickListener
            }
            val send = Intent(Intent.ACTION_SEND)
                .setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, Uri.parse(uri))
            startActivity(Intent.createChooser(send, "分享到"))
        }
    }

    override fun initDataObserver() {
    }
}
