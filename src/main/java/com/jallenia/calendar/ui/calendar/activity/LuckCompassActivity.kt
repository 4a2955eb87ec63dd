/*
 * Shows a rotating compass dial with today's directions for five deities, each deity's tag placed
 * around the dial. initDataObserver reads the directions from LunarDate2, fills positionNames and
 * positionViews, places the tags on a circle, then registers accelerometer and magnetometer
 * listeners. onSensorChanged turns the latest readings into an azimuth and emits it into
 * azimuthFlow. A coroutine samples that flow and rotates clCompass from currentAzimuth to the new
 * angle. The ids 1–5 link the click handlers, positionNames and showDirectionText, so
 * positionNames must be filled before any tip is shown.
 */
package com.jallenia.calendar.ui.calendar.activity

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.ArrayMap
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.util.LogUtil
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.ActivityLuckyCompassBinding
import com.jallenia.calendar.ui.calendar.viewmodel.OldAlmanacViewModel
import com.jallenia.calendar.util.AppDialogs
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch
import unnamed.LunarDate2
import unnamed.DisplayUtil
import unnamed.setThrottledClickListener
import java.util.Date
import kotlin.math.abs

class LuckCompassActivity :
    AdBaseActivity<OldAlmanacViewModel, ActivityLuckyCompassBinding>(),
    SensorEventListener {
    private lateinit var sensorManager: SensorManager
    /**
     * Angle in degrees that the dial was last rotated to. Only the flow collector writes it;
     * onSensorChanged reads it to skip small changes.
     */
    private var currentAzimuth = 0f
    /**
     * Several deities can share one direction, so each direction string maps to a list of tags
     * that are spread out later.
     */
    private val positionViews = ArrayMap<String, MutableList<TextView>>()//存放各方位上的标签View
    /**
     * Keys are the same ids 1–5 that showDirectionText and the click handlers use.
     */
    private val positionNames = ArrayMap<Int, String>()//存放各神对应的方位
    /**
     * Order matters: the index times 45 gives the clockwise angle from the top of the dial, e.g.
     * 正东 is index 2, so 90°.
     */
    private val directionNames = listOf("正北", "东北", "正东", "东南", "正南", "西南", "正西", "西北")

    /**
     * Latest accelerometer and magnetometer vectors. Until a reading arrives they hold zeros.
     */
    private var gravity = FloatArray(3)
    private var geomagnetic = FloatArray(3)
    /**
     * Created with no replay or buffer, so emit suspends until the collector takes the value.
     */
    private val azimuthFlow = MutableSharedFlow<Float>()

    companion object {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_lucky_compass
    }

    override fun isStatusBarDarkFont(): Boolean {
        return false
    }

    override fun getTitleBar(): View {
        return mDataBinding.vStatusBar
    }

    override fun initVar() {
        super.initVar()
        // initDataObserver registers sensors through this field, so it has to be set before that
        // call.
        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
    }

    /**
     * 初始化 View 控件
     */
    override fun initView() {
        mDataBinding.ivBack.setThrottledClickListener {
            finish()
        }
        mDataBinding.ivDescIcon.setThrottledClickListener {
            AppDialogs.showLuckyCompassDialog(this@LuckCompassActivity)
        }

        mDataBinding.llCaiShen.setThrottledClickListener {
            highlightTag(mDataBinding.tvCaiShenTag)
            showDirectionText(1)
        }
        mDataBinding.llFuShen.setThrottledClickListener {
            highlightTag(mDataBinding.tvFuShenTag)
            showDirectionText(2)
        }
        mDataBinding.llXiShen.setThrottledClickListener {
            highlightTag(mDataBinding.tvXiShenTag)
            showDirectionText(3)
        }
        mDataBinding.llYangGui.setThrottledClickListener {
            highlightTag(mDataBinding.tvYangGuiTag)
            showDirectionText(4)
        }
        mDataBinding.llYinGui.setThrottledClickListener {
            highlightTag(mDataBinding.tvYinGuiTag)
            showDirectionText(5)
        }
    }

    /**
     * 初始化数据观察者
     */
    override fun initDataObserver() {
        // The date is read once, so all five directions come from the moment this runs.
        val todayDate = LunarDate2.of(Date())
        val caiShenDesc = todayDate.dayPositionCaiDesc

        // 财神 方位
        positionNames[1] = caiShenDesc
        mDataBinding.tvCaiShen.text = "方位" + "  " + caiShenDesc
        addViewToPosition(caiShenDesc, mDataBinding.tvCaiShenTag)

        // 福神 方位
        val fuShenDesc = todayDate.dayPositionFuDesc
        positionNames[2] = fuShenDesc
        mDataBinding.tvFuShen.text = "方位" + "  " + fuShenDesc
        addViewToPosition(fuShenDesc, mDataBinding.tvFuShenTag)

        // 喜神 方位
        val xiShenDesc = todayDate.dayPositionXiDesc
        positionNames[3] = xiShenDesc
        mDataBinding.tvXiShen.text = "方位" + "  " + xiShenDesc
        addViewToPosition(xiShenDesc, mDataBinding.tvXiShenTag)

        //阳贵 方位
        val yangGuiDesc = todayDate.dayPositionYangGuiDesc
        positionNames[4] = yangGuiDesc
        mDataBinding.tvYangGui.text = "方位" + "  " + yangGuiDesc
        addViewToPosition(yangGuiDesc, mDataBinding.tvYangGuiTag)
        //阴贵 方位
        val yinGuiDesc = todayDate.dayPositionYinGuiDesc
        positionNames[5] = yinGuiDesc
        mDataBinding.tvYinGui.text = "方位" + "  " + yinGuiDesc
        addViewToPosition(yinGuiDesc, mDataBinding.tvYinGuiTag)

        // 财神 is the selection shown at start.
        showDirectionText(1)
        highlightTag(mDataBinding.tvCaiShenTag)
        // Must run after every addViewToPosition call, because it only places tags already in
        // positionViews.
        layoutPositionViews()

        val magnetic = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        val gravity = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        sensorManager.registerListener(this, magnetic, SensorManager.SENSOR_DELAY_GAME)
        sensorManager.registerListener(this, gravity,  SensorManager.SENSOR_DELAY_GAME)

        lifecycleScope.launch {
            azimuthFlow
                .buffer(10)                 // 用 10 项缓冲
                .sample(100)  // 最多 10 FPS
                .collect { azimuth ->
                    val animation = RotateAnimation(
                        currentAzimuth, azimuth,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f
                    )
                    // Without fillAfter the dial would jump back to its unrotated state when each
                    // animation ends.
                    animation.fillAfter = true
                    mDataBinding.clCompass.startAnimation(animation)
                    // Storing the target makes the next animation start where this one stopped. It
                    // also feeds the threshold check in onSensorChanged.
                    currentAzimuth = azimuth
                }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // Accuracy only affects logging here; the dial keeps updating either way.
        if (accuracy >= SensorManager.SENSOR_STATUS_ACCURACY_HIGH) {
            LogUtil.d("==test==", "不需要校验");
        } else {
            LogUtil.d("==test==", "需要校验");
        }
    }

    /**
     * 停止监听
     */
    override fun onDestroy() {
        super.onDestroy()
        // Removes this listener from every sensor it was registered for, so no readings arrive
        // after destroy.
        sensorManager.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            // The values are cloned because the framework may reuse SensorEvent objects and their
            // arrays.
            gravity = event.values.clone()
        } else if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
            geomagnetic = event.values.clone()
        }

        val r = FloatArray(9)
        val orientation = FloatArray(3)
        // A rotation matrix is only produced when the gravity and magnetic vectors give a usable
        // result; otherwise this reading is skipped.
        if (SensorManager.getRotationMatrix(r, null, gravity, geomagnetic)) {
            SensorManager.getOrientation(r, orientation)
            // orientation[0] is the heading in radians. It is negated so the dial turns against
            // the phone: facing east (+90°) rotates the dial to −90°, which keeps 正北 pointing
            // north.
            val azimuth = -Math.toDegrees(orientation[0].toDouble()).toFloat()

            // 只有变化 > 1° 才推流，降低流量
            if (abs(azimuth - currentAzimuth).toInt() > 1) {
                // emit suspends, so it runs in its own coroutine instead of blocking the sensor
                // callback.
                lifecycleScope.launch { azimuthFlow.emit(azimuth) }
            }
        }
    }

    ///根据 方位的 id跟字符串 赋值
    private fun addViewToPosition(position: String, view: TextView) {
        // 如果position还没有对应的列表，创建一个新的
        val viewList = positionViews.getOrDefault(position, mutableListOf())
        // getOrDefault hands back a new list for an unseen direction. Putting it back stores that
        // new list.
        viewList.add(view)
        positionViews[position] = viewList
    }


    private fun highlightTag(view: TextView) {
        // Clearing all five tags first leaves exactly one selected.
        mDataBinding.tvCaiShenTag.isSelected = false
        mDataBinding.tvFuShenTag.isSelected = false
        mDataBinding.tvXiShenTag.isSelected = false
        mDataBinding.tvYangGuiTag.isSelected = false
        mDataBinding.tvYinGuiTag.isSelected = false

        view.isSelected = true
    }

    private fun showDirectionText(type: Int) {
        var directionName = when (type) {
            1 -> "财神"
            2 -> "福神"
            3 -> "喜神"
            4 -> "阳贵"
            5 -> "阴贵"
            else -> ""
        }
        // getValue throws for an id missing from positionNames, so this only works for ids 1–5
        // after initDataObserver has filled them.
        mDataBinding.tvTopTip.text = "$directionName"+"方位："+positionNames.getValue(type)
    }

    private fun layoutPositionViews() {
        // 遍历每个方位类型
        for ((positionName, viewList) in positionViews) {
            val directionIndex = directionNames.indexOf(positionName)

            // 遍历每个位置上的所有View
            for ((index, view) in viewList.withIndex()) {
                // Cloning the live layout each time keeps the circle constraints already applied
                // to earlier tags.
                val constraintSet = ConstraintSet()
                constraintSet.clone(mDataBinding.clCompass)
                // Tags sharing a direction are offset by 9° each so they don't overlap, e.g. the
                // second tag at 东南 is 3×45 + 1×9 = 144°.
                val angle = directionIndex * 45f + index * 9f
                // Folds angles of 360° or more back into the 0–360 range.
                val finalAngle = if (angle >= 360) angle - 360 else angle
                // Each tag sits 156dp from the center of iv_bg, converted to pixels.
                constraintSet.constrainCircle(
                    view.id,
                    com.jallenia.base.R.id.iv_bg,
                    DisplayUtil.dpToPx(156),
                    finalAngle
                )
                constraintSet.applyTo(mDataBinding.clCompass)
            }
        }
    }
}
