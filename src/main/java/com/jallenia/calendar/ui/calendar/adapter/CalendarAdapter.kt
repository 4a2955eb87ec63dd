/*
 * Binds a multi-type vertical feed whose first card hosts a Miui10Calendar month view and whose
 * other cards show ads, fortune and almanac panels, festival and traffic lists, weather columns
 * and tool shortcuts. Each CalendarItemData carries an itemType that picks a layout registered in
 * init. convert switches on that type, casts the payload to the class the branch expects, and
 * either fills views inline or hands off to a private bind method; four tool cards are instead
 * filled with fragments when their view is attached. User actions leave through listener
 * interfaces installed by the host through the setters, or start activities directly through the
 * MainActivity context. The bound calendar widget is kept in calendarView so setSelectedDate can
 * move it later, ad cards depend on the AdData.enableFirstLoad flag together with refreshAdItems,
 * and typeOf in the companion derives the card type for each feed slot.
 */
package com.jallenia.calendar.ui.calendar.adapter

import android.content.Intent
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cshzm.hchinesecalendar.R
import com.jallenia.ad.rewardvideo.toColor
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.bean.AdData
import com.jallenia.base.data.bean.CalendarHoliday
import com.jallenia.base.data.bean.CalendarItemData
import com.jallenia.base.data.bean.CommonItemData
import com.jallenia.base.data.bean.ConstellationData
import com.jallenia.base.data.bean.HomeWeatherTotalData
import com.jallenia.base.data.bean.SpiritualSwaData
import com.jallenia.base.data.bean.TimeAvoidData
import com.jallenia.base.data.bean.TodayInHistoryData
import com.jallenia.base.data.bean.TrafficRestrictionResult
import com.jallenia.base.data.bean.UpcomingFestivals
import com.jallenia.base.data.bean.WelfareData
import com.jallenia.base.data.bean.YearByHoliday
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.LogUtil
import com.jallenia.calendar.base.ad.loadAd
import com.jallenia.calendar.share.ShareActivity
import com.jallenia.calendar.ui.almanac.activity.TimeAvoidDetailsActivity
import com.jallenia.calendar.ui.almanac.adapter.NewLunarAvoidAdapter
import com.jallenia.calendar.ui.almanac.adapter.TimeAvoidShouldAdapter
import com.jallenia.calendar.ui.calendar.activity.FestivalAndSolarTermActivity
import com.jallenia.calendar.ui.calendar.activity.HoroscopeActivity
import com.jallenia.calendar.ui.calendar.activity.RestrictionRulesActivity
import com.jallenia.calendar.ui.calendar.activity.SmartLotActivity
import com.jallenia.calendar.ui.calendar.activity.TodayInHistoryActivity
import com.jallenia.calendar.ui.main.MainActivity
import com.jallenia.calendar.ui.my.activity.MoreToolsActivity
import com.jallenia.calendar.util.DateUtils
import com.jallenia.calendar.util.setDebouncedClickListener
import com.jallenia.calendar.util.WeatherTextUtil
import com.jallenia.calendar.util.ScreenshotUtil
import com.jallenia.calendar.util.ChannelUtil
import com.jallenia.calendar.util.ConstellationData2
import com.jallenia.calendar.view.decoration.GridDividerItemDecoration
import com.jallenia.tools.activity.CharacterTestActivity
import com.jallenia.tools.activity.DateIntervalActivity
import com.jallenia.tools.activity.GregorianToDataActivity
import com.jallenia.tools.activity.UnitConvertActivity
import com.jallenia.tools.activity.ZodiacQueryActivity
import com.jallenia.tools.fragment.CountdownFragment
import com.jallenia.tools.fragment.DataCountFragment
import com.jallenia.tools.fragment.EncouragementFragment
import com.jallenia.tools.fragment.JokeFragment
import com.google.gson.Gson
import com.necer.calendar.Miui10Calendar
import com.permissionx.guolindev.PermissionX
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import java.io.Serializable
import java.util.Calendar
import java.util.Date
import kotlin.math.abs
import unnamed.LunarDate
import unnamed.CalendarState
import unnamed.BuildFlags
import unnamed.DisplayUtil
import unnamed.DateStringUtil

/**
 * Many click handlers and both kinds of fragment host cast the context to MainActivity, so several
 * cards only work inside that activity: the plain as casts throw ClassCastException elsewhere,
 * while the as? casts turn the action into a no-op.
 */
class CalendarAdapter() : BaseMultiItemQuickAdapter<CalendarItemData<*>, BaseViewHolder>() {


    /**
     * Registers one layout per type constant. convert and onViewAttachedToWindow later switch on
     * the same constants, so a new card type needs an entry here, a constant in the companion and
     * a branch in convert. Two pairs share a layout: COMMONITEM and SHARE both use
     * calendar_common_item_layout and go through bindCommonItem, and JOKE and DIVINATION both use
     * the random-joke layout, which is why both fragment branches target fl_container_random_joke.
     */
    init {
        addItemType(CALENDARDATA_TYPE, com.jallenia.base.R.layout.item_calendar_layout)

        addItemType(
            CALENDARDATA_AD_TYPE,
            R.layout.item_tools_ad
        )
        addItemType(CALENDARDATA_COMMONITEM_TYPE, R.layout.calendar_common_item_layout)

        addItemType(
            CALENDARDATA_SHARE_TYPE,
            R.layout.calendar_common_item_layout
        )
        addItemType(
            CALENDARDATA_CONSTELLATION_TYPE,
            R.layout.item_constellation_layout
        )

        addItemType(
            CALENDARDATA_GOOD_FORTUNE_TYPE,
            R.layout.item_good_ill_luck_layout
        )
        addItemType(
            CALENDARDATA_FESTIVAL_TYPE,
            R.layout.item_festival_layout
        )
        addItemType(
            CALENDARDATA_TRAFFIC_RESTRICTION_TYPE,
            R.layout.item_traffic_restriction_layout
        )
        addItemType(
            CALENDARDATA_SPIRITUAL_SWAB_TYPE,
            R.layout.item_spiritual_swab_layout
        )

        addItemType(
            CALENDARDATA_TODAI_IN_HISTORY,
            com.jallenia.base.R.layout.item_history_today_layout
        )
        addItemType(
            CALENDARDATA_OTHER_TOOLS_CALCULATE_DATES,
            R.layout.item_fragment_calendar_calculate_dates
        )
        addItemType(
            CALENDARDATA_OTHER_TOOLS_OTHER_TOOLS,
            R.layout.item_fragment_calendar_other_tools
        )
        addItemType(
            CALENDARDATA_OTHER_TOOLS_ENCOURAGEMENT,
            R.layout.item_fragment_calendar_encouragement
        )
        addItemType(
            CALENDARDATA_OTHER_TOOLS_GREGORIAN_2_LUNAR,
            R.layout.item_fragment_calendar_gregorian_2_lunar
        )
        addItemType(
            CALENDARDATA_OTHER_TOOLS_RECENT_WEATHER,
            R.layout.item_fragment_calendar_recent_weather
        )
        addItemType(
            CALENDARDATA_OTHER_TOOLS_JOKE,
            R.layout.item_fragment_calendar_random_joke
        )
        addItemType(
            CALENDARDATA_OTHER_TOOLS_DIVINATION,
            R.layout.item_fragment_calendar_random_joke
        )

        addItemType(
            CALENDARDATA_OTHER_TOOLS_INFO_INQUIRY,
            R.layout.item_info_inquirt_layout
        )

        addItemType(
            CALENDARDATA_OTHER_TOOLS_OLD_ALMANAC,
            R.layout.item_old_almanac_layout
        )

        addItemType(
            CALENDARDATA_OTHER_TOOLS_CHOOSE_AUSPICIOUS_DAY,
            R.layout.item_choose_auspicious_day_layout
        )

    }

    // 天气点击监听
    private var weatherClickListener: WeatherClickListener? = null

    // 城市设置点击监听
    private var clickListener: SimpleClickListener? = null

    /**
     * Last calendar widget bound in the CALENDARDATA_TYPE branch. It stays null until that card is
     * first bound, and while it is null setSelectedDate does nothing.
     */
    private var calendarView: Miui10Calendar? = null

    // DbId点击监听
    private var dbIdListener: DbIdListener? = null

    // 类型点击监听
    private var typeListener: TypeListener? = null

    // 更换监听
    private var changeListener: ChangeListener? = null

    // 星座点击监听
    private var navigateListener: NavigateListener? = null


    /**
     * 设置天气点击回调
     */
    fun setWeatherClickListener(listener: WeatherClickListener) {
        this.weatherClickListener = listener
    }

    /**
     * 设置城市设置点击回调
     */
    fun setClickListener(listener: SimpleClickListener) {
        this.clickListener = listener
    }

    /**
     * 设置类型选择回调
     */
    fun setTypeListener(listener: TypeListener) {
        this.typeListener = listener
    }

    /**
     * 设置更换监听回调
     */
    fun setChangeListener(listener: ChangeListener) {
        this.changeListener = listener
    }

    /**
     * 设置星座点击回调
     */
    fun setNavigateListener(listener: NavigateListener) {
        this.navigateListener = listener
    }

    /**
     * 设置日期选择回调
     */
    fun setDateSelectListener(listener: DateSelectListener) {
        this.dateSelectListener = listener
    }

    /**
     * 设置dbId选择回调
     */
    fun setDbIdListener(listener: DbIdListener) {
        this.dbIdListener = listener
    }


    /**
     * Reads the type straight from data at the adapter position, with no offset for header or
     * footer views, so adapter positions are treated as data indices.
     */
    override fun getItemViewType(position: Int): Int {
        return data[position].itemType
    }


    /**
     * Fills the four fragment-hosting tool cards each time their view is attached, replacing
     * whatever fragment the container held with a new instance, so a card that scrolls out and
     * back in gets a fresh fragment. The lookup uses holder.layoutPosition as a data index, and
     * getViewOrNull skips a branch when its container is absent from the inflated layout.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        when (data[holder.layoutPosition].itemType) {
            CALENDARDATA_OTHER_TOOLS_ENCOURAGEMENT -> {
                // 励志一下
                holder.getViewOrNull<View>(R.id.fl_container_encouragement)?.let {
                    val activity = it.context as MainActivity
                    // commitNowAllowingStateLoss runs the transaction synchronously, so the
                    // fragment is in place as soon as the call returns, and it does not throw if
                    // the activity has already saved its state.
                    activity.supportFragmentManager.beginTransaction()
                        .replace(
                            R.id.fl_container_encouragement,
                            EncouragementFragment.newInstance()
                        ).commitNowAllowingStateLoss()
                }

            }

            CALENDARDATA_OTHER_TOOLS_CALCULATE_DATES -> {
                // 日期计算
                holder.getViewOrNull<View>(R.id.fl_container)
                    ?.let {
                        val activity = it.context as MainActivity
                        activity.supportFragmentManager.beginTransaction()
                            .replace(
                                R.id.fl_container,
                                DataCountFragment.newInstance()
                            ).commitNowAllowingStateLoss()
                    }
            }

            CALENDARDATA_OTHER_TOOLS_JOKE -> {
                // 随机笑话
                holder.getViewOrNull<View>(R.id.fl_container_random_joke)?.let {
                    val activity = it.context as MainActivity
                    activity.supportFragmentManager.beginTransaction()
                        .replace(
                            R.id.fl_container_random_joke,
                            JokeFragment.newInstance()
                        ).commitNowAllowingStateLoss()
                }
            }

            // Shares the JOKE layout and container id but places a CountdownFragment there instead
            // of a joke fragment.
            CALENDARDATA_OTHER_TOOLS_DIVINATION -> {
                // 倒计时
                holder.getViewOrNull<View>(R.id.fl_container_random_joke)?.let {
                    val activity = it.context as MainActivity
                    activity.supportFragmentManager.beginTransaction()
                        .replace(
                            R.id.fl_container_random_joke,
                            CountdownFragment.newInstance()
                        ).commitNowAllowingStateLoss()
                }
            }

        }
    }

    /**
     * Dispatches on itemType. Each branch casts the erased CalendarItemData payload to the class
     * its card expects, so an item whose itemType does not match its payload fails with
     * ClassCastException at the cast or when the payload is first read. Holders are recycled
     * between items of the same type, so text, visibility and listeners set here stay on the view
     * until a later bind overwrites them.
     */
    override fun convert(holder: BaseViewHolder, item: CalendarItemData<*>) {
        val data = item
        when (data.itemType) {
            CalendarAdapter.CALENDARDATA_TYPE -> {
                val holiday = item as CalendarItemData<CalendarHoliday>
                holder.itemView.findViewById<FrameLayout>(com.jallenia.base.R.id.ad_content).run {
                    // The inline calendar ad is considered only for non-members outside card style
                    // and only when the context is a MainActivity. Members and card style get the
                    // container emptied instead.
                    if (ProjectConfig.config.isNotMember() && !BuildFlags.isCardStyle()) {
                        val mainActivity = (this@CalendarAdapter.context as? MainActivity)
                        if (mainActivity != null) {
                            // Loads only when the frame is empty or hidden and the holiday payload
                            // reports loaded, so rebinding a card whose ad is already showing does
                            // not request another ad.
                            if ((childCount <= 0 || visibility == View.GONE) && holiday.data.loaded) {
                                // 日历广告
                                mainActivity.loadAd(this)
                                visibility = View.VISIBLE
                            }
                        }
                    } else {
                        removeAllViews()
                    }
                }
                // Develop builds always show the view2 and cl_content block; other builds show it
                // only when isShowDivination is true, and hide both views with GONE otherwise.
                if (ProjectConfig.config.isDevelop()) {
                    holder.getView<View>(R.id.view2).visibility = View.VISIBLE
                    holder.getView<View>(com.jallenia.base.R.id.cl_content).visibility = View.VISIBLE
                } else {
                    if (ProjectConfig.config.isShowDivination()) {
                        holder.getView<View>(R.id.view2).visibility = View.VISIBLE
                        holder.getView<View>(com.jallenia.base.R.id.cl_content).visibility = View.VISIBLE
                    } else {
                        holder.getView<View>(R.id.view2).visibility = View.GONE
                        holder.getView<View>(com.jallenia.base.R.id.cl_content).visibility = View.GONE
                    }
                }

                // Tapping that block switches the MainActivity to tab index 1.
                holder.getView<View>(com.jallenia.base.R.id.cl_content).setOnClickListener {
                    (context as? MainActivity)?.selectTab(1)
                }

                //获取日历数据源
                val jString = CacheUtil.getSharedPreferences("holiday")
                // The holiday table is read from the cached holiday preference on every bind and
                // wrapped in a new CalendarDateDelegate, so updated cache contents reach the
                // calendar the next time this card is bound.
                val yearByHoliday = Gson().fromJson(jString, YearByHoliday::class.java)
                calendarView = holder.getView(com.jallenia.base.R.id.miui10Calendar)
                calendarView?.run {
                    setCalendarAdapter(CalendarDateDelegate(yearByHoliday))
                    // Everything inside this listener runs on calendar changes, not during
                    // convert: the date callback and the almanac texts update whenever the widget
                    // reports a new date. A null localDate returns early without notifying anyone
                    // or touching the texts.
                    setOnCalendarChangedListener { baseCalendar, year, month, localDate, dateChangeBehavior ->
                        if (localDate == null) return@setOnCalendarChangedListener
                        val date = DateUtils.parseDate(localDate.toString())
                        val lunarDate = LunarDate.fromDate(date)
                        // Dot style sends a full year.month.day string built from the unpadded
                        // numeric fields; otherwise the header is year and month joined with 年 and
                        // 月. isClick is true only when the behaviour equals CalendarState.CLICK;
                        // any other behaviour passes false.
                        if (BuildFlags.isDotDateStyle()) {
                            dateSelectListener?.onDateSelected(
                                date,
                                lunarDate,
                                "${localDate.year}.${localDate.monthOfYear}.${localDate.dayOfMonth}",
                                dateChangeBehavior == CalendarState.CLICK
                            )
                        } else {
                            dateSelectListener?.onDateSelected(
                                date,
                                lunarDate,
                                "${localDate.year}年${localDate.monthOfYear}月",
                                dateChangeBehavior == CalendarState.CLICK
                            )
                        }
                        // Card style hides the almanac line, holiday text, linearLayout5 and the
                        // ad wrapper instead of filling them.
                        if (BuildFlags.isCardStyle()) {
                            holder.setGone(R.id.tv_today_almanac_day, true)
                            holder.setGone(R.id.tv_holidays, true)
                            holder.setGone(R.id.linearLayout5, true)
                            holder.setGone(com.jallenia.base.R.id.ll_ad_content, true)
                        } else {
                            // 设置农历日期
                            holder.setText(
                                R.id.tv_today_almanac_day,
                                "${lunarDate.lunarMonthName()}月${lunarDate.lunarDayName()}"
                            )
                            // 计算日期差
                            LogUtil.d("zfj", "localDate：$localDate")
                            LogUtil.d("zfj", "date：$date")
                            LogUtil.d("zfj", "周：${lunarDate.solarDate().calendar().get(Calendar.WEEK_OF_YEAR)}")
                            LogUtil.d("zfj", "lunar：${lunarDate.fullText()}")
                            LogUtil.d("zfj", "时间差：${date.time - Date().time}")
                            val todayStart = DateUtils.parseDate(DateUtils.getToday())
                            // Adds half a day before integer division so the gap rounds to the
                            // nearest whole day, which also absorbs a one-hour daylight-saving
                            // shift. For example a 47-hour gap is 169,200,000 ms; adding
                            // 43,200,000 gives 212,400,000, and dividing by 86,400,000 yields 2.
                            // The result is a Long because date.time is a Long, hence the 0L
                            // comparison below.
                            val difDay = (abs(date.time - todayStart.time) + 1000 * 3600 * 12) / (1000 * 3600 * 24)
                            LogUtil.d("zfj", "difDay：$difDay")
                            if (difDay == 0L) {
                                holder.setText(
                                    R.id.tv_lunar_first,
                                    "第${lunarDate.solarDate().calendar().get(Calendar.WEEK_OF_YEAR)}周 周${lunarDate.weekName()} 宜忌"
                                )
                            } else {
                                // The direction compares with the current instant rather than
                                // todayStart, so any non-zero gap is labelled 天后 when the selected
                                // date lies after now and 天前 otherwise.
                                if (date.time > Date().time) {
                                    holder.setText(
                                        R.id.tv_lunar_first,
                                        "第${lunarDate.solarDate().calendar().get(Calendar.WEEK_OF_YEAR)}周 周${lunarDate.weekName()} ${difDay}天后 宜忌"
                                    )
                                } else {
                                    holder.setText(
                                        R.id.tv_lunar_first,
                                        "第${lunarDate.solarDate().calendar().get(Calendar.WEEK_OF_YEAR)}周 周${lunarDate.weekName()} ${difDay}天前 宜忌"
                                    )
                                }
                            }

                            // 设置农历补充信息
                            holder.setText(
                                R.id.tv_lunar_second, if (lunarDate.namedPeriod() != null) {
                                    "·" + lunarDate.namedPeriod()
                                        .name() + "第" + lunarDate.namedPeriod()
                                        .dayIndex() + "天"
                                } else if (lunarDate.seasonPeriod() != null) {
                                    "·" + lunarDate.seasonPeriod() + "第" + lunarDate.seasonPeriod()
                                        .dayIndex() + "天"
                                } else {
                                    // Fallback used only when the date has neither a named period
                                    // nor a season period. The named period is checked first, so
                                    // it wins when both exist. The fallback shows the year, month
                                    // and day cycle names followed by the zodiac animal in
                                    // brackets.
                                    lunarDate.yearCycleName() + "年" + " " + "${lunarDate.monthCycleName()}月" + " " + "${lunarDate.dayCycleName()}日" + " " + "[属${lunarDate.zodiacAnimal()}]"
                                }
                            )
                        }
                    }
                }
            }

            // Ad slot card: in card style it gets 8dp corners and 12dp side margins, otherwise
            // square corners and no side margins. Both styles are applied on every bind, so a
            // recycled card never keeps the other style's shape.
            CalendarAdapter.CALENDARDATA_AD_TYPE -> {
                val card = holder.getView<CardView>(com.jallenia.base.R.id.ll_ad_content)
                card.radius = if (BuildFlags.isCardStyle()) DisplayUtil.dpToPx(8).toFloat() else 0f
                val lp = card.layoutParams as ViewGroup.MarginLayoutParams
                lp.leftMargin = if (BuildFlags.isCardStyle()) DisplayUtil.dpToPx(12) else 0
                lp.rightMargin = if (BuildFlags.isCardStyle()) DisplayUtil.dpToPx(12) else 0
                card.layoutParams = lp
                val adData: AdData = data.data as AdData
                // enableFirstLoad is checked before it is set to true below, so an AdData whose
                // flag starts false stays empty on its first bind and loads only on a later bind,
                // such as the one refreshAdItems triggers. The user must also be a non-member;
                // otherwise, and whenever the flag is false, the container is cleared.
                if (ProjectConfig.config.isNotMember() && adData.enableFirstLoad) {
                    val activity = context as? MainActivity
                    if (activity != null) {
                        val flAdContent =
                            holder.itemView.findViewById<ViewGroup>(com.jallenia.base.R.id.ll_ad_content)
                        if (flAdContent.childCount <= 0 || flAdContent.visibility == View.GONE) {
                            activity.loadAd(flAdContent)
                            flAdContent.visibility = View.VISIBLE
                        }
                    }
                } else {
                    holder.itemView.findViewById<ViewGroup>(com.jallenia.base.R.id.ll_ad_content)
                        .removeAllViews()
                }
                // Set after every bind whichever branch ran, so every bind after the first passes
                // the flag check above.
                adData.enableFirstLoad = true
            }

            // This type and SHARE both carry a CommonItemData of WelfareData and render through
            // the same bindCommonItem.
            CalendarAdapter.CALENDARDATA_COMMONITEM_TYPE -> {
                val calendarItemData: CalendarItemData<CommonItemData<WelfareData>> =
                    data as CalendarItemData<CommonItemData<WelfareData>>
                bindCommonItem(holder, calendarItemData)
            }

            CalendarAdapter.CALENDARDATA_SHARE_TYPE -> {
                val calendarItemData: CalendarItemData<CommonItemData<WelfareData>> =
                    data as CalendarItemData<CommonItemData<WelfareData>>
                bindCommonItem(holder, calendarItemData)
            }

            CalendarAdapter.CALENDARDATA_CONSTELLATION_TYPE -> {    // 星座数据显示
                val calendarItemData: CalendarItemData<ConstellationData> =
                    data as CalendarItemData<ConstellationData>
                bindConstellation(holder, calendarItemData)
            }

            CalendarAdapter.CALENDARDATA_GOOD_FORTUNE_TYPE -> {
                val calendarItemData: CalendarItemData<List<TimeAvoidData>> =
                    data as CalendarItemData<List<TimeAvoidData>>
                bindTimeAvoid(holder, calendarItemData)
            }

            CalendarAdapter.CALENDARDATA_FESTIVAL_TYPE -> {
                val calendarItemData: CalendarItemData<List<UpcomingFestivals>> =
                    data as CalendarItemData<List<UpcomingFestivals>>
                bindFestivals(holder, calendarItemData)
            }

            CalendarAdapter.CALENDARDATA_TRAFFIC_RESTRICTION_TYPE -> {
                val calendarItemData: CalendarItemData<TrafficRestrictionResult> =
                    data as CalendarItemData<TrafficRestrictionResult>
                bindTrafficRestriction(holder, calendarItemData)
            }

            CalendarAdapter.CALENDARDATA_SPIRITUAL_SWAB_TYPE -> {
                val calendarItemData: CalendarItemData<SpiritualSwaData> =
                    data as CalendarItemData<SpiritualSwaData>
                bindSpiritualSwab(holder, calendarItemData)
            }

            CalendarAdapter.CALENDARDATA_TODAI_IN_HISTORY -> {
                val todayInHistoryData = data as CalendarItemData<TodayInHistoryData>
                bindTodayInHistory(holder, todayInHistoryData)
            }

            // Three shortcuts to standalone tool screens; getViewOrNull skips any shortcut the
            // layout lacks. The time-conversion shortcut opens UnitConvertActivity with type 1.
            CalendarAdapter.CALENDARDATA_OTHER_TOOLS_OTHER_TOOLS -> {
                // 日期间隔
                holder.getViewOrNull<View>(R.id.item_other_tools_rqjg_any)
                    ?.setDebouncedClickListener {
                        DateIntervalActivity.startActivity(context, darkStatusBar = true)
                    }
                // 时间转换
                holder.getViewOrNull<View>(R.id.item_other_tools_sjzh_any)
                    ?.setDebouncedClickListener {
                        UnitConvertActivity.startActivity(context, type = 1)
                    }
                // 公历转农历
                holder.getViewOrNull<View>(R.id.item_other_tools_glznl_any)
                    ?.setDebouncedClickListener {
                        GregorianToDataActivity.startActivity(context)
                    }
            }

            CalendarAdapter.CALENDARDATA_OTHER_TOOLS_GREGORIAN_2_LUNAR -> {
                holder.getViewOrNull<View>(R.id.clGregorian2Lunar)
                    ?.setDebouncedClickListener {
                        GregorianToDataActivity.startActivity(context)
                    }
            }

            CalendarAdapter.CALENDARDATA_OTHER_TOOLS_RECENT_WEATHER -> {
                // 最近天气
                val tvMoreWeather = holder.getViewOrNull<View>(R.id.tvMoreWeather)
                val llRecentWeather = holder.getViewOrNull<LinearLayout>(R.id.llRecentWeather)
                val llRecentWeatherNoPermission =
                    holder.getViewOrNull<View>(R.id.llRecentWeatherNoPermission)
                // The more label and the no-permission placeholder both forward to
                // weatherClickListener; a tap does nothing until the host has set one.
                tvMoreWeather?.setDebouncedClickListener {
                    weatherClickListener?.onClick()
                }
                llRecentWeatherNoPermission?.setDebouncedClickListener {
                    weatherClickListener?.onClick()
                }

                // Only fine location is checked. Without it the whole branch below is skipped, so
                // the rows and the placeholder keep the visibility they already had.
                val isLocationPermission =
                    PermissionX.isGranted(context, "android.permission.ACCESS_FINE_LOCATION")

                if (isLocationPermission) {    // 有权限
                    llRecentWeatherNoPermission?.visibility = View.GONE
                    llRecentWeather?.visibility = View.VISIBLE
                    // Clears the previous columns first, because the holder is recycled and the
                    // loop below appends six new columns on every bind.
                    llRecentWeather?.removeAllViews()
                    // Zero width with weight 1 gives each of the six columns an equal share of the
                    // row width.
                    val layoutParams = LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        1f
                    )
                    if ((data.data as HomeWeatherTotalData).weatherHomeBean.weatherDailyList.isNotEmpty()) {
                        // Builds one column for each of the first six daily entries: a day label,
                        // a 28dp weather icon with 14dp above and 9dp below, and a bold min~max
                        // temperature such as 12°~20°.
                        for (i in 0 until 6) {
                            val itemDailyBean =
                                (data.data as HomeWeatherTotalData).weatherHomeBean.weatherDailyList.get(
                                    i
                                )
                            val ll = LinearLayout(context)
                            ll.gravity = Gravity.CENTER_HORIZONTAL
                            ll.orientation = LinearLayout.VERTICAL
                            val midWeekDTv = TextView(context)
                            midWeekDTv.textSize = 14f
                            midWeekDTv.setTextColor("#333333".toColor())
                            // getDayLabel receives i - 1, so the six columns use day offsets -1
                            // through 4.
                            midWeekDTv.text =
                                DateUtils.getDayLabel(i - 1)
                            midWeekDTv.gravity = Gravity.CENTER
                            ll.addView(midWeekDTv)
                            val midWeekIv = ImageView(context)
                            val iconLayoutParams =
                                LinearLayout.LayoutParams(DisplayUtil.dpToPx(28), DisplayUtil.dpToPx(28))
                            iconLayoutParams.setMargins(0, DisplayUtil.dpToPx(14), 0, DisplayUtil.dpToPx(9))
                            midWeekIv.scaleType = ImageView.ScaleType.CENTER_INSIDE
                            midWeekIv.setImageResource(com.jallenia.base.R.drawable.level_weather)
                            ll.addView(midWeekIv, iconLayoutParams)

                            WeatherTextUtil.setWeatherIcon(
                                midWeekIv,
                                itemDailyBean.morningSkyconNum,
                            )

                            val midWeekTTv = TextView(context)
                            midWeekTTv.textSize = 14f
                            midWeekTTv.setTextColor("#333333".toColor())
                            midWeekTTv.setTypeface(Typeface.DEFAULT_BOLD)

                            midWeekTTv.text =
                                "${itemDailyBean.minTemperature}°~${itemDailyBean.maxTemperature}°"
                            midWeekTTv.gravity = Gravity.CENTER
                            ll.addView(midWeekTTv)
                            llRecentWeather?.addView(ll, layoutParams)
                        }
                    } else {
                        // With permission but an empty daily list the placeholder is shown
                        // instead, so a tap on it still reaches weatherClickListener.
                        llRecentWeatherNoPermission?.visibility = View.VISIBLE
                        llRecentWeather?.visibility = View.GONE
                    }
                }
            }


            CALENDARDATA_OTHER_TOOLS_INFO_INQUIRY -> {
                // 生肖查询
                holder.getViewOrNull<View>(R.id.tv_info_inquirt1)?.setDebouncedClickListener {
                    ZodiacQueryActivity.startActivity(context)
                }
                // 性格测试
                holder.getViewOrNull<View>(R.id.tv_info_inquirt2)?.setDebouncedClickListener {
                    CharacterTestActivity.startActivity(context, null)
                }

            }

            CalendarAdapter.CALENDARDATA_OTHER_TOOLS_OLD_ALMANAC -> {
                // Shows the almanac for the current device date, not for the date selected in the
                // calendar card, and does not read the item payload.
                val localDate = LunarDate.fromDate(Date())
                holder.setText(
                    com.jallenia.base.R.id.tv_lunar_day,
                    "${localDate.lunarMonthName()}月${localDate.lunarDayName()}"
                )
                holder.setText(
                    R.id.tv_lunar_desc,
                    "${localDate.yearStem()}${localDate.yearBranch()}" + "年" + " " + "${localDate.monthStem()}${localDate.monthBranch()}" + "月" + " " + "${localDate.dayStem()}${localDate.dayBranch()}" + "日" + "[属${localDate.zodiacAnimal()}]"
                )
                // Each suitable and each unsuitable activity is formatted through
                // ChannelUtil.formatItem and joined with single spaces; an empty list yields an
                // empty string.
                holder.setText(R.id.tv_yi, localDate.dayYi.joinToString(" ") {
                    ChannelUtil.formatItem(
                        it
                    )
                })
                holder.setText(R.id.tv_ji, localDate.dayJi.joinToString(" ") {
                    ChannelUtil.formatItem(
                        it
                    )
                })
            }

            // Each button passes a fixed Chinese label to typeListener. The listener receives only
            // that string, so these labels are the contract with whatever the host does on
            // selection.
            CalendarAdapter.CALENDARDATA_OTHER_TOOLS_CHOOSE_AUSPICIOUS_DAY -> {
                holder.getView<TextView>(R.id.tv_marry).setOnClickListener {
                    typeListener?.onTypeSelected("结婚")
                }
                holder.getView<TextView>(R.id.tv_start_business).setOnClickListener {
                    typeListener?.onTypeSelected("开业")
                }
                holder.getView<TextView>(R.id.tv_engagement).setOnClickListener {
                    typeListener?.onTypeSelected("合婚订婚")
                }
                holder.getView<TextView>(R.id.tv_move_new_house).setOnClickListener {
                    typeListener?.onTypeSelected("搬新房")
                }
                holder.getView<TextView>(R.id.tv_cheap_floor).setOnClickListener {
                    typeListener?.onTypeSelected("安床")
                }
                holder.getView<TextView>(R.id.tv_groundbreaking).setOnClickListener {
                    typeListener?.onTypeSelected("动土")
                }
            }

        }
    }


    /**
     * Creates a fresh CalendarCommonItemAdapter on every bind and fills it from
     * commonItemData.list. The inner list uses a four-column vertical staggered grid with nested
     * scrolling off, so the outer feed handles scrolling. tv_more opens MoreToolsActivity whatever
     * the item holds.
     */
    private fun bindCommonItem(
        holder: BaseViewHolder,
        data: CalendarItemData<CommonItemData<WelfareData>>
    ) {
        val commonItemData = data.data
        holder.setText(com.jallenia.ad.R.id.tv_title, commonItemData.title)
        holder.getView<TextView>(R.id.tv_more).setOnClickListener {
            (context as MainActivity).startActivity(Intent(context, MoreToolsActivity::class.java))

        }
        val recyclerView = holder.getView<RecyclerView>(com.jallenia.base.R.id.recycle_view)
        val adapter = CalendarCommonItemAdapter()
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = StaggeredGridLayoutManager(4, RecyclerView.VERTICAL)
        // The divider is added only when none exists. The recycled RecyclerView keeps its
        // decorations, so adding one on every bind would stack the spacing.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(
                GridDividerItemDecoration(
                    DisplayUtil.dpToPx(20),
                    DisplayUtil.dpToPx(10),
                    0
                )
            )
        }
        recyclerView.adapter = adapter
        adapter.setList(commonItemData.list)
    }

    /**
     * Fills the two-line history preview; tv_more opens the full TodayInHistoryActivity list.
     */
    private fun bindTodayInHistory(
        holder: BaseViewHolder,
        data: CalendarItemData<TodayInHistoryData>
    ) {
        holder.getView<View>(R.id.tv_more).setOnClickListener {
            (context as? MainActivity)?.startActivity(Intent(context, TodayInHistoryActivity::class.java))
        }
        holder.setText(R.id.tv_history_today_date, data.data.dayMonth)
        // With two or more events the first two are shown in list order and the second-row views
        // are made visible. With one event only the first line is written and the second row is
        // hidden; with none the second row is hidden and no line text is written.
        // setVisible(false) leaves those views INVISIBLE, so the row keeps its space.
        if (data.data.list.size > 1) {
            val s = data.data.list[1]
            val s2 = data.data.list[0]
            holder.setText(
                R.id.tv_history_today_data1,
                "${s2.date}年 ${s2.title}"
            )
            holder.setText(
                R.id.tv_history_today_data2,
                "${s.date}年 ${s.title}"
            )
            holder.setVisible(R.id.view, true)
            holder.setVisible(R.id.fl_point, true)
            holder.setVisible(R.id.shapeConstraintLayout, true)
        } else if (data.data.list.size == 1) {
            val s = data.data.list[0]
            holder.setText(
                R.id.tv_history_today_data1,
                "${s.date}年 ${s.title}"
            )
            holder.setVisible(R.id.view, false)
            holder.setVisible(R.id.fl_point, false)
            holder.setVisible(R.id.shapeConstraintLayout, false)

        } else {
            holder.setVisible(R.id.view, false)
            holder.setVisible(R.id.fl_point, false)
            holder.setVisible(R.id.shapeConstraintLayout, false)
        }
    }

    /**
     * Renders one zodiac sign: a five-icon fortune meter, the paired sign, lucky number and
     * colour, text, and a date range and background chosen by index. The change icon, background
     * and date range all route to navigateListener; the whole card opens HoroscopeActivity with
     * the sign index; and tv_share captures the card before opening ShareActivity.
     */
    private fun bindConstellation(
        holder: BaseViewHolder,
        data: CalendarItemData<ConstellationData>
    ) {

        BuildFlags.setupShareView(holder.getView<TextView>(R.id.tv_share))

        var constellationData = data.data

        // 运势等级显示为5个图标
        val fortuneLevel = holder.getView<View>(R.id.ll_fortune_level)
        // Clamps fortuneLevel into 0..5 by writing back into the payload object, so the item held
        // in data changes as well.
        if (constellationData.fortuneLevel > 5) {
            constellationData.fortuneLevel = 5
        }
        if (constellationData.fortuneLevel < 0) {
            constellationData.fortuneLevel = 0
        }
        fortuneLevel as LinearLayout

        fortuneLevel.removeAllViews()
        // Draws filled icons for the level and hollow ones for the remainder, five in total. A
        // level of 3 gives three constellations_level_o icons followed by two
        // constellations_level_w, each with a 2dp left margin; a level of 7 is clamped above and
        // shows five filled ones. removeAllViews first keeps a recycled row from piling up icons.
        for (i in 0 until constellationData.fortuneLevel) {
            val imgV = ImageView(context)
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.leftMargin = DisplayUtil.dpToPx(2)
            imgV.layoutParams = layoutParams
            imgV.background = context.resources.getDrawable(R.drawable.constellations_level_o)
            fortuneLevel.addView(imgV)
        }

        for (i in 0 until 5 - constellationData.fortuneLevel) {
            val imgV = ImageView(context)
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.leftMargin = DisplayUtil.dpToPx(2)
            imgV.layoutParams = layoutParams
            imgV.background = context.resources.getDrawable(R.drawable.constellations_level_w)
            fortuneLevel.addView(imgV)
        }

        holder.setText(R.id.tv_paired_constellations, constellationData.paired_constellations)
        holder.setText(R.id.tv_lucky_number, constellationData.lucky_number)
        holder.setText(R.id.tv_lucky_color, constellationData.lucky_color)
        holder.setText(com.jallenia.ad.R.id.tv_content, constellationData.content)
        holder.setText(
            R.id.tv_constellation_date,
            ConstellationData2.getConstellation(constellationData.index).dateRange
        )
        ConstellationData2.showBackground(holder.getView(R.id.iv_constellation_bg), constellationData.index)

        holder.getView<View>(R.id.iv_change_constellations).setOnClickListener {
            navigateListener?.onNavigate()
        }
        holder.getView<View>(R.id.iv_constellation_bg).setOnClickListener {
            navigateListener?.onNavigate()
        }
        holder.getView<View>(R.id.tv_constellation_date)
            .setOnClickListener {
                navigateListener?.onNavigate()
            }

        // 整个星座页面可点击
        holder.getView<View>(R.id.cl_item).setOnClickListener {
            val intent = Intent(context, HoroscopeActivity::class.java).apply {
                putExtra("ConstellationIndex", constellationData.index)
            }
            (context as MainActivity).startActivity(intent)

        }

        // 截图后分享
        holder.getView<TextView>(R.id.tv_share).apply {
            setOnClickListener {
                // The capture runs before ShareActivity is started, while the card is still on
                // screen in its current state.
                ScreenshotUtil.capture(holder.itemView)
                val intent = Intent(context, ShareActivity::class.java)
                (context as MainActivity).startActivity(intent)
            }
        }
    }

    /**
     * Fills the hourly luck card: a horizontal strip of every period, then header details and
     * suitable and unsuitable grids for the period flagged as current. Tapping anywhere on the
     * card opens TimeAvoidDetailsActivity, and tv_share captures the card before opening
     * ShareActivity, as the constellation card does.
     */
    private fun bindTimeAvoid(
        holder: BaseViewHolder,
        data: CalendarItemData<List<TimeAvoidData>>

    ) {

        BuildFlags.setupShareView(holder.getView<TextView>(R.id.tv_share))

        holder.itemView.setOnClickListener {
            (context as? MainActivity)?.startActivity(Intent(context, TimeAvoidDetailsActivity::class.java))
        }

        run {
            val recyclerView = holder.getView<RecyclerView>(R.id.recycle_time_avoid)
            // A new NewLunarAvoidAdapter and layout manager are created on every bind and given
            // the whole period list.
            val adapter = NewLunarAvoidAdapter(R.layout.item_new_lunar_avoid, null)
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context).apply {
                orientation = RecyclerView.HORIZONTAL
            }
            recyclerView.adapter = adapter
            adapter.setList(data.data)
        }
        run {
            // Only the first entry whose isCurrentTime is exactly true is used; null and false are
            // skipped, and the break ends the scan after it. If no entry is current, the header
            // texts, icon and grids are not written during this bind.
            for (timeAvoid in data.data) {
                if (timeAvoid.isCurrentTime != true) {
                    continue
                }

                holder.setText(R.id.tv_time_avoid, timeAvoid.tianGan + timeAvoid.diZhi + "时")
                holder.setText(com.jallenia.ad.R.id.tv_time, timeAvoid.solarTime.toString())
                // Only the exact value 吉 selects the lucky icon; every other value, null included,
                // shows the fierce icon.
                if ("吉" == timeAvoid.jiXiong) {
                    holder.setBackgroundResource(
                        R.id.img_fierce_lucky,
                        R.drawable.icon_avoid_details_lucky
                    )
                } else {
                    holder.setBackgroundResource(
                        R.id.img_fierce_lucky,
                        R.drawable.icon_avoid_details_fierce
                    )
                }
                val lunar = timeAvoid.lunar
                // lunar is nullable. When it is null every template slot here renders the text
                // null, and both grids below receive empty lists.
                holder.setText(
                    R.id.tv_rush,
                    """冲${lunar?.clashAnimal()}(${lunar?.clashStem()}${lunar?.clashBranch()})煞${lunar?.shaDirection()}"""
                )

                holder.setText(
                    R.id.tv_god,
                    "财神-${lunar?.wealthGodPosition()}" + " " + "喜神-${lunar?.joyGodPosition()}" + " " + "福神-${lunar?.fortuneGodPosition()}" + " " + "阳贵-${lunar?.yangGuiPosition()}"
                )

                run {
                    val recyclerView = holder.getView<RecyclerView>(R.id.recycle_should)
                    // Suitable and unsuitable activities are laid out six per row, each grid with
                    // its own new TimeAvoidShouldAdapter.
                    recyclerView.layoutManager = GridLayoutManager(context, 6)
                    val adapter =
                        TimeAvoidShouldAdapter(R.layout.item_time_avoid_should_avoid, null).apply {
                            setList(lunar?.suitableList() ?: ArrayList())
                        }
                    recyclerView.adapter = adapter
                }

                run {
                    val recyclerView = holder.getView<RecyclerView>(R.id.recycle_avoid)
                    recyclerView.layoutManager = GridLayoutManager(context, 6)
                    val adapter =
                        TimeAvoidShouldAdapter(R.layout.item_time_avoid_should_avoid, null).apply {
                            setList(lunar?.avoidList() ?: ArrayList())
                        }
                    recyclerView.adapter = adapter
                }
                break
            }
        }

        // 截图后分享
        holder.getView<TextView>(R.id.tv_share).apply {
            setOnClickListener {
                ScreenshotUtil.capture(holder.itemView)
                val intent = Intent(context, ShareActivity::class.java)
                (context as MainActivity).startActivity(intent)
            }
        }
    }

    /**
     * Shows the drawn fortune slip: the verdict in brackets, the title, up to four verse lines, a
     * tap on iv_1 that reports the record id, and tv_change_lot opening SmartLotActivity.
     */
    private fun bindSpiritualSwab(
        holder: BaseViewHolder,
        data: CalendarItemData<SpiritualSwaData>
    ) {

        // 绑定view
        val sign = data.data.sign
        holder.setText(R.id.tv_7, "【" + sign.jixiong + "】")
        holder.setText(R.id.tv_6, sign.biaoti.toString())
        val listString = ArrayList<String>()

        run {
            // qianshi holds array-like text. Quotes and square brackets are stripped and the rest
            // is split on commas, so the text ["a","b"] becomes a,b and then the two lines a and
            // b. A comma inside a line splits it as well, and a null qianshi leaves the list
            // empty.
            val qian = sign.qianshi?.replace("\"", "")
                ?.replace("[", "")
                ?.replace("]", "")

            val split = qian?.split(",")
            if (split != null) {
                for (i in split.indices) {
                    listString.add(split[i])
                }
            }
        }
        // Lines fill tv_5, tv_4, tv_3 and tv_2 in that order. Anything past the fourth line is
        // ignored, and views beyond the list size are not written.
        if (listString.size > 0) {
            holder.setText(R.id.tv_5, listString[0])
        }
        if (listString.size > 1) {
            holder.setText(R.id.tv_4, listString[1])
        }
        if (listString.size > 2) {
            holder.setText(R.id.tv_3, listString[2])
        }
        if (listString.size > 3) {
            holder.setText(R.id.tv_2, listString[3])
        }
        // The click listener is attached only for a sign with a non-zero id, and it reports
        // dbInsertId, not sign.id.
        if (sign.id != 0) {
            holder.getView<ImageView>(com.jallenia.base.R.id.iv_1).setOnClickListener {
                dbIdListener?.onDbIdSelected(data.data.dbInsertId)
            }
        }

        holder.getView<TextView>(R.id.tv_change_lot).setOnClickListener {
            (context as? MainActivity)?.run {
                startActivity(Intent(context, SmartLotActivity::class.java))
            }
        }

    }

    /**
     * Shows the next two days of plate restrictions for the chosen city, or an add-city prompt
     * when fewer than two days are available. Both cl_add_city and tv_set_city forward taps to
     * clickListener.onClick2, and both listeners are set on every bind whichever branch ran.
     */
    private fun bindTrafficRestriction(
        holder: BaseViewHolder,
        data: CalendarItemData<TrafficRestrictionResult>
    ) {

        holder.itemView.setOnClickListener {
            // The size check runs at tap time against the same payload, which is passed on as a
            // Serializable extra, so TrafficRestrictionResult has to implement Serializable or the
            // cast throws.
            if (data.data.limits.size >= 2) {
                val intent =
                    Intent(context, RestrictionRulesActivity::class.java).apply {
                        putExtra("trafficRestriction_data", data.data as Serializable)
                    }
                (context as? MainActivity)?.startActivity(intent)
            }
        }

        // The title set here is kept when two days are available; in the else branch below it is
        // replaced with a prompt when the city is empty.
        holder.setText(com.jallenia.ad.R.id.tv_title, "车辆限行尾号  ${data.data.city}")
        if (data.data.limits.size >= 2) {
            holder.setVisible(R.id.cl_traffic_deTail, true)
            holder.setVisible(R.id.cl_add_city, false)
            val limit1 = data.data.limits[0]
            val limit2 = data.data.limits[1]


            // Short and dot date styles parse each limit date and reformat it through
            // DateStringUtil; other styles show the date text as received.
            if (BuildFlags.isShortDateStyle() || BuildFlags.isDotDateStyle()) {
                holder.setText(
                    R.id.tv_data1,
                    DateStringUtil.format(DateStringUtil.parse(limit1.date))
                )
                holder.setText(
                    R.id.tv_data2,
                    DateStringUtil.format(DateStringUtil.parse(limit2.date))
                )
            } else {
                holder.setText(
                    R.id.tv_data1,
                    limit1.date
                )
                holder.setText(
                    R.id.tv_data2,
                    limit2.date
                )
            }

            // Each plate is prefixed with a comma and substring(1) drops the first one, so plates
            // 1 and 6 become 1,6. No plates leaves the buffer empty, and 不限行 is shown instead; the
            // second day below follows the same steps.
            val stringBuffer = StringBuffer()
            limit1.plates.forEach {
                stringBuffer.append(",").append(it)
            }

            if (stringBuffer.isEmpty()) {
                holder.setText(R.id.tv_data1_num1, "不限行")
            } else {
                holder.setText(R.id.tv_data1_num1, stringBuffer.substring(1))

            }

            val stringBuffer2 = StringBuffer()
            limit2.plates.forEach {
                stringBuffer2.append(",").append(it)
            }

            if (stringBuffer2.isEmpty()) {
                holder.setText(R.id.tv_data2_num1, "不限行")
            } else {
                holder.setText(R.id.tv_data2_num1, stringBuffer2.substring(1))
            }

        } else {
            holder.setVisible(R.id.cl_traffic_deTail, false)
            holder.setVisible(R.id.cl_add_city, true)
            if (data.data.city.isNotEmpty()) {
                holder.setText(com.jallenia.ad.R.id.tv_title, "车辆限行尾号  ${data.data.city}")
            } else {
                holder.setText(com.jallenia.ad.R.id.tv_title, "有车一族请关注限行信息")
            }
        }
        // 添加城市点击
        holder.getView<ConstraintLayout>(R.id.cl_add_city).setOnClickListener {
            clickListener?.onClick2()
        }
        holder.getView<View>(R.id.tv_set_city).setOnClickListener {
            clickListener?.onClick2()
        }


    }

    /**
     * Shows upcoming festivals in a vertical list. Tapping the card opens
     * FestivalAndSolarTermActivity, and tv_share captures the card before opening ShareActivity.
     */
    private fun bindFestivals(
        holder: BaseViewHolder,
        data: CalendarItemData<List<UpcomingFestivals>>
    ) {

        BuildFlags.setupShareView(holder.getView<TextView>(R.id.tv_share))

        holder.itemView.setOnClickListener {
            (context as MainActivity).startActivity(Intent(context, FestivalAndSolarTermActivity::class.java))
        }
        val recyclerView = holder.getView<RecyclerView>(R.id.festival_recyclerView)

        // A missing layout manager marks a RecyclerView that has never been set up, so the
        // FestivalAdapter, layout manager and divider are created once per view and reused when
        // the holder is recycled.
        if (recyclerView.layoutManager == null) {
            val adapter = FestivalAdapter(
                layoutResId = com.jallenia.base.R.layout.festival_child_item_layout,
                data = null
            )
            // 设置 RecyclerView
            recyclerView.apply {
                layoutManager = LinearLayoutManager(context).apply {
                    orientation = RecyclerView.VERTICAL
                }
                this.adapter = adapter

                // A transparent 10dp divider acts purely as vertical spacing between festival
                // rows.
                addItemDecoration(
                    HorizontalDividerItemDecoration.Builder(context)
                        .size(DisplayUtil.dpToPx(10))
                        .color(context.resources.getColor(com.jallenia.base.R.color.transparent))
                        .build()
                )
            }
        }

        // 更新数据
        (recyclerView.adapter as? FestivalAdapter)?.apply {
            // The adapter is reached back through recyclerView.adapter so a recycled view reuses
            // the one created earlier. If the adapter there is not a FestivalAdapter, the list is
            // not updated.
            setList(data.data)
        }

        // 截图后分享
        holder.getView<TextView>(R.id.tv_share).apply {
            setOnClickListener {
                ScreenshotUtil.capture(holder.itemView)
                val intent = Intent(context, ShareActivity::class.java)
                (context as MainActivity).startActivity(intent)
            }
        }
    }

    /**
     * Rebinds every ad slot by index, which reruns the AD_TYPE branch of convert. Because that
     * branch sets enableFirstLoad after each bind, items bound once before now pass the flag check
     * and can load an ad.
     */
    fun refreshAdItems() {
        data.forEachIndexed { index, calendarItemData ->
            if (calendarItemData.itemType == CALENDARDATA_AD_TYPE) {
                notifyItemChanged(index)
            }
        }
    }


    // 日期选择监听
    private var dateSelectListener: DateSelectListener? = null

    // 监听接口
    fun interface DateSelectListener {
        /**
         * Called from the calendar's change listener with the parsed Date, its LunarDate, the
         * header text built for the current date style, and whether a click caused the change.
         */
        fun onDateSelected(
            date: Date,
            lunarDate: LunarDate,
            formatDate: String,
            isClick: Boolean
        )
    }

    /**
     * Jumps the bound calendar to the given date. Nothing happens if no calendar card has been
     * bound yet or if DateUtils.formatDate returns null.
     */
    fun setSelectedDate(date: Date) {
        calendarView?.jumpDate(DateUtils.formatDate(date) ?: return)
    }

    fun interface WeatherClickListener {
        fun onClick()
    }

    /**
     * Called when the traffic card's add-city panel or its set-city button is tapped.
     */
    fun interface SimpleClickListener {
        fun onClick2()
    }

    fun interface TypeListener {
        fun onTypeSelected(type: String)
    }

    interface ChangeListener {

    }

    /**
     * Called from the constellation card's change icon, background image and date range.
     */
    fun interface NavigateListener {

        fun onNavigate()
    }


    /**
     * Receives the slip's dbInsertId when iv_1 is tapped on a sign with a non-zero id.
     */
    fun interface DbIdListener {
        fun onDbIdSelected(id: Long)
    }


    /**
     * Type ids also serve as keys into the layout map built in init, so each value must stay
     * distinct; no type uses the value 2.
     */
    companion object {
        const val CALENDARDATA_TYPE = 0
        const val CALENDARDATA_AD_TYPE = 1
        const val CALENDARDATA_COMMONITEM_TYPE = 3
        const val CALENDARDATA_SHARE_TYPE = 4
        const val CALENDARDATA_CONSTELLATION_TYPE = 5
        const val CALENDARDATA_GOOD_FORTUNE_TYPE = 6
        const val CALENDARDATA_FESTIVAL_TYPE = 7
        const val CALENDARDATA_TRAFFIC_RESTRICTION_TYPE = 8
        const val CALENDARDATA_SPIRITUAL_SWAB_TYPE = 9

        // 历史上的今天
        const val CALENDARDATA_TODAI_IN_HISTORY = 10

        // 日期计算
        const val CALENDARDATA_OTHER_TOOLS_CALCULATE_DATES = 11

        //其它工具：日期间隔/时间转换/公历转农历
        const val CALENDARDATA_OTHER_TOOLS_OTHER_TOOLS = 12

        // 励志一下
        const val CALENDARDATA_OTHER_TOOLS_ENCOURAGEMENT = 13

        // 公历转农历
        const val CALENDARDATA_OTHER_TOOLS_GREGORIAN_2_LUNAR = 14

        // 最近天气
        const val CALENDARDATA_OTHER_TOOLS_RECENT_WEATHER = 15

        // 随机笑话
        const val CALENDARDATA_OTHER_TOOLS_JOKE = 16

        // 倒计时
        const val CALENDARDATA_OTHER_TOOLS_DIVINATION = 17

        // 信息查询
        const val CALENDARDATA_OTHER_TOOLS_INFO_INQUIRY = 18

        //老黄历
        const val CALENDARDATA_OTHER_TOOLS_OLD_ALMANAC = 19

        //智能择吉日
        const val CALENDARDATA_OTHER_TOOLS_CHOOSE_AUSPICIOUS_DAY = 20

        /**
         * The card type of a feed slot (0..12). Slots 2, 4 and 6 hold different cards by flavour,
         * told apart by the payload the fragment puts there: a bare Int (no data to wait for)
         * is the old-almanac card at 2, the lucky-day card at 4 and the tools card elsewhere.
         */
        fun typeOf(position: Int, payload: Any?): Int = when {
            // Position 0 is checked first, so it is the calendar card whatever the payload. The
            // Int check comes next and so takes precedence over every position rule below, odd
            // slots included: typeOf(3, 5) gives OTHER_TOOLS, while typeOf(3, null) falls through
            // to the ad type.
            position == 0 -> CALENDARDATA_TYPE
            payload is Int -> when (position) {
                2 -> CALENDARDATA_OTHER_TOOLS_OLD_ALMANAC
                4 -> CALENDARDATA_OTHER_TOOLS_CHOOSE_AUSPICIOUS_DAY
                else -> CALENDARDATA_OTHER_TOOLS_OTHER_TOOLS
            }
            position == 2 -> CALENDARDATA_CONSTELLATION_TYPE
            position == 4 -> CALENDARDATA_GOOD_FORTUNE_TYPE
            // At slot 6 a HomeWeatherTotalData payload picks the weather card, and any other
            // non-Int payload, null included, picks the festival card.
            position == 6 -> if (payload is HomeWeatherTotalData) CALENDARDATA_OTHER_TOOLS_RECENT_WEATHER else CALENDARDATA_FESTIVAL_TYPE
            position == 8 -> CALENDARDATA_TRAFFIC_RESTRICTION_TYPE
            position == 10 -> CALENDARDATA_SPIRITUAL_SWAB_TYPE
            // Slot 12 is the last named slot. Every position not matched above, such as 1, 7 or
            // 13, falls through to CALENDARDATA_AD_TYPE unless its payload is an Int.
            position == 12 -> CALENDARDATA_TODAI_IN_HISTORY
            else -> CALENDARDATA_AD_TYPE
        }
    }


}
