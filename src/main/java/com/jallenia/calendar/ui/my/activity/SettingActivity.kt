/*
 * Builds the settings screen: account rows and the logout and cancel-account buttons when a user
 * is logged in, the version and channel label, a settings list, and an extra-info banner. Data
 * moves in a loop: loadData asks SettingViewModel for items, initDataObserver feeds them into the
 * shared adapter, and taps on list rows open web pages, feedback, or a contact-service dialog.
 * Logout and account cancellation call the view model only after a confirmation dialog, and its
 * loginResult decides whether to finish the screen or open MainActivity. BuildFlags switch between
 * a custom full-screen dialog path and QMUI dialogs, and decide whether the service QQ is copied
 * or a QR image is saved after a storage permission request.
 */
package com.jallenia.calendar.ui.my.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.allen.library.shape.ShapeButton
import com.bumptech.glide.Glide
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.config.AppInfo
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.ToastUtil
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.ActivitySettingBinding
import com.jallenia.calendar.ui.main.MainActivity
import com.jallenia.calendar.ui.my.adapter.SettingAdapter
import com.jallenia.calendar.ui.my.adapter.SettingModel
import com.jallenia.calendar.ui.my.viewmodel.SettingViewModel
import com.jallenia.calendar.ui.web.WebViewActivity
import com.jallenia.calendar.util.AppDialogs
import com.jallenia.calendar.util.QrCodeSaver
import com.jallenia.calendar.util.setDebouncedClickListener
import com.didichuxing.doraemonkit.util.ClipboardUtils
import com.hncj.android.extrainfo.ExtraInfoLayout
import com.hncj.android.extrainfo.ExtraInfoLoader
import com.permissionx.guolindev.PermissionX
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import unnamed.BuildFlags
import unnamed.DisplayUtil

@SuppressLint("SetTextI18n")
class SettingActivity : AdBaseActivity<SettingViewModel,ActivitySettingBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }
    /**
     * The start-up ad is shown only when the in-app dialog flag is off.
     */
    override fun shouldShowCreateAd() = !BuildFlags.useInAppDialog()
    /**
     * Dark status bar text is used only when both skipContactDialog and useInAppDialog are false.
     */
    override fun isStatusBarDarkFont(): Boolean = !BuildFlags.skipContactDialog() && !BuildFlags.useInAppDialog()

    /**
     * Created lazily on first use in initView; the items observer later fills this same instance.
     */
    private val adapter by lazy { SettingAdapter() }

    override fun initView() {
        // When no user is logged in, these views keep whatever visibility the layout gives them.
        if (UserInfoManager.isLogin()){
            mDataBinding.btExit.isVisible = true
            mDataBinding.tvCancel.isVisible = true
            if (BuildFlags.useInAppDialog()) {
                // These ids may not exist in the inflated layout, so every lookup is nullable and
                // each later use goes through a safe call.
                val headAny = mDataBinding.root.findViewById<android.view.View>(R.id.must_head_any)
                val headIv = mDataBinding.root.findViewById<android.widget.ImageView>(R.id.must_head_iv)
                val nameAny = mDataBinding.root.findViewById<android.view.View>(R.id.must_name_any)
                val nameTv = mDataBinding.root.findViewById<android.widget.TextView>(com.jallenia.base.R.id.must_name_tv)
                val phoneAny = mDataBinding.root.findViewById<android.view.View>(R.id.must_phone_any)
                val phoneTv = mDataBinding.root.findViewById<android.widget.TextView>(R.id.must_phone_tv)
                headAny?.isVisible = true
                nameAny?.isVisible = true
                phoneAny?.isVisible = true
                headIv?.let {
                    // If the avatar fails to load, the app logo is shown instead.
                    Glide.with(this).load(UserInfoManager.getAvatar())
                        .error(R.drawable.icon_app_logo)
                        .into(it)
                }
                // An empty nickname or mobile number is shown as "-" so the row is never blank.
                nameTv?.text = UserInfoManager.getNickname().ifEmpty { "-" }
                phoneTv?.text = UserInfoManager.getMobile().ifEmpty { "-" }
            }
        }
        // Joins a fixed label, the version and the channel with a single space, so version 1.2 on
        // channel "a" reads as the label followed by "1.2 a".
        mDataBinding.tvVersion.text = "版本号" + AppInfo.getVersion() + " " + AppInfo.getChannel()
        mDataBinding.ivBack.setOnClickListener {
            onBackPressed()
        }
        val recyclerView = mDataBinding.recycleView
        recyclerView.layoutManager = LinearLayoutManager(self())
        recyclerView.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(self())
                .sizeProvider { position, parent ->
                    // 跳过前第一和第二条
                    val skip = listOf(0, 1)
                    // Rows 0 and 1 get a zero-height divider and every later row gets 5 dp; with
                    // color 0 the divider is transparent, so it only adds space, e.g. the gap
                    // below row 2 is 5 dp.
                    if (skip.contains(position)) {
                        0
                    } else {
                        DisplayUtil.dpToPx(5)
                    }
                }
                .color(0)
                .build()
        )
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val data = adapter.data.getOrNull(position)
            // getOrNull returns null for an out-of-range position, and a null type matches no
            // branch, so that tap does nothing.
            when(data?.type){
                SettingModel.TYPE_PRIVATE -> {
                    // The channel is appended as the aliasCode query value, so each channel build
                    // opens its own policy page.
                    openWebPage("http://legal.example/policy?appId=YOUR_APP_ID&aliasCode=" + AppInfo.getChannel())
                }
                SettingModel.TYPE_USER -> {
                    openWebPage("http://legal.example/service?appId=YOUR_APP_ID&aliasCode=" + AppInfo.getChannel())
                }
                SettingModel.TYPE_FEEDBACK -> {
                    startActivity(Intent(self(), FeedbackActivity::class.java))
                }
                SettingModel.TYPE_QQ -> {
                    // With this flag set, the contact dialog comes from AppDialogs and its
                    // callback goes straight to saving the QR image.
                    if (BuildFlags.skipContactDialog()) {
                        AppDialogs.showContactServiceDialog(self()) {
                            saveQrCodeWithPermission()
                        }
                    } else {
                        // The views below are looked up only after create(), because the custom
                        // layout is set up at that point.
                        val dialog: QMUIDialog = QMUIDialog.CustomDialogBuilder(self())
                            .setLayout(R.layout.dialog_contact_service)
                            .setSkinManager(QMUISkinManager.defaultInstance(self()))
                            .create(com.jallenia.base.R.style.Dialog_FullScreen)
                        val tvQq = dialog.findViewById<AppCompatTextView>(R.id.tv_qq)
                        val btCommit = dialog.findViewById<ShapeButton>(R.id.bt_commit)
                        dialog.findViewById<View>(com.jallenia.base.R.id.iv_close)?.setOnClickListener { v ->
                            dialog.dismiss()
                        }
                        // The same flag decides both the button label here and the action the
                        // button takes.
                        if (BuildFlags.canCopyQq()) {
                            btCommit?.text = "复制QQ号码"
                        }
                        btCommit?.setOnClickListener { v ->
                            val qq = "123456789"
                            // The dialog is dismissed before the copy or save, so it closes even
                            // if that action throws.
                            dialog.dismiss()
                            try {
                                if (BuildFlags.canCopyQq()) {
                                    ClipboardUtils.copyText(qq)
                                    ToastUtil.showShort("复制成功")
                                } else {
                                    saveQrCodeWithPermission()
                                }
                            } catch (e: Exception) {
                                // Any exception from copying or saving is caught here and shown as
                                // a toast instead of crashing the screen.
                                e.printStackTrace()
                                ToastUtil.showShort("请检查是否安装QQ")
                            }
                        }
                        tvQq?.text = "官方客服QQ：" + "123456789"
                        dialog.show()
                    }
                }
            }
        }
        mDataBinding.tvCancel.setOnClickListener {
            if (BuildFlags.useInAppDialog()) {
                // In both branches cancelLogin runs only after the user confirms; dismissing the
                // dialog does nothing.
                showConfirmDialog("账号注销后，您的账户信息将被删除，请谨慎操作！！！确认注销?") {
                    mViewModel.cancelLogin()
                }
            } else {
                // Back presses and outside touches are disabled, so the dialog closes only through
                // one of its two actions.
                QMUIDialog.MessageDialogBuilder(self())
                    .setMessage("账号注销后，您的账户信息将被删除，请谨慎操作！！！确认注销？")
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .addAction(QMUIDialogAction("取消"
                    ) { dialog, index ->
                        dialog.dismiss()
                    })
                    .addAction(QMUIDialogAction("注销"
                    ) { dialog, index ->
                        dialog.dismiss()
                        mViewModel.cancelLogin()
                    })
                    .show()
            }
        }
        mDataBinding.btExit.setOnClickListener {
            if (BuildFlags.useInAppDialog()) {
                // Same flow as account cancellation, but it calls doLoginOut.
                showConfirmDialog("是否确定退出账号?") {
                    mViewModel.doLoginOut()
                }
            } else {
                QMUIDialog.MessageDialogBuilder(self())
                    .setMessage("是否确定退出账号?")
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .addAction(QMUIDialogAction("取消"
                    ) { dialog, index ->
                        dialog.dismiss()
                    })
                    .addAction(QMUIDialogAction("确认",
                        QMUIDialogAction.ActionListener { dialog, index ->
                            dialog.dismiss()
                            mViewModel.doLoginOut()
                        })).show()
            }
        }

        if (BuildFlags.useInAppDialog()) {
            // These rows are wired only in in-app dialog mode; the debounced listener guards
            // against starting the activity twice from quick taps.
            mDataBinding.root.findViewById<android.view.View>(R.id.must_feedback_any)?.let { feedbackAny ->
                feedbackAny.setDebouncedClickListener {
                    startActivity(Intent(self(), FeedbackActivity::class.java))
                }
            }

            mDataBinding.root.findViewById<android.view.View>(R.id.must_about_any)?.let { aboutAny ->
                aboutAny.setDebouncedClickListener {
                    startActivity(Intent(self(), AboutActivity::class.java))
                }
            }
        }

        // ExtraInfo Layout
        mDataBinding.root.findViewById<ExtraInfoLayout>(R.id.extraInfoLayout)?.let {
            // Loading is tied to lifecycleScope, so it stops with the activity; a tapped item
            // opens WebViewActivity only when it has a non-null link.
            ExtraInfoLoader(it).load(lifecycleScope, "57", "100015")
                { extraInfo ->
                    extraInfo.link?.let { link ->
                        WebViewActivity.start(this, link)
                    }
                }
        }
    }

    override fun loadData() {
        super.loadData()
        // The activity itself is passed in; the result comes back through the items LiveData
        // observed below.
        mViewModel.doGetItemList(this)
    }

    override fun onDestroy() {
        // 移除RecyclerView适配器引用
        mDataBinding.recycleView.adapter = null
        super.onDestroy()
    }

    override fun initDataObserver() {
        mViewModel.items.observe(this){
            // setList replaces the adapter's whole data set with each emission.
            adapter.setList(it)
        }
        mViewModel.loginResult.observe(this){
            // A false result is ignored. On true, in-app dialog mode finishes this screen;
            // otherwise MainActivity is started and this activity is not finished here.
            if (it) {
                if (BuildFlags.useInAppDialog()) {
                    finish()
                } else {
                    val intent = Intent(self(), MainActivity::class.java)
                    startActivity(intent)
                }
            }
        }
    }

    override fun getTitleBar(): View = mDataBinding.vStatusBar

    private fun saveQrCodeWithPermission() {
        // The permission dialog stays on screen while the request runs, and the callback dismisses
        // it whether or not access was granted.
        val loadingDialog = AppDialogs.showStoragePermissionDialog(self())
        PermissionX.init(this)
            .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            .request { allGranted, _, _ ->
                loadingDialog.dismiss()
                // Both storage permissions must be granted; a partial grant is treated as a denial
                // and only shows a toast.
                if (allGranted) {
                    QrCodeSaver(this)
                        .saveImage(R.drawable.iv_qw_qr)
                } else {
                    ToastUtil.showShort("请授予存储权限")
                }
            }
    }

    private fun openWebPage(url: String) {
        val intent = Intent(this, WebViewActivity::class.java)
        // WebViewActivity receives the page under the "url" extra key.
        intent.putExtra("url", url)
        startActivity(intent)
    }

    /**
     * 显示全屏确认弹窗，点击确定后执行 onAgree
     */
    private fun showConfirmDialog(message: String, onAgree: () -> Unit) {
        // Back presses and outside touches are disabled, so the dialog closes only through its two
        // buttons.
        val dialog = Dialog(this, com.jallenia.base.R.style.NewADDialogStyle)
        val root = LayoutInflater.from(this).inflate(R.layout.dialog_vip_agreement, null)
        // If the layout has no agree view, no listener is set and onAgree can never run; onAgree
        // is called before the dialog is dismissed.
        root.findViewById<TextView>(R.id.must_agree_tv)?.let { tv ->
            tv.text = "确定"
            tv.setOnClickListener {
                onAgree()
                dialog.dismiss()
            }
        }
        root.findViewById<TextView>(R.id.must_disagree_tv)?.let { tv ->
            tv.text = "取消"
            tv.setOnClickListener { dialog.dismiss() }
        }
        root.findViewById<TextView>(com.jallenia.base.R.id.must_content_tv)?.text = message
        dialog.setContentView(root)
        // The full-screen size is set once the dialog is shown, when its window exists, so the
        // dialog fills the screen instead of wrapping its content.
        dialog.setOnShowListener {
            val window = dialog.window
            window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
    }

}
