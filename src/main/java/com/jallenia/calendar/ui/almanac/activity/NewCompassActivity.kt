/*
 * Shows a compass dial that turns with the heading reported by a CompassView, and places five
 * small deity labels around its rim at the directions held in the day's LunarDate2. The
 * CompassView built in onCreate sends each heading through runOnUiThread to rotateCompass, which
 * animates the dial image and then calls placeDirectionLabels. That method groups labels sharing a
 * direction text and hands each group to positionViewsOnRing. Listening starts in onStart and
 * onResume and stops in onPause and onStop. Intent extras pick the record to load and the
 * highlighted deity, and every lunarData update reapplies that highlight through
 * showDirectionInfo.
 */
package com.jallenia.calendar.ui.almanac.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import com.cshzm.hchinesecalendar.R
import com.jallenia.ad.util.LogUtil
import com.jallenia.ad.util.ReSplashHelper
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.ActivityCompassBinding
import com.jallenia.calendar.share.ShareActivity
import com.jallenia.calendar.ui.almanac.viewmodel.CompassViewModel
import com.jallenia.calendar.util.DateUtils
import com.jallenia.calendar.util.ScreenshotUtil
import com.jallenia.calendar.view.CompassView
import java.util.Date
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import unnamed.LunarDate2
import unnamed.setupShare

class NewCompassActivity : AdBaseActivity<CompassViewModel,ActivityCompassBinding>() {


    /**
     * Deity index 0 to 4 (Cai, Xi, Fu, YangGui, YinGui) read from the "Index" extra; clicks do not
     * change it, so each lunarData update restores this choice rather than the last tapped one.
     */
    private var directionIndex = 0

    /**
     * Created in onCreate; the lifecycle callbacks that start and stop listening rely on it being
     * set by then.
     */
    private lateinit var compass: CompassView
    /**
     * End angle of the last animation in degrees, kept unwrapped (it can grow past 360 or below 0)
     * so each new animation starts exactly where the previous fillAfter pose left the dial.
     */
    private var currentAngle = 0f


    /**
     * 在圆盘上定位方位文本
     */
    private fun positionViewsOnRing(angle: Float, type: String, views: MutableList<View>) {
        // Labels sit on a circle of half the dial image's width; before layout that width is 0 and
        // every label lands at the centre.
        val radius: Int = mDataBinding.ivCompass.width / 2
        // Base angle of the group's direction, in the screen convention described at
        // getDirectionDegrees.
        val oldDirection = getDirectionDegrees(type)
        LogUtil.d("吉神罗盘", "type = $type")
        LogUtil.d("吉神罗盘", "oldDirection = $oldDirection")
        // 设置视图位置
        for ((index, view) in views.withIndex()) {
            // Angle in radians = (base + heading + fan offset) / 180 * PI. The offset spreads
            // labels that share one direction: index 0 gets 0, 1 gets -8, 2 gets +8, 3 gets -16, 4
            // gets +16 degrees, since (index - 1) / 2 + 1 gives 1, 1, 2, 2 and (-1)^index
            // alternates the sign. For example 正东 (90) at heading 30, second label in the group:
            // 90 + 30 - 8 = 112 degrees.
            val d =
                0.0 + (oldDirection + angle + (if (index > 0) (index - 1) / 2 + 1 else 0)
                    .toDouble() * 8 * (-1.0).pow(index.toDouble())) /
                        180 * PI
            val sinVal = sin(d)
            val cosVal = cos(d)
            // sin drives x and cos drives y, truncated to whole pixels; with Android's downward y,
            // angle 0 puts the label below centre, 90 to the right and 180 above, so a growing
            // angle moves it counterclockwise on screen.
            val x = (sinVal * radius.toDouble()).toInt().toFloat()
            val y = (cosVal * radius.toDouble()).toInt().toFloat()
            // Each pair of checks holds for any finite difference, so the translation is written
            // unless a value is NaN.
            if (view.translationX - x >= 0 || view.translationX - x <= 0) {
                if (view.translationY - y >= 0 || view.translationY - y <= 0) {
                    view.translationX = x
                    view.translationY = y
                }
            }
        }
    }

    /**
     * rotateCompass changes views, so the heading is handed to the main thread; runOnUiThread runs
     * it at once when already there.
     */
    private fun createRotationListener(): CompassView.OnRotationListener =
        CompassView.OnRotationListener { rotations ->
            runOnUiThread { rotateCompass(rotations) }
        }

    private fun onYangGuiClick(view: View) {
        showDirectionInfo(3)
    }

    private fun onXiClick(view: View) {
        showDirectionInfo(1)
    }

    /**
     * 根据角度旋转罗盘并更新文字
     */
    private fun rotateCompass(angle: Float) {
        // Picks the equivalent target nearest to currentAngle so the dial never spins the long
        // way. Kotlin's % keeps the dividend's sign, so adding 540 before the second % makes the
        // step land in [-180, 180). Example: currentAngle 350, angle 10: (10 - 350) % 360 = -340,
        // + 540 = 200, % 360 = 200, - 180 = 20, target 370, a 20 degree turn instead of 340 back.
        val target = currentAngle + ((angle - currentAngle) % 360 + 540) % 360 - 180
        // Angles are negated so the dial turns counterclockwise as the heading grows (positive
        // RotateAnimation degrees are clockwise), the same way the labels move in
        // positionViewsOnRing; the pivot is the image centre.
        val rotateAnimation = RotateAnimation(
            -currentAngle,
            -target,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        currentAngle = target // 记录当前角度
        rotateAnimation.duration = 500
        rotateAnimation.repeatCount = 0
        // An Animation does not move the view itself; fillAfter keeps the end pose drawn, and the
        // next animation's -currentAngle start continues from it.
        rotateAnimation.fillAfter = true
        mDataBinding.ivCompass.startAnimation(rotateAnimation)
        // Labels get the raw heading rather than target; sin and cos make the two equivalent, but
        // labels jump there at once while the dial takes 500 ms.
        placeDirectionLabels(angle)
    }

    /**
     * The emitted value is not used; showDirectionInfo reads lunarData.value again.
     */
    private fun onLunarChanged(lunar: LunarDate2) {
        showDirectionInfo(directionIndex)
    }

    /**
     * 返回按钮点击反馈
     */
    private fun onBackClick(view: View) {
        finish()
    }

    override fun getTitleBar(): View = mDataBinding.vStatusBar

    override fun isStatusBarDarkFont(): Boolean = false

    /**
     * 方位文本转角度
     */
    private fun getDirectionDegrees(direction: String): Int {
        // Maps the eight direction texts to the ring angle used by positionViewsOnRing: 0 bottom
        // (south), 90 right (east), 180 top (north), -90 left (west), diagonals between. Any other
        // text falls to 180 and is drawn together with north.
        val value: Int
        when (direction) {
            "东北" -> value = 135
            "东南" -> value = 45
            "正东" -> value = 90
            "正北" -> value = 180
            "正南" -> value = 0
            "正西" -> value = -90
            "西北" -> value = -135
            "西南" -> value = -45
            else -> value = 180
        }
        return value
    }

    private fun onFuClick(view: View) {
        showDirectionInfo(2)
    }

    private fun onCaiClick(view: View) {
        showDirectionInfo(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // compass is built right after super.onCreate, ahead of onStart and onResume, which use
        // it.
        initCompassView()
    }

    /**
     * 将方位标签定位到旋转后的圆盘
     */
    private fun placeDirectionLabels(angle: Float) {
        // Before the view model has a value, labels use a LunarDate2 built from the current time.
        val lunarData = mViewModel.lunarData.value ?: LunarDate2(Date())
        val views = mutableListOf<View>()

        // 添加标签到列表
        views.add(mDataBinding.tvCaiMini)
        views.add(mDataBinding.tvXiMini)
        views.add(mDataBinding.tvFuMini)
        views.add(mDataBinding.tvYangMini)
        views.add(mDataBinding.tvYinMini)


        // Direction texts in the same order as views; the fold below pairs them by index, so
        // reordering one list without the other attaches labels to other deities' directions.
        val directions = mutableListOf<String>()
        directions.add(lunarData.dayPositionCaiDesc)
        directions.add(lunarData.dayPositionXiDesc)
        directions.add(lunarData.dayPositionFuDesc)
        directions.add(lunarData.dayPositionYangGuiDesc)
        directions.add(lunarData.dayPositionYinGuiDesc)

        // 构建一个映射，将每个 sourceType 对应的要布局的view合并在一起
        LogUtil.d("吉神罗盘", "sourceType = [${directions.joinToString(",")}]")
        // Groups labels by direction text in the LinkedHashMap from mutableMapOf, keeping
        // first-seen order. If Cai and Fu both read 正东, the group is [tvCaiMini, tvFuMini], so Cai
        // takes the 0 offset and Fu the -8 one; a label alone in its direction takes 0.
        val positionGroupedViews =  directions.foldIndexed(mutableMapOf<String, MutableList<View>>()) { index, acc, direction ->
            val viewsForThisType = acc[direction] ?: mutableListOf()
            viewsForThisType.add(views[index]) // 这里直接引用外部的views集合
            acc[direction] = viewsForThisType
            acc
        }

        // 调用positionViewsOnRing方法来设置每个类型的视图位置
        positionGroupedViews.forEach { (type, groupedViews) ->
            positionViewsOnRing(angle, type, groupedViews)
        }

    }

    override fun onStart() {
        super.onStart()
        // onResume also calls startListening and onPause also calls stopListening, so each is
        // invoked twice in a normal visible cycle.
        compass.startListening()
    }

    override fun onStop() {
        super.onStop()
        compass.stopListening()

    }

    private fun initListener() {
        // A View holds one OnClickListener, so any listener setupShare installs on ivShare is
        // replaced by the one set below.
        mDataBinding.ivShare.setupShare()
        mDataBinding.ivBack.setOnClickListener {
            onBackClick(it)
        }
        mDataBinding.ivShare.setOnClickListener {
            onShareClick(it)
        }

        // 设置底部按钮点击事件
        mDataBinding.tvCai.setOnClickListener {
            onCaiClick(it)
        }
        mDataBinding.tvXi.setOnClickListener {
            onXiClick(it)
        }
        mDataBinding.tvFu.setOnClickListener {
            onFuClick(it)
        }
        mDataBinding.tvYang.setOnClickListener {
            onYangGuiClick(it)
        }
        mDataBinding.tvYin.setOnClickListener {
            onYinGuiClick(it)
        }
    }

    /**
     * 分享点击反馈
     */
    private fun onShareClick(view: View) {
        // Captures the slShare area first, then opens ShareActivity with no extras.
        ScreenshotUtil.captureView(mDataBinding.slShare)
        startActivity(
           Intent(getSelf(), ShareActivity::class.java)
        )
    }

    private fun onYinGuiClick(view: View) {
        showDirectionInfo(4)
    }

    /**
     * 初始化数据观察者
     */
    override fun initDataObserver() {
        // Registered with this activity as lifecycle owner, so updates arrive only while it is at
        // least started and stop once it is destroyed.
        mViewModel.lunarData.observe(this) { lunar ->
            onLunarChanged(lunar)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_compass

    private fun initCompassView() {
        // The view is made in code and not added to any layout in this activity; it serves only as
        // the heading source for the rotation listener.
        compass = CompassView(this)
        compass.setOnRotationListener(createRotationListener())
    }

    override fun onResume() {
        super.onResume()
        compass.startListening()
        // When isReSplash reports true, the return skips the lastResumeDate update below, leaving
        // its earlier value.
        if (ReSplashHelper.isReSplash()) {
            return
        }

        // 更新最后恢复时间
        lastResumeDate = DateUtils.getToday()
    }

    override fun onPause() {
        super.onPause()
        compass.stopListening()
    }

    /**
     * 读取Intent中的扩展数据
     */
    fun readIntentExtras() {
        // Bundle.getInt returns 0 for a missing key, so the -1 fallback applies only when the
        // intent has no extras at all; directionIndex is 0 whenever "Index" is absent.
        val intExtra = (intent.extras?.getInt("id") ?: -1)
        directionIndex = (intent.extras?.getInt("Index") ?: 0)
        mViewModel.loadById(intExtra)
    }

    override fun initView() {
        // Extras are read first so directionIndex is set before listeners are attached and before
        // any later lunarData update uses it.
        readIntentExtras()
        initListener()
    }

    override fun shouldShowCreateAd(): Boolean = true

    /**
     * 显示方位信息
     */
    private fun showDirectionInfo(position: Int) {
        // Each branch sets the chosen deity's button and ring label to the select drawables with
        // white text and the other four pairs to the plain drawables with color cA56B22, then
        // fills tvPosition and tvDesc from the same lunar data. A position outside 0 to 4 matches
        // no branch and leaves the views as they were.
        val lunar = mViewModel.lunarData.value ?: LunarDate2(Date())
        when (position) {
            0 -> {//A56B22

                mDataBinding.tvCai.setBackgroundResource(R.drawable.icon_compass_god_select)
                mDataBinding.tvCaiMini.setBackgroundResource(R.drawable.icon_compass_mini_god_select)
                mDataBinding.tvCai.setTextColor(resources.getColor(R.color.color_white))
                mDataBinding.tvCaiMini.setTextColor(resources.getColor(R.color.color_white))


                mDataBinding.tvXi.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvXiMini.setBackgroundResource(R.drawable.icon_compass_mini_god)
                mDataBinding.tvXi.setTextColor(resources.getColor(R.color.cA56B22))
                mDataBinding.tvXiMini.setTextColor(resources.getColor(R.color.cA56B22))


                mDataBinding.tvFu.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvFuMini.setBackgroundResource(R.drawable.icon_compass_mini_god)
                mDataBinding.tvFu.setTextColor(resources.getColor(R.color.cA56B22))
                mDataBinding.tvFuMini.setTextColor(resources.getColor(R.color.cA56B22))

                mDataBinding.tvYang.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvYangMini.setBackgroundResource(R.drawable.icon_compass_mini_god)
                mDataBinding.tvYang.setTextColor(resources.getColor(R.color.cA56B22))
                mDataBinding.tvYangMini.setTextColor(resources.getColor(R.color.cA56B22))

                mDataBinding.tvYin.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvYinMini.setBackgroundResource(R.drawable.icon_compass_mini_god)
                mDataBinding.tvYin.setTextColor(resources.getColor(R.color.cA56B22))
                mDataBinding.tvYinMini.setTextColor(resources.getColor(R.color.cA56B22))

                // Position text is the fixed caption plus the day's direction, for example 财神方位：正东
                // when dayPositionCaiDesc is 正东.
                mDataBinding.tvPosition.text = "财神方位：" + lunar.dayPositionCaiDesc
                mDataBinding.tvDesc.text = "财神主管财源的神，打牌、游戏增强财运"
            }

            // Xi (1): only tvXi and tvXiMini get the highlighted style.
            1 -> {//A56B22

                mDataBinding.tvCai.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvCaiMini.setBackgroundResource(R.drawable.icon_compass_mini_god)
                mDataBinding.tvCai.setTextColor(resources.getColor(R.color.cA56B22))
                mDataBinding.tvCaiMini.setTextColor(resources.getColor(R.color.cA56B22))


                mDataBinding.tvXi.setBackgroundResource(R.drawable.icon_compass_god_select)
                mDataBinding.tvXiMini.setBackgroundResource(R.drawable.icon_compass_mini_god_select)
                mDataBinding.tvXi.setTextColor(resources.getColor(R.color.color_white))
                mDataBinding.tvXiMini.setTextColor(resources.getColor(R.color.color_white))

                mDataBinding.tvFu.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvFuMini.setBackgroundResource(R.drawable.icon_compass_mini_god)
                mDataBinding.tvFu.setTextColor(resources.getColor(R.color.cA56B22))
                mDataBinding.tvFuMini.setTextColor(resources.getColor(R.color.cA56B22))

                mDataBinding.tvYang.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvYangMini.setBackgroundResource(R.drawable.icon_compass_mini_god)
                mDataBinding.tvYang.setTextColor(resources.getColor(R.color.cA56B22))
                mDataBinding.tvYangMini.setTextColor(resources.getColor(R.color.cA56B22))

                mDataBinding.tvYin.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvYinMini.setBackgroundResource(R.drawable.icon_compass_mini_god)
                mDataBinding.tvYin.setTextColor(resources.getColor(R.color.cA56B22))
                mDataBinding.tvYinMini.setTextColor(resources.getColor(R.color.cA56B22))
                mDataBinding.tvPosition.text = "喜神方位：" + lunar.dayPositionXiDesc
                mDataBinding.tvDesc.text = "喜神趋吉避凶，追求喜乐，恋爱结婚必看"

            }
            // Fu (2): only tvFu and tvFuMini get the highlighted style.
            2 -> {//A56B22

                mDataBinding.tvCai.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvCaiMini.setBackgroundResource(R.drawable.icon_compass_mini_god)
                mDataBinding.tvCai.setTextColor(resources.getColor(R.color.cA56B22))
                mDataBinding.tvCaiMini.setTextColor(resources.getColor(R.color.cA56B22))


                mDataBinding.tvXi.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvXiMini.setBackgroundResource(R.drawable.icon_compass_mini_god)
                mDataBinding.tvXi.setTextColor(resources.getColor(R.color.cA56B22))
                mDataBinding.tvXiMini.setTextColor(resources.getColor(R.color.cA56B22))

                mDataBinding.tvFu.setBackgroundResource(R.drawable.icon_compass_god_select)
                mDataBinding.tvFuMini.setBackgroundResource(R.drawable.icon_compass_mini_god_select)
                mDataBinding.tvFu.setTextColor(resources.getColor(R.color.color_white))
                mDataBinding.tvFuMini.setTextColor(resources.getColor(R.color.color_white))

                mDataBinding.tvYang.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvYangMini.setBackgroundResource(R.drawable.icon_compass_mini_god)
                mDataBinding.tvYang.setTextColor(resources.getColor(R.color.cA56B22))
                mDataBinding.tvYangMini.setTextColor(resources.getColor(R.color.cA56B22))

                mDataBinding.tvYin.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvYinMini.setBackgroundResource(R.drawable.icon_compass_mini_god)
                mDataBinding.tvYin.setTextColor(resources.getColor(R.color.cA56B22))
                mDataBinding.tvYinMini.setTextColor(resources.getColor(R.color.cA56B22))
                mDataBinding.tvPosition.text = "福神方位：" + lunar.dayPositionFuDesc
                mDataBinding.tvDesc.text = "福神能让幸福降临，福运绵长，吉星高照"

            }
            // YangGui (3): only tvYang and tvYangMini get the highlighted style.
            3 -> {//A56B22

                mDataBinding.tvCai.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvCaiMini.setBackgroundResource(R.drawable.icon_compass_mini_god)
                mDataBinding.tvCai.setTextColor(resources.getColor(R.color.cA56B22))
                mDataBinding.tvCaiMini.setTextColor(resources.getColor(R.color.cA56B22))


                mDataBinding.tvXi.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvXiMini.setBackgroundResource(R.drawable.icon_compass_mini_god)
                mDataBinding.tvXi.setTextColor(resources.getColor(R.color.cA56B22))
                mDataBinding.tvXiMini.setTextColor(resources.getColor(R.color.cA56B22))

                mDataBinding.tvFu.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvFuMini.setBackgroundResource(R.drawable.icon_compass_mini_god)
                mDataBinding.tvFu.setTextColor(resources.getColor(R.color.cA56B22))
                mDataBinding.tvFuMini.setTextColor(resources.getColor(R.color.cA56B22))

                mDataBinding.tvYang.setBackgroundResource(R.drawable.icon_compass_god_select)
                mDataBinding.tvYangMini.setBackgroundResource(R.drawable.icon_compass_mini_god_select)
                mDataBinding.tvYang.setTextColor(resources.getColor(R.color.color_white))
                mDataBinding.tvYangMini.setTextColor(resources.getColor(R.color.color_white))

                mDataBinding.tvYin.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvYinMini.setBackgroundResource(R.drawable.icon_compass_mini_god)
                mDataBinding.tvYin.setTextColor(resources.getColor(R.color.cA56B22))
                mDataBinding.tvYinMini.setTextColor(resources.getColor(R.color.cA56B22))
                mDataBinding.tvPosition.text = "阳贵神方位：" + lunar.dayPositionYangGuiDesc
                mDataBinding.tvDesc.text = "阳贵在白天，在此方位容易求得贵人相助"

            }
            // YinGui (4): only tvYin and tvYinMini get the highlighted style.
            4 -> {//A56B22

                mDataBinding.tvCai.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvCaiMini.setBackgroundResource(R.drawable.icon_compass_mini_god)
                mDataBinding.tvCai.setTextColor(resources.getColor(R.color.cA56B22))
                mDataBinding.tvCaiMini.setTextColor(resources.getColor(R.color.cA56B22))


                mDataBinding.tvXi.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvXiMini.setBackgroundResource(R.drawable.icon_compass_mini_god)
                mDataBinding.tvXi.setTextColor(resources.getColor(R.color.cA56B22))
                mDataBinding.tvXiMini.setTextColor(resources.getColor(R.color.cA56B22))

                mDataBinding.tvFu.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvFuMini.setBackgroundResource(R.drawable.icon_compass_mini_god)
                mDataBinding.tvFu.setTextColor(resources.getColor(R.color.cA56B22))
                mDataBinding.tvFuMini.setTextColor(resources.getColor(R.color.cA56B22))

                mDataBinding.tvYang.setBackgroundResource(R.drawable.icon_compass_god)
                mDataBinding.tvYangMini.setBackgroundResource(R.drawable.icon_compass_mini_god)
                mDataBinding.tvYang.setTextColor(resources.getColor(R.color.cA56B22))
                mDataBinding.tvYangMini.setTextColor(resources.getColor(R.color.cA56B22))

                mDataBinding.tvYin.setBackgroundResource(R.drawable.icon_compass_god_select)
                mDataBinding.tvYinMini.setBackgroundResource(R.drawable.icon_compass_mini_god_select)
                mDataBinding.tvYin.setTextColor(resources.getColor(R.color.color_white))
                mDataBinding.tvYinMini.setTextColor(resources.getColor(R.color.color_white))
                mDataBinding.tvPosition.text = "阴贵神方位：" + lunar.dayPositionYinGuiDesc
                mDataBinding.tvDesc.text = "阴贵在晚上，在此方位容易求得贵人相助"
            }

        }
    }

    companion object {

    }
}
