/*
 * Shows a bottom-anchored purchase dialog for the ad-free membership, where the user picks a price
 * package and a pay method, then pays through WeChat or watches a reward ad for temporary access.
 * onCreate builds the views, registers with EventBus and loads the package list. The pay button
 * either sends a purchase request, or dismisses the dialog and starts a WeChat login. Two EventBus
 * handlers pick up the WeChat results: a payment event re-queries membership in onPaySuccess, and
 * a tagged login event binds the account and retries the purchase. Every coroutine is tracked in
 * jobs so that dismiss can cancel it.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.bean.LoginInfoModel
import com.jallenia.base.data.bean.VipInfoBean
import com.jallenia.base.data.net.getApi
import com.jallenia.base.extension.isChineseCalendar
import com.jallenia.base.extension.safeToBigDecimal
import com.jallenia.base.extension.setGone
import com.jallenia.base.extension.setInVisibility
import com.jallenia.base.extension.setVisibility
import com.jallenia.base.extension.stripZeros
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.NavigationBarUtils
import com.jallenia.base.util.ToastUtil
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.base.AdHelper
import com.jallenia.calendar.databinding.DialogAdVipBinding
import com.jallenia.calendar.ui.my.adapter.VipComboDialogAdapter
import com.jallenia.calendar.ui.my.adapter.VipPayDialogAdapter
import com.jallenia.calendar.ui.my.adapter.VipPayModel
import com.jallenia.calendar.util.AppDialogs
import com.jallenia.calendar.util.ChannelUtil
import com.jallenia.calendar.wxapi.WxApiHelper
import com.tencent.mm.opensdk.modelpay.PayReq
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.HashMap

/**
 * 购买免广告会员的对话框
 */
@SuppressLint("SetTextI18n")
class BuyAdVipDialog private constructor(activity: FragmentActivity) :
    Dialog(activity, R.style.ADVipDialogStyle) {

    /**
     * Held weakly; onPaySuccess and the login handler re-read it through get() and skip their work
     * if the activity has been cleared.
     */
    private val activityRef = WeakReference(activity)
    private var binding: DialogAdVipBinding? = null

    private val comboAdapter by lazy {
        VipComboDialogAdapter()
    }

    private val payAdapter by lazy {
        VipPayDialogAdapter()
    }

    /**
     * Every coroutine this dialog launches is added here, because they all run in the activity's
     * lifecycleScope, which outlives the dialog; dismiss cancels each one.
     */
    private val jobs = mutableListOf<Job>()

    /**
     * Syncs login-dependent views with the current state: logged-in users see the login group, and
     * the temporary-ad entry only while they are not members; logged-out users get the login
     * button plus the ad entry.
     */
    private fun updateLoginViews() {
        binding?.let {
            if (UserInfoManager.isLogin()) {
                it.groupLogin.setVisibility()
                it.btLogin.setInVisibility()

                if (ProjectConfig.config.isNotMember()) {
                    it.tvTempAd.setVisibility()
                } else {
                    it.tvTempAd.setGone()
                }

            } else {
                it.groupLogin.setInVisibility()
                it.btLogin.setVisibility()
                it.tvTempAd.setVisibility()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the activity is already gone, nothing is inflated and binding stays null, so every
        // later binding?.let or binding?.btPay call does nothing.
        activityRef.get()?.let { activity ->
            binding = DialogAdVipBinding.inflate(activity.layoutInflater)

            val currentNavigationBarHeight = NavigationBarUtils.getCurrentNavigationBarHeight(activity)

            binding?.apply {
                btClose.setOnClickListener {
                    dismiss()
                }

                // Bottom padding equals the navigation bar height, so the bottom area is not
                // covered by the system navigation bar.
                llBottom.setPadding(0, 0, 0, currentNavigationBarHeight)
                rvCombo.apply {
                    layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                    addItemDecoration(
                        VerticalDividerItemDecoration.Builder(activity)
                            .size(DisplayUtil.dpToPx(10))
                            .color(Color.TRANSPARENT)
                            .build()
                    )
                    adapter = comboAdapter
                }

                // getOrNull ignores a click position that no longer exists in the list; a valid
                // click marks the package selected and redraws the discount and the pay button for
                // it.
                comboAdapter.setOnItemClickListener { _, _, position ->
                    comboAdapter.data.getOrNull(position)?.let {
                        comboAdapter.setSelectedPosition(position)
                        updatePriceViews(tvDiscount, btPay, item = it)
                    }
                }

                rvPay.apply {
                    layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                    addItemDecoration(
                        VerticalDividerItemDecoration.Builder(activity)
                            .size(DisplayUtil.dpToPx(22))
                            .color(Color.TRANSPARENT)
                            .build()
                    )
                    adapter = payAdapter
                }

                payAdapter.setOnItemClickListener { _, _, position ->
                    payAdapter.setSelectedPosition(position)
                }

                // The list holds a single pay method with type 1, which is the only type the pay
                // click handles.
                payAdapter.setList(
                    listOf(
                        VipPayModel(R.drawable.icon_pay_weixin, "微信支付", 1)
                    )
                )

                btPay.setOnClickListener {
                    // Nothing happens unless the host activity is an AdBaseActivity.
                    if (activityRef.get() is AdBaseActivity<*, *>) {
                        // Buying needs both a login and a loaded package list; otherwise the
                        // dialog closes and a WeChat login starts, tagged so
                        // onLoginEventMainThread reacts only to logins started here.
                        if (UserInfoManager.isLogin() && comboAdapter.data.isNotEmpty()) {
                            val job = activity.lifecycleScope.launch {
                                val params = HashMap<String, String>().apply {
                                    // The server learns which package is bought from the selected
                                    // package's type.
                                    put("memberType", comboAdapter.selectedItem.type.toString())
                                }

                                // type 1 is the WeChat pay entry
                                if (payAdapter.selectedItem.type == 1) {
                                    // runCatching swallows any exception from the request or from
                                    // building the PayReq, so a network failure ends the job
                                    // without a toast.
                                    kotlin.runCatching {
                                        val vipPayResult =
                                            getApi().doCalendarPurchaseMember(params)
                                        // On code 200 every field of the response is copied into a
                                        // WeChat PayReq and passed to WxApiHelper.pay; the dialog
                                        // then waits for a WechatEvent of type 3.
                                        if (vipPayResult.code == 200) {
                                            val vipWechatBean = vipPayResult.data
                                            vipWechatBean.run {
                                                val payReq = PayReq()

                                                payReq.appId = appId
                                                payReq.nonceStr = nonceStr
                                                payReq.packageValue = packageValue
                                                payReq.partnerId = partnerId
                                                payReq.prepayId = prepayId
                                                payReq.sign = sign
                                                payReq.timeStamp = timeStamp

                                                WxApiHelper(activity).pay(payReq)
                                            }
                                        } else {
                                            ToastUtil.showShort(vipPayResult.msg)
                                        }
                                    }
                                }
                            }
                            jobs.add(job)
                        } else {
                            dismiss()
                            WxApiHelper(activity).login("AD_VIP_DIALOG_LOGIN")
                        }
                    }
                }

                btLogin.setOnClickListener {
                    WxApiHelper(activity).login("AD_VIP_DIALOG_LOGIN")
                }

                // Offers temporary access for watching a reward ad; only after the reward callback
                // fires is the activation message sent and the dialog closed.
                tvTempAd.setOnClickListener {
                    if (activity is AdBaseActivity<*, *>) {
                        AdHelper.showRewardAd(activity, onRewarded = {
                            TemporaryMemberManager.sendActivatedMessage()
                            dismiss()
                        })
                    }
                }

                // Sets the initial login state before the package list arrives; a logged-out user
                // also has the discount label hidden, and updateLoginViews takes over once prices
                // are drawn.
                if (UserInfoManager.isLogin()) {
                    groupLogin.setVisibility()
                    btLogin.setInVisibility()
                } else {
                    groupLogin.setInVisibility()
                    tvDiscount.setGone()
                    btLogin.setVisibility()
                }

                // The inflated root becomes the content view before the window attributes are
                // changed.
                setContentView(root)

                setCanceledOnTouchOutside(true)
                setCancelable(true)
                // Full width, content height, bottom gravity and a bottom animation make the
                // dialog slide up from the bottom edge.
                window?.apply {
                    val attributes = attributes
                    attributes.width = WindowManager.LayoutParams.MATCH_PARENT
                    attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
                    attributes.windowAnimations = com.jallenia.base.R.style.DialogBottomAnimation
                    attributes.gravity = Gravity.BOTTOM
                    setAttributes(attributes)
                }

                val job = activity.lifecycleScope.launch {
                    kotlin.runCatching {
                        val params = HashMap<String, String>()
                        // The member-info endpoint is chosen by isChineseCalendar(); onPaySuccess
                        // makes the same choice.
                        val adVipInfoResult =
                            if (isChineseCalendar()) getApi().doCalendarMemberInfoNew(
                                params
                            ) else getApi().doCalendarMemberInfo(params)
                        if (adVipInfoResult.code == 200) {
                            // A cast failure here is caught by runCatching, so the list stays
                            // empty.
                            val adVipInfoBean = adVipInfoResult.data as VipInfoBean
                            // A null priceList becomes an empty list, and the adapter gets a
                            // mutable copy.
                            comboAdapter.setList((adVipInfoBean.priceList ?: emptyList()).toMutableList())

                            // Prices are drawn only when at least one package exists; otherwise
                            // the pay button keeps its layout text.
                            if (comboAdapter.data.isNotEmpty()) {
                                updatePriceViews(
                                    tvDiscount,
                                    btPay,
                                    item = comboAdapter.selectedItem
                                )
                            }
                        } else {
                            ToastUtil.showShort(adVipInfoResult.msg)
                        }
                    }
                }
                jobs.add(job)
            }
        }
        // Registration is guarded so a repeated onCreate does not register this dialog twice with
        // EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Unregisters first so no more WechatEvents reach a closed dialog, then cancels all tracked
     * jobs before closing the window.
     */
    override fun dismiss() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        jobs.forEach { it.cancel() }
        super.dismiss()
    }

    /**
     * Called after a login: a non-member goes straight back into the pay click path, while a
     * member just closes the dialog.
     */
    private fun clickOrDismiss() {
        if (ProjectConfig.config.isNotMember()) {
            binding?.btPay?.performClick()
        } else {
            dismiss()
        }
    }

    /**
     * Runs after WeChat reports a payment: shows a loading dialog, waits one second, then re-reads
     * member info. If isMember() returns 1 it stores the info, posts AdSwitchEvent(false) and
     * shows the success dialog; otherwise it tells the user the payment may be delayed.
     */
    private fun onPaySuccess() {
        activityRef.get()?.let {
            val job = it.lifecycleScope.launch {
                LoadingUtils.showLoadingDialog(it, "查询中...")
                kotlin.runCatching {
                    delay(1000)
                    val params = HashMap<String, String>()
                    val memberInfoResponse =
                        if (isChineseCalendar()) getApi().doCalendarMemberInfoNew(
                            params
                        ) else getApi().doCalendarMemberInfo(params)
                    if (memberInfoResponse.code == 200) {
                        val vipInfo = memberInfoResponse.data
                        if (1 == vipInfo.isMember()) {
                            UserInfoManager.updateMemberInfo(vipInfo)
                            EventBus.getDefault().post(AdSwitchEvent(false))
                            AppDialogs.showPaySuccessDialog(it, "免广告会员使用权")
                        } else {
                            ToastUtil.showShort("支付可能稍有延迟，请稍后查询")
                        }
                    } else {
                        ToastUtil.showShort(memberInfoResponse.msg)
                    }
                }
                // These lines run after runCatching, so the loading dialog closes and this dialog
                // is dismissed whether the query succeeded, failed or threw.
                LoadingUtils.closeDialog()
                dismiss()
            }
            jobs.add(job)
        }
    }

    /**
     * @param view 显示优惠信息
     * @param view1 支付入口
     * @param item 商品
     */
    private fun updatePriceViews(
        view: AppCompatTextView,
        view1: AppCompatTextView,
        item: VipInfoBean.ItemVipPackage
    ) {
        // A null price or fakePrice counts as "0". Example: price "68" and fakePrice "98" give a
        // discount of 30, so a logged-in user sees "已优惠30元", and the button shows "立即开通   ¥68"
        // followed by 98 struck through.
        val price = (item.price ?: "0").safeToBigDecimal()
        val oriPrice = (item.fakePrice ?: "0").safeToBigDecimal()
        val discount = oriPrice.subtract(price)
        // compareTo ignores scale, so 30.00 and 30 compare equal. A missing fakePrice makes the
        // discount negative, which hides both the label and the struck-through price.
        if (discount.compareTo(BigDecimal.ZERO) > 0
            && UserInfoManager.isLogin()
        ) {
            view.text = "已优惠${discount}元"
            view.setVisibility()
        } else {
            view.setGone()
        }

        view1.text = span {
            // The button text reads 开通 for non-members and 续费 for members.
            span("立即${(if (ProjectConfig.config.isNotMember()) "开通" else "续费")}   ¥") {
                fontSize = DisplayUtil.spToPx(14)
            }
            span(price.stripZeros()) {
                fontSize = DisplayUtil.spToPx(16)
            }
            if (discount.compareTo(BigDecimal.ZERO) > 0) {
                span("   ")
                span(oriPrice.stripZeros()) {
                    textDecoration = "line-through"
                    fontSize = DisplayUtil.spToPx(10)
                }
            }
        }.build()

        // Login views are refreshed each time prices are drawn, so the ad entry follows the member
        // state.
        updateLoginViews()
    }

    /**
     * Both handlers receive every WechatEvent, and each filters by type; this one acts only on
     * type 3, the payment result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WechatEvent) {
        if (3 == event.type) {
            onPaySuccess()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEventMainThread(event: WechatEvent) {
        // Acts only on a type 1 login event that carries this dialog's tag, so logins started
        // elsewhere are ignored.
        if (1 == event.type && "AD_VIP_DIALOG_LOGIN" == event.tag) {
            activityRef.get()?.let {
                val job = it.lifecycleScope.launch {
                    kotlin.runCatching {
                        val params = HashMap<String, String>()
                        // Binds the WeChat account by sending the event's code along with the
                        // device id and the channel.
                        params["code"] = event.code
                        params["deviceId"] = UserInfoManager.deviceId
                        params["realChannel"] = ChannelUtil.getChannel()
                        val loginResi = getApi().doBindWechat(params)
                        if (loginResi.code == 200) {
                            val userInfo = loginResi.data as LoginInfoModel
                            // On success the user is stored as logged in, MainThreadEvent(5) is
                            // posted, the views are refreshed and clickOrDismiss continues the
                            // purchase.
                            UserInfoManager.loginSuccess(userInfo)
                            EventBus.getDefault().post(MainThreadEvent(5))
                            updateLoginViews()
                            clickOrDismiss()
                        } else {
                            ToastUtil.showShort(loginResi.msg)
                        }
                    }
                }
                jobs.add(job)
            }
        }
    }

    /**
     * The constructor is private, so outside code opens the dialog through Launcher, and each
     * show() builds a new dialog instance.
     */
    class Launcher(private val activity: FragmentActivity) {
        fun show() {
            BuyAdVipDialog(activity).show()
        }
    }
}
