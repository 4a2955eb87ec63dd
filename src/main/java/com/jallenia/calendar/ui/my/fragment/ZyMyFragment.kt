/*
 * Builds the "my" page: a profile and membership header, tool shortcut tiles, a list of
 * user-created countdowns, and a feed loaded into mustAdFl. initView wires the clicks and the
 * countdown adapter. Each onResume reloads countdowns from MMKV, runs any deferred feed load, and
 * then either asks the view model for data or draws the logged-out header; the vipInfo observer
 * redraws the header from UserInfoManager. Every countdown edit changes countdownList first and
 * then goes through saveCountdowns, which writes JSON to MMKV and refreshes the list and the empty
 * state. VipChangeEvent clears the feed or loads it, and feedPending holds the load until this
 * fragment is visible again.
 */
package com.jallenia.calendar.ui.my.fragment

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.ad.SQAdBridge
import com.jallenia.base.VipChangeEvent
import com.jallenia.base.extension.toColor
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.ToastUtil
import com.jallenia.calendar.base.AdBaseLazyFragment
import com.jallenia.calendar.databinding.FragmentMyZyBinding
import com.jallenia.calendar.ui.WidgetFragmentActivity
import com.jallenia.calendar.ui.calendar.activity.TodayInHistoryActivity
import com.jallenia.calendar.ui.login.activity.SmsLoginActivity
import com.jallenia.calendar.ui.my.activity.SettingActivity
import com.jallenia.calendar.ui.my.activity.VipActivity
import com.jallenia.calendar.ui.my.viewmodel.MyViewModel
import com.jallenia.calendar.util.setDebouncedClickListener
import com.jallenia.tools.activity.BirthdayPersonActivity
import com.jallenia.tools.activity.DataCountActivity
import com.jallenia.tools.activity.SaccadeActivity
import com.cshzm.hchinesecalendar.R
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.TemporaryMemberManager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView

class ZyMyFragment : AdBaseLazyFragment<MyViewModel, FragmentMyZyBinding>() {
    /**
     * Lazy, so requireActivity() is first called when the bridge is first used, after the fragment
     * is attached. lazyLoadData, onResume and onVipChangeEvent all share this one instance.
     */
    private val adBridge by lazy { SQAdBridge(requireActivity()) }
    /** 信息流自动加载任务是否在后台时被挂起，等待恢复可见后再加载 */
    private var feedPending = false

    override fun getLayoutId(): Int = R.layout.fragment_my_zy

    override fun regEvent(): Boolean = true

    override fun initView() {
        mDataBinding.apply {

            // countdownAdapter is a property initialised at construction, so it already exists
            // here even though it is declared further down.
            mustCountdownRv.layoutManager = LinearLayoutManager(requireContext())
            mustCountdownRv.adapter = countdownAdapter

            // 设置点击事件
            mustSetAny.setDebouncedClickListener {
                startActivity(
                    Intent(requireContext(), SettingActivity::class.java)
                )
            }

            // 登录区域点击事件
            mustUserAny.setDebouncedClickListener {
                // A logged-in user tapping the profile area gets the same settings screen as the
                // gear; a logged-out user is sent to SMS login.
                if (UserInfoManager.isLogin()){
                    startActivity(
                        Intent(requireContext(), SettingActivity::class.java)
                    )
                }else{
                    startActivity(
                        Intent(requireContext(), SmsLoginActivity::class.java)
                    )
                }
            }


            // 会员中心点击事件
            mustVipAny.setDebouncedClickListener {
                // A user who is not logged in is always sent to login first; a logged-in user who
                // is not a lifetime member goes to VipActivity.
                if (UserInfoManager.isLogin()){
                    if (UserInfoManager.isEverMember()){

                    }else{
                        startActivity(
                            Intent(requireContext(), VipActivity::class.java)
                        )
                    }
                }else{
                    startActivity(
                        Intent(requireContext(), SmsLoginActivity::class.java)
                    )
                }
            }

            mustTool1Any.setDebouncedClickListener {
                DataCountActivity.start(requireContext(), type = 1)

            }

            // 亲友生日点击事件
            mustTool2Any.setDebouncedClickListener {
                BirthdayPersonActivity.start(requireContext(), type = 1)
            }

            mustTool3Any.setDebouncedClickListener {
                SaccadeActivity.start(
                    requireContext(),
                    type = 1,
                    adType = if (UserInfoManager.isMember()) 0 else 1
                )
            }

            mustTool4Any.setDebouncedClickListener {
                // This tile and the next open the same activity and differ only in the int
                // argument, 0 here and 1 there.
                WidgetFragmentActivity.startActivity(
                    requireActivity(),
                    0
                )
            }

            mustTool5Any.setDebouncedClickListener {
                WidgetFragmentActivity.startActivity(
                    requireActivity(),
                    1
                )
            }

            // 历史上的今天
            mustTool6Any.setDebouncedClickListener {
                startActivity(
                    Intent(requireActivity(), TodayInHistoryActivity::class.java)
                )
            }

            // 添加倒计时事件
            mustCountdownAddAny.setDebouncedClickListener {
                showAddCountdownDialog()
            }

            // 添加倒计时事件
            mustCountdownEmptyAny.setDebouncedClickListener {
                showAddCountdownDialog()
            }

            // Child clicks only reach the listener for view ids registered here.
            countdownAdapter.addChildClickViewIds(R.id.iv_delete)
            countdownAdapter.setOnItemChildClickListener { adapter, view, position ->
                val item = countdownAdapter.data[position]
                when (view.id) {
                    R.id.iv_delete -> {
                        removeCountdown(item.createTime)
                    }
                }
            }

        }
    }

    override fun initDataObserver() {

        mViewModel.apply {
            // Bound to the fragment's lifecycle. Each emission first resets the description and
            // hides the login prompt, then overwrites them for lifetime members, members with an
            // expiry date, and non-members.
            vipInfo.observe(this@ZyMyFragment) {
                mDataBinding.apply {
                    mustNameTv.text = UserInfoManager.getNickname()
                    Glide.with(this@ZyMyFragment).load(UserInfoManager.getAvatar())
                        .error(R.drawable.icon_app_logo)
                        .into(mustHeadIv)
                    mustDescTv.text = "开通会员，享受更多特权"
                    mustLoginAny.visibility = View.GONE
                    if (UserInfoManager.isMember()) {
                        if (UserInfoManager.isEverMember()){// 永久会员
                            mustDescTv.text = "欢迎尊贵的vip用户"
                            mustNoOrEverVipTv.visibility = View.VISIBLE
                            mustNoOrEverVipTv.text = "终生会员，畅享APP"
                            mustNotEverVipAny.visibility = View.GONE
                        }else{// 非永久会员
                            mustDescTv.text = "续费会员，优惠享不尽"
                            mustNoOrEverVipTv.visibility = View.GONE
                            mustNotEverVipAny.visibility = View.VISIBLE
                            // The expiry timestamp is shown as yyyy-MM-dd in the default locale,
                            // which differs from the yyyy/MM/dd used in the list rows.
                            mustNotEverVipTv.text = "到期日期:" + SimpleDateFormat("yyyy-MM-dd",
                                Locale.getDefault()
                            ).format(UserInfoManager.getMemberExceedTime())
                        }

                    } else {
                        mustNoOrEverVipTv.visibility = View.VISIBLE
                        mustNoOrEverVipTv.text = "至尊VIP限时特惠，立即开通"
                        mustNotEverVipAny.visibility = View.GONE
                    }
                }
            }
        }

    }


    override fun onResume() {
        super.onResume()
        // 记录当前可见的 fragment 名称
        TemporaryMemberManager.setCurrentFragmentName(ZyMyFragment::class.java.simpleName)

        // 设置状态栏
        val immersionBar: ImmersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(true).init()

        // Reloading on every resume recomputes daysLeft against today's midnight, so countdowns
        // that expired while the page was hidden drop out.
        loadCountdowns()

        // 之前挂起的加载任务，等到可见后执行
        if (feedPending) {
            feedPending = false
            adBridge.startFeed(requireActivity(), mDataBinding.mustAdFl)
        }

        mDataBinding.apply {
            if (UserInfoManager.isLogin()) {
                // For logged-in users the header is filled in later by the vipInfo observer; the
                // logged-out header below is set right away.
                mViewModel.doGetComboList()
            } else {
                // 用户未登录
                mustHeadIv.setImageResource(R.drawable.ic_head_default)
                mustNameTv.text = "未登录"
                mustDescTv.text = "登录畅想会员功能"
                mustLoginAny.visibility = View.VISIBLE
                mustNoOrEverVipTv.visibility = View.VISIBLE
                mustNoOrEverVipTv.text = "至尊VIP限时特惠，立即开通"
                mustNotEverVipAny.visibility = View.GONE
            }

        }


    }

    /**
     * First-time load of the feed into mustAdFl; later reloads come from onVipChangeEvent or from
     * the pending flag in onResume.
     */
    override fun lazyLoadData() {
        // 加载信息流广告
        adBridge.startFeed(requireActivity(), mDataBinding.mustAdFl)
    }
    /**
     * Assigned in showTimePicker before the picker is shown, so the confirm and cancel listeners
     * that read it always see the current picker.
     */
    private lateinit var timePicker: TimePickerView
    /**
     * The in-memory copy of what MMKV holds, kept in insertion order; the adapter only ever
     * receives sorted copies of it.
     */
    private val countdownList = arrayListOf<CountdownItem>()

    private val countdownAdapter = CountdownAdapter()


    companion object {
        // An empty string stored under this key means there are no countdowns.
        private const val countdownKey = "CountdownData"
    }
    /**
     * Wrapper so Gson writes and reads the list as the "list" field of a JSON object.
     */
    private data class CountdownData(
        val list: ArrayList<CountdownItem>
    )

    /**
     * 移除已过期的倒计时
     */
    private fun removeExpiredCountdowns() {
        /**
         * Iterates over a copy because removing from countdownList while iterating over it with
         * forEach would throw ConcurrentModificationException.
         */
        val tempList = ArrayList<CountdownItem>()
        tempList.addAll(countdownList)
        tempList.forEach { item ->
            if (item.daysLeft == -1) {
                countdownList.remove(item)
            }
        }
        /**
         * Expired items are removed only in memory here; storage keeps them until the next save,
         * and they are filtered again on each load.
         */
        countdownAdapter.setList(
            countdownList.sortedBy { it.daysLeft }
        )
        updateEmptyState(countdownList.isEmpty())
    }

    private fun loadCountdowns() {
        val json = MMKVUtil.get(countdownKey, "") as String
        if (json.isNotEmpty()) {
            try {
                // fromJson runs before clear(), so malformed JSON throws before the current list
                // is touched and only the stack trace is printed.
                val data = Gson().fromJson(json, CountdownData::class.java)
                countdownList.clear()
                countdownList.addAll(data.list)
                removeExpiredCountdowns()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun removeCountdown(createTime: Long) {
        var index = -1
        // The whole list is scanned and the last match wins; createTime is the creation time in
        // milliseconds and serves as the item's identity.
        countdownList.forEachIndexed { i, item ->
            if (item.createTime == createTime) {
                index = i
            }
        }
        countdownList.removeAt(index)
        saveCountdowns()
    }

    private fun saveCountdowns() {
        // An empty list is stored as an empty string rather than JSON, which matches the
        // isNotEmpty check in loadCountdowns.
        if (countdownList.isEmpty()) {
            MMKVUtil.save(countdownKey, "")
        } else {
            val data = CountdownData(countdownList)
            try {
                val json = Gson().toJson(data)
                MMKVUtil.save(countdownKey, json)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // sortedBy is stable, so items with equal daysLeft keep their insertion order. For
        // example, days 5, 0, 5 are shown as 0, 5, 5, with the first 5 still first.
        countdownAdapter.setList(
            countdownList.sortedBy { it.daysLeft }
        )
        updateEmptyState(countdownList.isEmpty())
    }

    private fun addCountdown(item: CountdownItem) {
        countdownList.add(item)
        saveCountdowns()
    }

    private fun updateEmptyState(isEmpty: Boolean) {
        // When empty, the placeholder replaces both the add button and the list; the placeholder
        // opens the same add dialog.
        if (isEmpty) {
            mDataBinding.mustCountdownAddAny.visibility = View.GONE
            mDataBinding.mustCountdownEmptyAny.visibility = View.VISIBLE
            mDataBinding.mustCountdownRv.visibility = View.GONE
        } else {
            mDataBinding.mustCountdownAddAny.visibility = View.VISIBLE
            mDataBinding.mustCountdownEmptyAny.visibility = View.GONE
            mDataBinding.mustCountdownRv.visibility = View.VISIBLE
        }
    }

    private fun showTimePicker(
        dialog: Dialog,
        initialDate: Date,
        callback: (Date) -> Unit,
    ) {
        val initialCal = Calendar.getInstance().apply { time = initialDate }
        // The lambda runs when returnData() is called. setType shows only the year, month and day
        // wheels, and setRangDate starts at the current moment so earlier days cannot be picked.
        timePicker = TimePickerBuilder(requireContext()) { d, _ ->
            callback.invoke(d)
        }.setDividerColor("#E5E5E5".toColor())
            .setType(
                booleanArrayOf(true, true, true, false, false, false)
            )
            .setTextColorCenter("#D23C36".toColor())
            .setTextColorOut("#993D3D3D".toColor()).setContentTextSize(18).setItemVisibleCount(5)
            .setRangDate(Calendar.getInstance(), null)
            .setLineSpacingMultiplier(2.5f)
            .setLayoutRes(R.layout.layout_custom_time_picker) { t ->
                t.findViewById<View>(com.jallenia.base.R.id.must_confirm_any)?.setOnClickListener {
                    timePicker.returnData()
                    timePicker.dismiss()
                }
                t.findViewById<View>(com.jallenia.base.R.id.must_cancel_any)?.setOnClickListener {
                    timePicker.dismiss()
                }
            }
            .setDecorView(dialog.window?.decorView?.findViewById<View>(android.R.id.content) as ViewGroup)
            .build()
        // Opening at the last chosen date lets reopening the picker continue from the previous
        // choice.
        timePicker.setDate(initialCal)
        timePicker.show()
    }

    private fun showAddCountdownDialog() {
        val dialog = Dialog(requireContext())
        val lp: WindowManager.LayoutParams?
        val view = LayoutInflater.from(requireContext())
            .inflate(R.layout.dialog_add_countdown, null)
        // 选择的目标日期
        var selectedTargetDate = Date()
        val nameEt = view.findViewById<EditText>(R.id.must_name_et)
        val dateTv = view.findViewById<TextView>(com.jallenia.base.R.id.must_date_tv)
        view.findViewById<View>(R.id.must_close_any)?.setOnClickListener {
            dialog.dismiss()
        }
        dateTv?.setDebouncedClickListener {
            showTimePicker(dialog, selectedTargetDate) {
                selectedTargetDate = it
                dateTv.setText(
                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(it.time)
                )
            }
        }
        view.findViewById<View>(R.id.must_commit_any)?.setOnClickListener {
            val eventName = nameEt?.text?.toString()
            // A blank name or a blank date label stops the commit with a toast. In this code only
            // the picker callback writes the date label.
            if (eventName.isNullOrEmpty()) {
                ToastUtil.showShort("请输入事件名称")
                return@setOnClickListener
            }
            val targetDateStr = dateTv?.text?.toString()
            if (targetDateStr.isNullOrEmpty()) {
                ToastUtil.showShort("请选择目标日")
                return@setOnClickListener
            }
            // The creation time in milliseconds becomes the item's identity, which removeCountdown
            // later matches on.
            val countdownItem = CountdownItem().apply {
                createTime = System.currentTimeMillis()
                title = nameEt?.text?.toString() ?: ""
                targetTime = selectedTargetDate.time
            }
            addCountdown(countdownItem)
            dialog.dismiss()
        }
        dialog.window?.setBackgroundDrawable(ColorDrawable("#00000000".toColor()))
        dialog.setContentView(view)
        dialog.show()
        // The size and gravity are changed after show() and then assigned back to the window, so
        // the dialog fills the screen and the layout centres its own content.
        lp = dialog.window?.attributes
        lp?.gravity = Gravity.CENTER
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialog.window?.attributes = lp
    }

    /**
     * 倒计时实体类
     */
    class CountdownItem {
        /**
         * Used as the item's unique key for deletion.
         */
        var createTime: Long = 0L
        var title: String = ""
        /** 目标时间（时间戳） */
        var targetTime: Long = 0L

        /** 计算剩余天数所用的基准时间（今天零点） */
        val startTime: Long
            get() = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis

        /** 自动计算相差多少天（向下取整，已过期返回 -1） */
        val daysLeft: Int
            get() {
                // Worked example: with today's midnight T0, a target of T0 plus 2.5 days gives
                // 216000000 ms, which is 2 days after integer division; a target of exactly T0
                // gives 0; a target of T0 minus 1 ms gives -1.
                val diff = targetTime - startTime
                // Recomputed on every read from the current clock, so sorting and display always
                // reflect the current date.
                return if (diff < 0) -1 else (diff / (24 * 60 * 60 * 1000L)).toInt()
            }

        /** 格式化后的目标时间 */
        fun formatTarget(pattern: String = "yyyy/MM/dd"): String {
            // The default pattern yyyy/MM/dd is what the list rows show.
            return SimpleDateFormat(pattern, Locale.getDefault()).format(targetTime)
        }
    }

    /**
     * 倒计时适配器
     */
    private class CountdownAdapter :
        BaseQuickAdapter<CountdownItem, BaseViewHolder>(R.layout.item_countdown) {
        override fun convert(holder: BaseViewHolder, item: CountdownItem) {
            // Each row shows the title inside a fixed phrase, the formatted target date and the
            // remaining days; -1 never appears here because expired items are removed before
            // display.
            holder.getViewOrNull<TextView>(com.jallenia.ad.R.id.tv_title)?.text = "距离${item.title}还有"
            holder.getViewOrNull<TextView>(com.jallenia.ad.R.id.tv_time)?.text = item.formatTarget()
            holder.getViewOrNull<TextView>(com.jallenia.base.R.id.tv_day)?.text = item.daysLeft.toString()
        }
    }


    /**
     * Runs on the main thread because it changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipChangeEvent(event: VipChangeEvent) {
        if (event.isMember) {
            // Becoming a member empties the feed container.
            mDataBinding.mustAdFl.removeAllViews()
        } else {
            // 只有自己这个 fragment 在前台可见时才立即加载，否则挂起等 onResume
            if (TemporaryMemberManager.isCurrentFragment(ZyMyFragment::class.java.simpleName)) {
                adBridge.startFeed(requireActivity(), mDataBinding.mustAdFl)
            } else {
                // Not in front, so the load waits for onResume, which checks this flag.
                feedPending = true
            }
        }
    }
}
