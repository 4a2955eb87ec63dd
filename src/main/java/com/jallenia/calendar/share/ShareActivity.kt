package com.jallenia.calendar.share

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.ToastUtil
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.ActivityShareBinding
import com.jallenia.calendar.util.ScreenshotUtil

/**
 * Shows the screenshot that the opening screen took with ScreenshotUtil and hands it to the
 * system's share sheet.
 */
class ShareActivity : AdBaseActivity<BaseViewModel<*>, ActivityShareBinding>() {

    override fun getLayoutId() = com.cshzm.hchinesecalendar.R.layout.activity_share

    override fun getTitleBar(): View = mDataBinding.vStatusBar

    override fun isStatusBarDarkFont() = false

    override fun initView() {
        val bitmap = ScreenshotUtil.bitmap
        mDataBinding.ivBack.setOnClickListener { finish() }
        mDataBinding.ivScreenshot.setImageBitmap(bitmap)
        mDataBinding.tvShare.setOnClickListener {
            val uri = bitmap?.let {
                @Suppress("DEPRECATION")
                MediaStore.Images.Media.insertImage(contentResolver, it, "share", null)
            }
            if (uri == null) {
                ToastUtil.showShort("截图失败")
                return@setOnClickListener
            }
            val send = Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, Uri.parse(uri))
            startActivity(Intent.createChooser(send, "分享到"))
        }
    }

    override fun initDataObserver() {}
}
