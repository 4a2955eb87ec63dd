/*
 * Runs a membership purchase screen. The view model feeds the combo and payment-method lists into
 * two adapters through observed LiveData, and the user picks one entry from each. onBuyClick
 * checks the agreement flag and then either shows an ad for a video-unlock combo or asks the view
 * model to start a payment. An Alipay order comes back as an order string that PayTask runs, and a
 * WeChat order comes back as a bean that is turned into a PayReq. Both payment paths end in
 * EventBus events that call checkPaySuccess, and the membership result it publishes is handled by
 * handlePayResult.
 */
package com.jallenia.calendar.ui.my.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alipay.sdk.app.PayTask
import com.bumptech.glide.Glide
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.config.AppInfo
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.bean.VipPayWechatBean
import com.jallenia.base.manager.CommonManager
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.ToastUtil
import com.jallenia.base.util.ViewUtil
import com.jallenia.base.view.divider.DividerOrientation
import com.jallenia.base.view.divider.divider
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.base.AdHelper
import com.jallenia.calendar.databinding.ActivityVipBinding
import com.jallenia.calendar.ui.my.adapter.VipComboAdapter
import com.jallenia.calendar.ui.my.adapter.VipPayAdapter
import com.jallenia.calendar.ui.my.adapter.VipPayModel
import com.jallenia.calendar.ui.my.viewmodel.VipViewModel
import com.jallenia.calendar.ui.web.WebViewActivity
import com.jallenia.calendar.util.AppDialogs
import com.jallenia.calendar.util.ChannelUtil
import com.jallenia.calendar.util.QrCodeSaver
import com.jallenia.calendar.wxapi.WxApiHelper
import com.permissionx.guolindev.PermissionX
import com.tencent.mm.opensdk.modelpay.PayReq
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdSwitchEvent
import unnamed.BuildFlags
import unnamed.TemporaryMemberManager
import unnamed.WechatEvent
import unnamed.ZfbPaySuccessEvent
import unnamed.appendTextElementWithDefault
import unnamed.setThrottledClickListener
import unnamed.span

@SuppressLint("SetTextI18n")
class VipActivity : AdBaseActivity<VipViewModel, ActivityVipBinding>() {

    /**
     * Only toggleAgreement changes this flag, and it starts as false each time the activity is
     * created. While it is false, onBuyClick stops before any payment or ad.
     */
    private var agreed = false

    private val comboAdapter by lazy { VipComboAdapter() }
    private val payAdapter by lazy { VipPayAdapter() }

    override fun initDataObserver() {
        // The buy button gets its click listener only when a non-empty list arrives. A null or
        // empty list just blanks the button text, so a purchase cannot start before combos exist.
        mViewModel.getComboList().observe(this) {
            comboAdapter.setList(it)
            if (it.isNullOrEmpty()) {
                mDataBinding.payButton.text = ""
            } else {
                mDataBinding.payButton.text = "立即购买"
                mDataBinding.payButton.setOnClickListener { onBuyClick() }
                refreshExpireText()
            }
        }
        mViewModel.getPayList().observe(this) { list ->
            if (mDataBinding.payRecycler.adapter == null) {
                initPayRV(list)
            }
            payAdapter.setList(list)
        }
        mViewModel.getPayOrder().observe(this) { orderInfo ->
            if (orderInfo.isNullOrEmpty()) return@observe
            // payV2 blocks, so it runs on the IO dispatcher. The await brings the result back to
            // the main thread, where the toast and the event are issued.
            lifecycleScope.launch {
                val result = async(Dispatchers.IO) {
                    PayTask(this@VipActivity).payV2(orderInfo, true)
                }.await()
                LogUtil.d("支付宝支付结果", result.toString())
                // Only a resultStatus of "9000" counts as success here. A missing key becomes an
                // empty string and falls to the toast, which shows the memo text or an empty
                // string.
                if ("9000" == (result["resultStatus"] ?: "")) {
                    EventBus.getDefault().post(ZfbPaySuccessEvent(1))
                } else {
                    ToastUtil.showShort(result["memo"] ?: "")
                }
            }
        }
        mViewModel.getWechatPay().observe(this) { startWechatPay(it) }
        // Receives the outcome of checkPaySuccess, which both payment event handlers below
        // trigger.
        mViewModel.getIsMember().observe(this) { handlePayResult(it) }
        mViewModel.getVipRightDetail().observe(this) { mDataBinding.tvVipRightDetail.text = it }
        mViewModel.getExpireText().observe(this) { text ->
            mDataBinding.vipDescText.text = text
            // The crown icon follows the project config's membership state, not the text that was
            // just set.
            mDataBinding.ivVipIcon.visibility =
                if (!ProjectConfig.config.isNotMember()) View.VISIBLE else View.GONE
        }
    }

    override fun initVar() {
        mDataBinding.viewModel = mViewModel
    }

    override fun initView() {
        mDataBinding.apply {
            backImage.setOnClickListener { onBackPressed() }

            comboRecycler.apply {
                isNestedScrollingEnabled = false
                layoutManager = LinearLayoutManager(self(), LinearLayoutManager.HORIZONTAL, false)
                divider {
                    setDivider(10, true)
                    setOrientation(DividerOrientation.VERTICAL)
                }
                adapter = comboAdapter
                // getOrNull ignores a stale position. Each new selection recomputes the expiry
                // text. When the build flag is on, picking a video-unlock combo also starts the ad
                // at once.
                comboAdapter.setOnItemClickListener { _, _, pos ->
                    val item = comboAdapter.data.getOrNull(pos) ?: return@setOnItemClickListener
                    comboAdapter.setSelectedPosition(pos)
                    refreshExpireText()
                    if (BuildFlags.isVideoUnlockEnabled() && item.isVideoUnlock) {
                        unlockVideo()
                    }
                }
            }

            tvAgreement.text = buildAgreementText()
            tvAgreement.movementMethod = LinkMovementMethod.getInstance()
            // A highlight colour of 0 is transparent, so tapping the link span leaves no coloured
            // flash.
            tvAgreement.highlightColor = 0
            tvAgreement.setOnClickListener { toggleAgreement() }

            llContactService.setThrottledClickListener { onContactServiceClick(it) }
        }
    }

    override fun loadData() {
        super.loadData()
        // Both loads are answered through the observers registered in initDataObserver, which fill
        // the adapters.
        mViewModel.loadComboList()
        mViewModel.loadPayList()
    }

    /**
     * A video-unlock combo always expires one day from now. Other combos count from the stored
     * membership expiry if the user is a member, and from now if not. A memberExceedTime that is
     * null or not a number becomes 0L. For example, a member with a type-2 combo gets their
     * current expiry plus 90 days.
     */
    private fun refreshExpireText() {
        val selectedCombo = comboAdapter.getSelectedItem()
        val expireTime = when {
            selectedCombo.isVideoUnlock ->
                CommonManager.SIMPLE_DATE_FORMAT_2.format(ChannelUtil.addDays(Date(), 1))

            else -> {
                val baseDate = if (selectedCombo.isMember) {
                    ChannelUtil.toDate(selectedCombo.memberExceedTime?.toLongOrNull() ?: 0L)
                } else {
                    Date()
                }
                // Type 4 never expires, type 2 adds 90 days, all others add 30 days
                when (selectedCombo.type) {
                    1 -> CommonManager.SIMPLE_DATE_FORMAT_2.format(
                        ChannelUtil.addDays(baseDate, 30)
                    )
                    2 -> CommonManager.SIMPLE_DATE_FORMAT_2.format(
                        ChannelUtil.addDays(baseDate, 90)
                    )
                    4 -> "永久有效"
                    else -> CommonManager.SIMPLE_DATE_FORMAT_2.format(
                        ChannelUtil.addDays(baseDate, 30)
                    )
                }
            }
        }
        mViewModel.showVipRightDetail(this, expireTime)
    }

    private fun unlockVideo() {
        // Inside the lambda given to AdHelper.showAd, the description is first set directly to
        // tomorrow's date in SIMPLE_DATE_FORMAT_3. refreshExpireText then recomputes the detail
        // text for whichever combo selectPrevious leaves selected.
        AdHelper.showAd(this) {
            comboAdapter.selectPrevious()
            TemporaryMemberManager.sendActivatedMessage()
            mDataBinding.vipDescText.text =
                "${CommonManager.SIMPLE_DATE_FORMAT_3.format(ChannelUtil.addDays(Date(), 1))}到期"
            mDataBinding.ivVipIcon.visibility = View.VISIBLE
            refreshExpireText()
        }
    }

    private fun toggleAgreement() {
        agreed = !agreed
        ViewUtil.setDrawable(mDataBinding.tvAgreement,
            if (agreed) R.drawable.icon_select else R.drawable.icon_select_default
        )
    }

    /**
     * The checks run in order: agreement first, then the video-unlock path, and only then a paid
     * order. A video-unlock combo therefore never reaches startPay.
     */
    private fun onBuyClick() {
        if (!agreed) {
            if (BuildFlags.isAgreementRequired()) {
                // The dialog's callback toggles the flag to agreed but does not retry the
                // purchase, so the user has to tap the button again.
                AppDialogs.showPayXieyiDialog(this) { toggleAgreement() }
            } else {
                ToastUtil.showShort("请阅读并同意相关协议")
            }
            return
        }
        if (comboAdapter.getSelectedItem().isVideoUnlock) {
            unlockVideo()
            return
        }
        mViewModel.startPay(comboAdapter.getSelectedItem(), payAdapter.selectedItem)
    }

    private fun initPayRV(payList: List<VipPayModel>) {
        mDataBinding.payRecycler.apply {
            isNestedScrollingEnabled = false
            // Two or more methods go into a two-column grid; for example, three methods fill two
            // rows. A single method gets a plain vertical list.
            if (payList.size > 1) {
                layoutManager = GridLayoutManager(self(), 2)
                divider {
                    setDivider(25, true)
                    setOrientation(DividerOrientation.GRID)
                }
            } else {
                layoutManager = LinearLayoutManager(self())
            }
            adapter = payAdapter
            payAdapter.setOnItemClickListener { _, _, pos ->
                payAdapter.data.getOrNull(pos) ?: return@setOnItemClickListener
                payAdapter.setSelectedPosition(pos)
            }
        }
    }

    private fun startWechatPay(wechatBean: VipPayWechatBean) {
        // Each field is copied one for one from the server's bean. Nothing is signed or computed
        // here, so the bean must already hold a complete signed request.
        val req = PayReq().apply {
            appId = wechatBean.appId
            nonceStr = wechatBean.nonceStr
            packageValue = wechatBean.packageValue
            partnerId = wechatBean.partnerId
            prepayId = wechatBean.prepayId
            sign = wechatBean.sign
            timeStamp = wechatBean.timeStamp
        }
        WxApiHelper(self()).pay(req)
    }

    /**
     * On success the activity posts AdSwitchEvent(false), calls onResume directly to refresh the
     * user header, and then shows the selected combo's notice. Any other result only shows a toast
     * saying the payment may be delayed.
     */
    private fun handlePayResult(paySuccess: Boolean) {
        if (paySuccess) {
            EventBus.getDefault().post(AdSwitchEvent(false))
            onResume()
            AppDialogs.showNoticeDialog(self(), comboAdapter.getSelectedItem().notice)
        } else {
            ToastUtil.showShort("支付可能稍有延迟，请稍后查询")
        }
    }

    /**
     * The agreement link's colour depends on the same build flag that chooses between the
     * agreement dialog and the toast in onBuyClick. Tapping the link opens WebViewActivity with
     * the app channel in the query string.
     */
    private fun buildAgreementText(): CharSequence = span {
        appendTextElementWithDefault("已阅读并同意")
        span("《会员服务协议》") {
            if (BuildFlags.isAgreementRequired()) {
                setColor(Color.parseColor("#D4713C"))
            } else {
                setColor(Color.parseColor("#D43D3C"))
            }
            setOnClick {
                openWebPage("http://vendor.example/member?appId=YOUR_APP_ID&aliasCode=${AppInfo.channel}")
            }
        }
    }.build()

    private fun openWebPage(url: String) {
        Intent(this, WebViewActivity::class.java).apply {
            putExtra("url", url)
        }.also { startActivity(it) }
    }

    override fun regEvent(): Boolean = true

    override fun getTitleBar(): View = mDataBinding.vStatusBar

    override fun getLayoutId(): Int = R.layout.activity_vip

    override fun isStatusBarDarkFont(): Boolean = false

    override fun shouldShowCreateAd(): Boolean = true

    /**
     * The WeChat payment path ends here: a type-3 WechatEvent makes the view model check the
     * payment status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WechatEvent) {
        // Only type 3 (WeChat pay) events trigger a payment check; other types are ignored.
        if (3 == event.type) {
            mViewModel.checkPaySuccess(self())
        }
    }

    /**
     * The Alipay path posts this event after a "9000" result, so both payment methods reach
     * checkPaySuccess the same way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onZfbPaySuccessEvent(zfbPaySuccessEvent: ZfbPaySuccessEvent) {
        mViewModel.checkPaySuccess(self())
    }

    /**
     * This also runs when handlePayResult calls it directly. For a logged-out user it overwrites
     * vipDescText, which the expire-text observer also writes, so whichever runs last decides the
     * text.
     */
    override fun onResume() {
        super.onResume()
        mDataBinding.apply {
            if (UserInfoManager.isLogin()) {
                usernameText.text = UserInfoManager.getNickname()
                Glide.with(self()).load(UserInfoManager.getAvatar()).into(avatarImage)
                if (!UserInfoManager.isMember()) {
                    // The return value is discarded, so this call is made only for whatever it
                    // does inside TemporaryMemberManager.
                    TemporaryMemberManager.isTemporaryMemberToday()
                }
            } else {
                usernameText.text = "立即登录"
                vipDescText.text = "登录可获得更多会员权益"
                Glide.with(self()).load(R.drawable.icon_default_avatar).into(avatarImage)
            }
        }
    }

    private fun onContactServiceClick(view: View) {
        AppDialogs.showContactServiceDialog(self()) {
            requestStoragePermission()
        }
    }

    private fun requestStoragePermission() {
        // The explanatory dialog stays up while the permission request runs and is dismissed in
        // the callback whatever the result. The QR image is saved only if both storage permissions
        // are granted.
        val dialog = AppDialogs.showStoragePermissionDialog(self())
        PermissionX.init(self())
            .permissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .request { allGranted, _, _ ->
                dialog.dismiss()
                if (allGranted) {
                    QrCodeSaver(self()).saveImage(R.drawable.iv_qw_qr)
                } else {
                    ToastUtil.showShort("请授予存储权限")
                }
            }
    }
}
