/*
 * Shows a random calendar tip, opens KnowledgeActivity for four entry items and loads a feed ad
 * into mustAdFl on lazy load. Membership changes arrive through EventBus on the main thread.
 * Becoming a member clears the ad container. Losing membership reloads the feed at once if
 * TemporaryMemberManager names this fragment as current; otherwise pendingAdReload is set, and
 * onResume consumes it after marking itself current.
 */
package com.jallenia.calendar.ui.knowledge

import android.view.View
import com.cshzm.hchinesecalendar.R
import com.jallenia.ad.SQAdBridge
import com.jallenia.base.VipChangeEvent
import com.jallenia.base.base.BaseViewModel
import com.jallenia.calendar.base.AdBaseLazyFragment
import com.jallenia.calendar.databinding.FragmentKnowledgeBinding
import com.jallenia.calendar.util.ClickDebounce
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.TemporaryMemberManager

class KnowledgeFragment : AdBaseLazyFragment<BaseViewModel<*>, FragmentKnowledgeBinding>() {

    // 会员状态变更后，本页面如果不可见则延迟到切回可视时再刷新
    private var pendingAdReload: Boolean = false

    companion object {
    }
    /**
     * Built on first read through adBridge, so requireActivity() runs only once the fragment is
     * attached, and every later startFeed reuses this instance.
     */
    private val adBridgeHolder: Lazy<SQAdBridge> = lazy { SQAdBridge(requireActivity()) }

    /**
     * showRandomTip draws a random index from this list, so it must stay non-empty, because
     * random() on an empty range throws.
     */
    private val tipsContent: ArrayList<String> = arrayListOf(
        "公历是最广泛使用的日历，基于太阳年。",
        "农历又称阴历，主要依靠月亮的变化。",
        "中国的二十四节气是依据太阳位置划分的。",
        "每四年会有一个闰年，增加一天。",
        "古埃及人最早使用太阳历，分为365天。",
        "古巴比伦的日历依赖于月亮，通常有12个月。",
        "公历的元旦定在1月1日。",
        "农历新年通常在1月下旬或2月上旬。",
        "一个月的平均天数为30.44天。",
        "现代日历中的“周”源于古巴比伦。",
        "在一些文化中，星期天被视为一周的第一天。",
        "每年的春分、秋分和夏冬至都是重要的天文节点。",
        "一些国家使用不同的历法，比如伊斯兰历和犹太历。",
        "7月和8月得名于古罗马的两位领导人。",
        "农历中一个月通常为29或30天。",
        "每个闰年的2月有29天。",
        "中国的农历新年与春节密切相关。",
        "许多古代文明使用日历来指导农业活动。",
        "希腊的日历有12个月，有些月份只有29天。",
        "古代玛雅文明有复杂的日历系统。",
        "日历的出现帮助人类更好地记录时间。",
        "“闰”字的意思是多出来的天。",
        "在古代，人们通过观察星象来制定日历。",
        "不同文化的节日往往与天文现象有关。",
        "有些日历会根据地方传统进行调整。",
        "现代日历应用通常提供节假日信息。",
        "格里历是由教皇格里高利十三世于1582年制定的。",
        "每年3月和11月会进行时间调整。",
        "日历不仅记录日期，还记录历史事件。",
        "日历的发展反映了人类对时间的理解和适应。"
    )

    override fun getLayoutId() = R.layout.fragment_knowledge

    override fun initDataObserver() {

    }

    override fun regEvent()= true

    override fun initView() {
        showRandomTip()
        // Each click draws again independently, so the same tip can appear twice in a row.
        mDataBinding.mustTipsReplaceAny.setOnClickListener(this::onTipRefreshClick)
        // The four items pass positions 0 to 3 in layout order to KnowledgeActivity.start.
        ClickDebounce.setDebouncedClickListener(mDataBinding.mustItem1Any) {
            KnowledgeActivity.start(requireContext(), 0)
        }
        ClickDebounce.setDebouncedClickListener(mDataBinding.mustItem2Any) {
            KnowledgeActivity.start(requireContext(), 1)
        }
        ClickDebounce.setDebouncedClickListener(mDataBinding.mustItem3Any) {
            KnowledgeActivity.start(requireContext(), 2)
        }
        ClickDebounce.setDebouncedClickListener(mDataBinding.mustItem4Any) {
            KnowledgeActivity.start(requireContext(), 3)
        }


    }

    override fun lazyLoadData() {
        //加载信息流广告
        adBridge.startFeed(requireActivity(), mDataBinding.mustAdFl)

    }

    override fun onResume() {
        super.onResume()
        // Set before the pending check, so VIP events arriving while this page is shown take the
        // immediate-reload branch.
        TemporaryMemberManager.setCurrentFragmentName(this.javaClass.simpleName)
        ImmersionBar.with(this).statusBarDarkFont(false).init()
        // 如果上一次是非可见态时收到的会员事件，这里再刷新广告
        if (pendingAdReload) {
            // Cleared before reloading, so one missed event leads to exactly one reload.
            pendingAdReload = false
            adBridge.startFeed(requireActivity(), mDataBinding.mustAdFl)
        }
    }

    private fun showRandomTip() {
        val item = tipsContent.indices.random()
        mDataBinding.mustTipsContentTv.text = tipsContent[item]
    }

    private fun onTipRefreshClick(view: View) {
        showRandomTip()
    }

    /**
     * 接收vip变化事件
     * @param event 会员状态变化事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipChangeEvent(event: VipChangeEvent) {
        if (event.isMember) {
            // Only the container is emptied here; pendingAdReload is left as it is.
            mDataBinding.mustAdFl.removeAllViews()
        }else {
            // Matching is by simple class name, so any fragment instance of this class counts as
            // current.
            if(TemporaryMemberManager.isCurrentFragment(this.javaClass.simpleName)){
                adBridge.startFeed(requireActivity(), mDataBinding.mustAdFl)
            }else{
                pendingAdReload = true
            }
        }
    }


    private val adBridge: SQAdBridge get() = adBridgeHolder.value
}
