/*
 * Builds the About screen. It shows the version and channel label, fills an extra-info block whose
 * link opens in a web view, and wires debounced buttons for back, privacy policy, user agreement
 * and contact. The contact button opens a service dialog, and that dialog's callback starts the
 * storage permission request. The QR drawable is saved only when every requested permission is
 * granted; otherwise a toast asks for the permission.
 */
package com.jallenia.calendar.ui.my.activity

import android.Manifest
import androidx.lifecycle.lifecycleScope
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.AppInfo
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.ActivityAboutBinding
import com.jallenia.calendar.ui.web.WebViewActivity
import com.jallenia.calendar.util.AppDialogs
import com.jallenia.calendar.util.QrCodeSaver
import com.jallenia.calendar.util.setDebouncedClickListener
import com.gyf.immersionbar.ImmersionBar
import com.hncj.android.extrainfo.ExtraInfoLoader
import com.permissionx.guolindev.PermissionX
import com.jallenia.base.util.ToastUtil

/**
 * 关于我们
 * 页面
 */
class AboutActivity : AdBaseActivity<BaseViewModel<*>, ActivityAboutBinding>() {

    // 检测存储权限
    private fun requestStoragePermission() {
        // The explanation dialog is shown before the system request and dismissed in the result
        // callback, whatever the outcome.
        val dialog = AppDialogs.showStoragePermissionDialog(self())
        PermissionX
            .init(this)
            .permissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .request { allGranted, _, _ ->
                dialog.dismiss()
                // allGranted is true only when both read and write are granted, so a partial grant
                // falls through to the toast.
                if (allGranted) {
                    val qrCodeSaver = QrCodeSaver(this)
                    qrCodeSaver.saveImage(R.drawable.iv_qw_qr)
                } else {
                    ToastUtil.showShort("请授予存储权限")
                }
            }
    }

    override fun getLayoutId(): Int = R.layout.activity_about

    override fun initDataObserver() {
    }

    override fun initView() {
        ImmersionBar
            .with(this)
            .statusBarDarkFont(false)
            .init()

        // For example, version 1.2.0 with channel abc gives "v1.2.0 abc".
        mDataBinding.tvVersion.text = "v" + AppInfo.version + " " + AppInfo.channel
        // When the loaded info has a null link, the callback does nothing and no page opens.
        ExtraInfoLoader(mDataBinding.extraInfoLayout)
            .load(lifecycleScope, "57", "100015") { extraInfo ->
                extraInfo.link?.let {
                    WebViewActivity.start(this, it)
                }
            }
        mDataBinding.mustBackAny.setDebouncedClickListener { finish() }
        mDataBinding.mustPrivacyAny.setDebouncedClickListener {
            // The channel is appended as the aliasCode query value without encoding.
            WebViewActivity.start(
                this,
                "http://legal.example/policy?appId=YOUR_APP_ID&aliasCode=" + AppInfo.channel
            )
        }

        mDataBinding.mustUserAny.setDebouncedClickListener {
            WebViewActivity.start(
                this,
                "http://legal.example/service?appId=YOUR_APP_ID&aliasCode=" + AppInfo.channel
            )
        }

        mDataBinding.mustContactAny.setDebouncedClickListener {
            // requestStoragePermission runs only from this dialog callback, so the permission
            // prompt never appears when the screen opens.
            AppDialogs.showContactServiceDialog(self()) {
                // 弹窗判断是有存储权限
                requestStoragePermission()
            }
        }
    }


}
