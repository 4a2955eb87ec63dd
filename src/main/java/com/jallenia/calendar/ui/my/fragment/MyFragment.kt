/*
 * Drives the "my" tab: it shows the user's name, avatar, membership expiry and an optional feed
 * ad, and routes taps to login, profile, membership, tool, feedback and web pages. Which views are
 * wired differs by BuildFlags variant (main, lite, tools, countdown or the fallback list), and
 * layouts that lack a view are tolerated through nullable lookups. MyViewModel supplies profile,
 * item list and membership data through LiveData observers, while SettingViewModel handles logout
 * and account cancellation and reports back through loginResult. onResume re-reads the login state
 * each time the page appears, and EventBus events for logout, tab selection and ad switching
 * update the page from outside.
 */
package com.jallenia.calendar.ui.my.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.allen.library.shape.ShapeButton
import com.bumptech.glide.Glide
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.cshzm.hchinesecalendar.R
import com.jallenia.ad.SQAdManager
import com.jallenia.base.config.AppInfo
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.ToastUtil
import com.jallenia.calendar.base.AdBaseLazyFragment
import com.jallenia.calendar.base.AdHelper
import com.jallenia.calendar.databinding.FragmentMyBinding
import com.jallenia.calendar.ui.WidgetFragmentActivity
import com.jallenia.calendar.ui.calendar.activity.LuckCompassActivity
import com.jallenia.calendar.ui.login.activity.PasswordLoginActivity
import com.jallenia.calendar.ui.login.activity.SmsLoginActivity
import com.jallenia.calendar.ui.login.activity.WxLoginActivity
import com.jallenia.calendar.ui.main.MainActivity
import com.jallenia.calendar.ui.my.activity.AboutActivity
import com.jallenia.calendar.ui.my.activity.EditProfileActivity
import com.jallenia.calendar.ui.my.activity.FeedbackActivity
import com.jallenia.calendar.ui.my.activity.MoreToolsActivity
import com.jallenia.calendar.ui.my.activity.SettingActivity
import com.jallenia.calendar.ui.my.activity.UserAccountActivity
import com.jallenia.calendar.ui.my.activity.VipActivity
import com.jallenia.calendar.ui.my.adapter.MyAdapter
import com.jallenia.calendar.ui.my.adapter.MyItemListModel
import com.jallenia.calendar.ui.my.adapter.MyItemModel
import com.jallenia.calendar.ui.my.viewmodel.MyViewModel
import com.jallenia.calendar.ui.my.viewmodel.SettingViewModel
import com.jallenia.calendar.ui.web.WebViewActivity
import com.jallenia.calendar.util.AppDialogs
import com.jallenia.calendar.util.ChannelUtil
import com.jallenia.calendar.util.QrCodeSaver
import com.jallenia.calendar.util.setDebouncedClickListener
import com.jallenia.tools.activity.BirthdayLibActivity
import com.jallenia.tools.activity.DurationCalculationActivity
import com.jallenia.tools.activity.TodayGasPriceLibActivity
import com.jallenia.tools.fragment.CountdownFragment
import com.didichuxing.doraemonkit.util.ClipboardUtils
import com.gyf.immersionbar.ImmersionBar
import com.hncj.android.extrainfo.ExtraInfoLayout
import com.hncj.android.extrainfo.ExtraInfoLoader
import com.permissionx.guolindev.PermissionX
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdSwitchEvent
import unnamed.BuildFlags
import unnamed.DateFormatter
import unnamed.DisplayUtil
import unnamed.LogoutEvent
import unnamed.MainThreadEvent
import unnamed.TemporaryMemberManager
import unnamed.ValueHolder

/**
 * Implements MyItemClickListener so that MyAdapter can report item taps back to this fragment.
 */
class MyFragment : AdBaseLazyFragment<MyViewModel, FragmentMyBinding>(), MyItemClickListener {

    /**
     * Created on first access. It is fed by the itemList observer in every variant, but it is
     * attached to a RecyclerView only in the fallback variant.
     */
    private val adapter: MyAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        MyAdapter(this)
    }
    /**
     * Scoped to this fragment by ViewModelProvider(this). It must be assigned in initVar before
     * initDataObserver reads loginResult, or the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var settingViewModel: SettingViewModel

    companion object {
        fun newInstance(): MyFragment = MyFragment().apply { arguments = Bundle() }
    }

    override fun regEvent() = true

    override fun getLayoutId() = R.layout.fragment_my

    override fun initVar() {
        super.initVar()
        settingViewModel = ViewModelProvider(this).get(SettingViewModel::class.java)
        // Binds the view model to the layout so that expressions in the layout can read it, such
        // as the version text set at the end of initView.
        mDataBinding.viewModel = mViewModel
    }

    override fun initDataObserver() {
        mViewModel.userProfile.observe(this) {
            mDataBinding.run {
                tvUsername.text = it.nickName
                Glide.with(this@MyFragment)
                    .load(it.avatarUrl)
                    .error(R.drawable.icon_default_avatar)
                    .into(ivAvatar)
            }
        }
        mViewModel.itemList.observe(this) {
            adapter.setList(it)
        }

        // The expiry row is shown only in the main variant, and only for a paid member (isMember
        // == 1) or for a temporary member granted today. A null vipInfo counts as not a member.
        // Example: a user who has not paid but became a temporary member today sees the temporary
        // expiry rather than a hidden row.
        mViewModel.vipInfo.observe(this) {
            val isMember = it?.isMember == 1
            if (!BuildFlags.isMainVersion() || (!isMember && !TemporaryMemberManager.isTemporaryMemberToday())) {
                mDataBinding.tvMemberExpire.visibility = View.GONE
                mDataBinding.ivMember.visibility = View.GONE
                return@observe
            } else {
                mDataBinding.tvMemberExpire.visibility = View.VISIBLE
                mDataBinding.ivMember.visibility = View.VISIBLE
                if (isMember) {
                    mDataBinding.tvMemberExpire.text =
                        ChannelUtil.formatTimeText(it?.memberExceedTime) + "到期"
                } else {
                    mDataBinding.tvMemberExpire.text =
                        ChannelUtil.formatTimeText(
                            (TemporaryMemberManager.getTemporaryMemberTime() + 24 * 60 * 60 * 1000L).toString()
                        ) + "到期"
                }
            }
        }

        // Only a true value resets the page to its logged-out look; false is ignored.
        settingViewModel.loginResult.observe(this) {
            if (it) {
                showLoggedOutState()
            }
        }

        // The lite layout has its own renew row, so those views are looked up by id and updated
        // with ?. calls. A layout without those ids makes each call a no-op. The row shows the
        // expiry date with "renew" for members, or "open" for everyone else.
        if (BuildFlags.isLiteVersion()) {
            val imageView = mDataBinding.root.findViewById<ImageView>(R.id.img_right)
            imageView?.visibility = View.VISIBLE
            val isVip = UserInfoManager.isMember()
            if (isVip) {
                val vipDate = UserInfoManager.getMemberExceedTime()
                val vipTime = DateFormatter.format(vipDate)
                mDataBinding.root.findViewById<TextView>(R.id.tv_over_date)?.text = "$vipTime" + "到期"
                mDataBinding.root.findViewById<TextView>(R.id.tv_topay)?.text = "去续费"
            } else {
                mDataBinding.tvMemberExpire.text = ""
                mDataBinding.root.findViewById<TextView>(R.id.tv_topay)?.text = "去开通"
            }
        }
    }

    override fun initView() {
        // This view may be absent from some layouts, so the loader runs only when it exists.
        // Because it uses lifecycleScope, the load is tied to the fragment's lifecycle. A tap
        // opens the returned link in WebViewActivity, and does nothing when the link is null.
        val extraInfoLayout = mDataBinding.root.findViewById<ExtraInfoLayout>(R.id.extraInfoLayout)
        if (extraInfoLayout != null) {
            ExtraInfoLoader(extraInfoLayout).load(lifecycleScope, "57", "100015") { extraInfoData ->
                extraInfoData.link?.let { link ->
                    WebViewActivity.start(requireContext(), link)
                }
            }

        }
        mDataBinding.run {
            // Sizes the phone view to the status bar height, so that the content below it starts
            // under the system bar.
            val statusBarHeight = ImmersionBar.getStatusBarHeight(requireActivity())
            val layoutParams = phone.layoutParams
            layoutParams.height = statusBarHeight
            phone.layoutParams = layoutParams
            ivSetting.setOnClickListener {
                startActivity(Intent(requireContext(), SettingActivity::class.java))
            }

            //个人信息
            clUserInfo.setOnClickListener {
                if (!UserInfoManager.isLogin()) {
                    val targetActivity = when {
                        BuildFlags.isMainVersion() -> WxLoginActivity::class.java
                        BuildFlags.isLiteVersion() -> SmsLoginActivity::class.java
                        else -> PasswordLoginActivity::class.java
                    }
                    startActivity(Intent(requireActivity(), targetActivity))
                } else if (BuildFlags.isLiteVersion()) {
                    startActivity(Intent(requireContext(), UserAccountActivity::class.java))
                }
            }

            // 编辑资料
            tvProfile.setOnClickListener {
                // Unlike the user-info and membership rows, a logged-out tap here always opens
                // PasswordLoginActivity, whatever the variant.
                if (UserInfoManager.isLogin()) {
                    startActivity(Intent(requireContext(), EditProfileActivity::class.java))
                } else {
                    startActivity(Intent(requireActivity(), PasswordLoginActivity::class.java))
                }
            }

            //会员
            clVip.setOnClickListener{
                if (UserInfoManager.isLogin()) {
                    startActivity(Intent(requireActivity(), VipActivity::class.java))
                } else {
                    val targetActivity = when {
                        BuildFlags.isMainVersion() -> WxLoginActivity::class.java
                        BuildFlags.isLiteVersion() -> SmsLoginActivity::class.java
                        else -> PasswordLoginActivity::class.java
                    }
                    startActivity(Intent(requireActivity(), targetActivity))
                }
            }
            clVip.visibility = View.VISIBLE
            // 智能罗盘
            safetyMyLuckyCompass.setOnClickListener {
                startActivity(Intent(requireActivity(), LuckCompassActivity::class.java))
            }
            //联系客服
            safetyMyContactService.setOnClickListener {
                showContactServiceDialog()
            }
            // 账号注销
            safetyMyLogOff.setOnClickListener {
                showCancelAccountDialog()
            }
            // 退出登录
            if (BuildFlags.isLiteVersion()) {
                btnLogout.visibility = View.GONE
            } else {
                btnLogout.visibility = if (UserInfoManager.isLogin()) View.VISIBLE else View.GONE
            }
            btnLogout.setOnClickListener {
                showLogoutDialog()
            }

            // 设置列表
            if (BuildFlags.isMainVersion() || BuildFlags.isLiteVersion()) {
                // These lookups go through Fragment.view, which is null until onCreateView has
                // returned. If it is null here, the ?. chain skips the listener without any error.
                // Debounced listeners keep rapid repeat taps from opening a page twice.
                view?.findViewById<View>(R.id.safety_my_jrjq_any)?.setDebouncedClickListener {
                    BirthdayLibActivity.start(requireActivity())
                }
                view?.findViewById<View>(R.id.safety_my_qwphb_any)?.setDebouncedClickListener {
                    WidgetFragmentActivity.startActivity(
                        requireActivity(),
                        1
                    )
                }
                view?.findViewById<View>(R.id.safety_my_srjd_any)?.setDebouncedClickListener {
                    DurationCalculationActivity.start(requireActivity(), type = 1)
                }
                view?.findViewById<View>(R.id.safety_my_jyfk_any)?.setDebouncedClickListener {
                    startActivity(Intent(requireActivity(), FeedbackActivity::class.java))
                }
                view?.findViewById<View>(R.id.safety_my_ystk_any)?.setDebouncedClickListener {
                    val intent = Intent(requireActivity(), WebViewActivity::class.java)
                    // The policy and service pages receive the current AppInfo.channel as
                    // aliasCode. The tools variant below sends an empty aliasCode.
                    val url = "http://app.example/policy?appId=APP_ID&aliasCode=${AppInfo.channel}"
                    intent.putExtra("url", url)
                    startActivity(intent)
                }
                view?.findViewById<View>(R.id.safety_my_yhxy_any)?.setDebouncedClickListener {
                    val intent = Intent(requireActivity(), WebViewActivity::class.java)
                    val url = "http://app.example/service?appId=APP_ID&aliasCode=${AppInfo.channel}"
                    intent.putExtra("url", url)
                    startActivity(intent)
                }
                view?.findViewById<View>(R.id.safety_my_sz_any)?.setDebouncedClickListener {
                    startActivity(Intent(requireContext(), SettingActivity::class.java))
                }
                view?.findViewById<View>(R.id.safety_my_about_any)?.setDebouncedClickListener {
                    startActivity(Intent(requireContext(), AboutActivity::class.java))
                }
            } else if (BuildFlags.isToolsVersion()){
                view?.findViewById<View>(R.id.tv_tools_gas_price)?.setDebouncedClickListener {
                    TodayGasPriceLibActivity.start(requireActivity())

                }
                view?.findViewById<View>(R.id.tv_tools_public_vacation)?.setDebouncedClickListener {
                    WidgetFragmentActivity.startActivity(
                        requireActivity(),
                        0
                    )
                }
                view?.findViewById<View>(R.id.tv_tools_holidays)?.setDebouncedClickListener {
                    WidgetFragmentActivity.startActivity(
                        requireActivity(),
                        2
                    )
                }
                view?.findViewById<View>(R.id.tv_my_jyfk_any)?.setDebouncedClickListener {
                    startActivity(Intent(requireActivity(), FeedbackActivity::class.java))
                }
                view?.findViewById<View>(R.id.tv_my_ystk_any)?.setDebouncedClickListener {
                    val intent = Intent(requireActivity(), WebViewActivity::class.java)
                    val url = "http://app.example/policy?appId=APP_ID&aliasCode="
                    intent.putExtra("url", url)
                    startActivity(intent)
                }
                view?.findViewById<View>(R.id.tv_my_yhxy_any)?.setDebouncedClickListener {
                    val intent = Intent(requireActivity(), WebViewActivity::class.java)
                    val url = "http://app.example/service?appId=APP_ID&aliasCode="
                    intent.putExtra("url", url)
                    startActivity(intent)
                }
            } else if (BuildFlags.isCountdownVersion()) {
                // replace rather than add, so that running initView again swaps the existing
                // CountdownFragment instead of stacking a second one in fl_container.
                childFragmentManager.beginTransaction()
                    .replace(R.id.fl_container, CountdownFragment.newInstance())
                    .commit()
            }else{
                // 功能列表
                recycleView.isNestedScrollingEnabled = false
                recycleView.layoutManager = LinearLayoutManager(requireContext())
                recycleView.addItemDecoration(
                    HorizontalDividerItemDecoration.Builder(requireContext())
                        .size(DisplayUtil.dpToPx(10))
                        .color(0)
                        .build()
                )
                recycleView.adapter = adapter
            }
        }
        // 版本号
        val appInfo = AppInfo
        // Shown as the version label followed by the version name and the channel, separated by
        // spaces.
        mViewModel.setVersion("版本号 ${appInfo.version} ${appInfo.channel}")
    }

    override fun lazyLoadData() {
        // In the main variant the item list is never requested, so the itemList observer receives
        // nothing unless another caller loads the data.
        if (!BuildFlags.isMainVersion()) {
            mViewModel.doGetItemList()
        }
    }

    private fun showContactServiceDialog() {
        // Main and lite use the shared AppDialogs dialog, whose confirm callback saves the QR
        // image. The other variants build a full-screen custom dialog whose button either copies
        // the contact number or saves the QR image, depending on isCopyQqMode.
        if (BuildFlags.isMainVersion() || BuildFlags.isLiteVersion()) {
            AppDialogs.showContactServiceDialog(requireActivity()) {
                saveServiceQrCode()
            }
        } else {
            val qqNumber = "123456789"
            val dialog = QMUIDialog.CustomDialogBuilder(requireActivity())
                .setLayout(R.layout.dialog_contact_service)
                .setSkinManager(QMUISkinManager.defaultInstance(requireActivity()))
                .create(com.jallenia.base.R.style.Dialog_FullScreen)
            val tvQq = dialog.findViewById<AppCompatTextView>(R.id.tv_qq)
            val btnCommit = dialog.findViewById<ShapeButton>(R.id.bt_commit)
            val ivClose = dialog.findViewById<View>(com.jallenia.base.R.id.iv_close)
            ivClose?.setOnClickListener { dialog.dismiss() }
            if (BuildFlags.isCopyQqMode()) {
                btnCommit?.text ="复制QQ号码"
            }
            btnCommit?.setOnClickListener {
                // The dialog is dismissed before the action runs, so it also closes when the copy
                // or save throws. An exception only prints its stack trace and shows an
                // install-hint toast.
                dialog.dismiss()
                try {
                    if (BuildFlags.isCopyQqMode()) {
                        ClipboardUtils.copyText(qqNumber)
                        ToastUtil.showShort("复制成功")
                        return@setOnClickListener
                    }
                    saveServiceQrCode()
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtil.showShort("请检查是否安装QQ")
                }
            }
            tvQq?.text = "官方客服QQ：${qqNumber}"
            dialog.show()
        }
    }

    // 申请存储权限后保存客服二维码
    private fun saveServiceQrCode() {
        // The explanation dialog stays on screen while the system permission prompt is shown, and
        // it is dismissed in the callback whether or not the user grants access. The image is
        // saved only when both storage permissions are granted; a partial grant counts as a
        // denial.
        val dialog = AppDialogs.showStoragePermissionDialog(requireActivity())
        PermissionX.init(requireActivity())
            .permissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
            .request { allGranted, grantedList, deniedList ->
                dialog.dismiss()
                if (allGranted) {
                    QrCodeSaver(requireContext()).saveImage(R.drawable.iv_qw_qr)
                } else {
                    ToastUtil.showShort("请授予存储权限")
                }
            }
    }

    /**
     * Neither a back press nor an outside touch closes this dialog, so the user must choose cancel
     * or confirm. Confirm hands the cancellation to settingViewModel.cancelLogin.
     */
    private fun showCancelAccountDialog() {
        QMUIDialog.MessageDialogBuilder(requireActivity())
            .setMessage("账号注销后，您的账户信息将被删除，请谨慎操作！！！确认注销？")
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .addAction(QMUIDialogAction("取消", { dialog, index -> dialog.dismiss() }))
            .addAction(QMUIDialogAction("注销", { dialog, index ->
                dialog.dismiss()
                settingViewModel.cancelLogin()
            }))
            .show()
    }

    private fun showLogoutDialog() {
        QMUIDialog.MessageDialogBuilder(requireActivity())
            .setMessage("是否确定退出账号?")
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .addAction(QMUIDialogAction("取消", { dialog, index -> dialog.dismiss() }))
            .addAction(QMUIDialogAction("确认", { dialog, index ->
                dialog.dismiss()
                // The view model carries out the logout. The page itself changes only later, when
                // loginResult emits true or a LogoutEvent arrives.
                settingViewModel.doLoginOut()
            }))
            .show()
    }

    /**
     * Runs from the loginResult observer and from onLogoutEvent. It clears the temporary
     * membership, marks the ad manager as non-member and posts AdSwitchEvent(true), which this
     * fragment also receives in onAdSwitchEvent and which can load a feed ad here. The host must
     * be MainActivity, because the cast throws ClassCastException for any other activity.
     */
    private fun showLoggedOutState() {
        TemporaryMemberManager.clearTemporaryMemberTime()
        SQAdManager.setMember(false)
        EventBus.getDefault().post(AdSwitchEvent(true))
        val mainActivity = requireActivity() as MainActivity
        AdHelper.reloadAds(mainActivity)
        mainActivity.refreshAfterLogout()
        mDataBinding.tvMemberExpire.visibility = View.GONE
        mDataBinding.ivMember.visibility = View.GONE
        mDataBinding.tvUsername.text = "未登录"
        Glide.with(this)
            .load(R.drawable.icon_default_avatar)
            .into(mDataBinding.ivAvatar)
        mDataBinding.btnLogout.visibility = View.GONE
        mDataBinding.safetyMyLogOff.visibility = View.GONE
        if (BuildFlags.isLiteVersion()) {
            mDataBinding.root.findViewById<ImageView>(R.id.img_right)?.visibility = View.GONE
            mDataBinding.root.findViewById<TextView>(R.id.tv_over_date)?.text = ""
            mDataBinding.root.findViewById<TextView>(R.id.tv_topay)?.text = "去开通"
            mDataBinding.tvUsername.text = "未登录"
            Glide.with(this)
                .load(R.drawable.icon_default_avatar)
                .into(mDataBinding.ivAvatar)
        }
    }

    /**
     * Login can change on other screens, so each resume re-applies the state. Logged-in users have
     * their profile and combo list fetched again. Logged-out users get default name and avatar,
     * plus the temporary expiry row if it applies in main. Logout and account-cancel buttons are
     * shown only while logged in, and never in lite.
     */
    override fun onResume() {
        super.onResume()
        LogUtil.d("主页", "进入我的页面")
        mDataBinding.run {
            if (UserInfoManager.isLogin()) {
                mViewModel.doGetUserProfile()
                mViewModel.doGetComboList()
                if (BuildFlags.isLiteVersion()) {
                    val imageView = mDataBinding.root.findViewById<ImageView>(R.id.img_right)
                    imageView?.visibility = View.VISIBLE
                    val isVip = UserInfoManager.isMember()
                    if (isVip) {
                        val vipDate = UserInfoManager.getMemberExceedTime()
                        val vipTime = DateFormatter.format(vipDate)
                        mDataBinding.root.findViewById<TextView>(R.id.tv_over_date)?.text =
                            "$vipTime" + "到期"
                        mDataBinding.root.findViewById<TextView>(R.id.tv_topay)?.text = "去续费"
                    } else {
                        mDataBinding.tvMemberExpire.text = ""
                        mDataBinding.root.findViewById<TextView>(R.id.tv_over_date)?.text = ""
                        mDataBinding.root.findViewById<TextView>(R.id.tv_topay)?.text = "去开通"


                    }
                }

            } else {
                // Uses the same one-day expiry rule as the vipInfo observer, since a logged-out
                // user can still hold today's temporary membership.
                if (BuildFlags.isMainVersion() && TemporaryMemberManager.isTemporaryMemberToday()) {
                    mDataBinding.tvMemberExpire.visibility = View.VISIBLE
                    mDataBinding.ivMember.visibility = View.VISIBLE
                    mDataBinding.tvMemberExpire.text =
                        ChannelUtil.formatTimeText(
                            (TemporaryMemberManager.getTemporaryMemberTime() + 24 * 60 * 60 * 1000L).toString()
                        ) + "到期"
                } else {
                    mDataBinding.tvMemberExpire.visibility = View.GONE
                    mDataBinding.ivMember.visibility = View.GONE
                }
                if (BuildFlags.isLiteVersion()) {
                    val imageView = mDataBinding.root.findViewById<ImageView>(R.id.img_right)
                    imageView?.visibility = View.GONE
                    mDataBinding.root.findViewById<TextView>(R.id.tv_over_date)?.text = ""
                    mDataBinding.root.findViewById<TextView>(R.id.tv_topay)?.text = "去开通"
                }
                tvUsername.text = "未登录"
                Glide.with(this@MyFragment)
                    .load(R.drawable.icon_default_avatar)
                    .into(ivAvatar)
            }
            if (BuildFlags.isLiteVersion()) {
                btnLogout.visibility = View.GONE
                safetyMyLogOff.visibility = View.GONE
            } else {
                btnLogout.visibility =
                    if (UserInfoManager.isLogin()) View.VISIBLE else View.GONE
                safetyMyLogOff.visibility =
                    if (UserInfoManager.isLogin()) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onItemListClicked(item: MyItemListModel?) {
        // Always opens MoreToolsActivity; the tapped list model is not read.
        startActivity(Intent(requireActivity(), MoreToolsActivity::class.java))
    }

    override fun onItemClicked(item: MyItemModel?) {
        item ?: return
        // A schema that starts with "com" is treated as a fully qualified activity class name and
        // loaded by reflection. If the class cannot be found or started, the Throwable is caught
        // and the tap does nothing. Any other schema is opened as a web address in
        // WebViewActivity. Example: "com.jallenia.calendar.ui.my.activity.AboutActivity" opens the
        // about page.
        if (item.schema.startsWith("com")) {
            try {
                startActivity(Intent(requireActivity(), Class.forName(item.schema)))
            } catch (ignored: Throwable) {
            }
        } else {
            Intent(requireActivity(), WebViewActivity::class.java)
                .apply {
                    putExtra("url", item.schema)
                }
                .run { startActivity(this) }
        }
    }

    private var feedAd: TTFeedAd? = null

    override fun onDestroyView() {
        // Clears the ad reference before the base class tears down the view.
        feedAd = null
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: MainThreadEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        // Delivered on the main thread, so the view updates in showLoggedOutState are made on the
        // UI thread.
        showLoggedOutState()
    }

    /**
     * With no threadMode set, EventBus delivers this on the posting thread, and showAdIfNotMember
     * changes views from that thread.
     */
    @Subscribe
    fun pageSelectEvent(valueHolder: ValueHolder) {
        // This is the tab index of this page in each variant: 3 for countdown, lite and main (the
        // last of MainActivity's four tabs), 1 for tools and 2 otherwise. An ad is shown only when
        // that tab is the one selected.
        val pageIndex = when {
            BuildFlags.isCountdownVersion() || BuildFlags.isLiteVersion() || BuildFlags.isMainVersion() -> 3
            BuildFlags.isToolsVersion() -> 1
            else -> 2
        }
        // Example: in the tools variant a ValueHolder value of 1 shows the ad, while a value of 3
        // does nothing.
        if (valueHolder.value == pageIndex) showAdIfNotMember()
    }

    private fun showAdIfNotMember() {
        mDataBinding.run {
            // 会员不展示广告
            if (!ProjectConfig.getConfig().isNotMember()) return
            // Loads a new ad only when the container is empty or hidden, so selecting the tab
            // again while an ad is visible does not load a duplicate. Example: childCount 1 and
            // VISIBLE means no reload.
            if (adContent.childCount <= 0 || adContent.visibility == View.GONE) {
                showFeedAd(adContent)
                adContent.visibility = View.VISIBLE
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdSwitchEvent(event: AdSwitchEvent) {
        // Disabling empties and hides the container. This reset lets the next enabled event, or
        // the next tab selection, pass the empty-container check and load an ad again.
        if (event.isEnabled) {
            showAdIfNotMember()
        } else {
            mDataBinding.adContent.removeAllViews()
            mDataBinding.adContent.visibility = View.GONE
        }
    }
}
