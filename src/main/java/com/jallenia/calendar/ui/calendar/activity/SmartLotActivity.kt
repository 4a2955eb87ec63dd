/*
 * Runs a shake-to-draw lot screen: a phone shake or a tap on ivYyy hides the result, plays the lot
 * animation and optional sound, then asks the view model for a lot. The sign observer stops that
 * animation and shows the result text. ShakeListener turns accelerometer readings into the same
 * ivYyy click. It is unregistered while a draw is running and registered again when the overlay is
 * closed through ivJq or ivCancel. The sound switch is read from MMKV under "SoundSwitch" in
 * initVar and written back in onDestroy.
 */
package com.jallenia.calendar.ui.calendar.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.MMKVUtil
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.ActivitySmartLotBinding
import com.jallenia.calendar.ui.calendar.adapter.SmartLotTabAdapter
import com.jallenia.calendar.ui.calendar.adapter.SmartLotTabModel
import com.jallenia.calendar.ui.calendar.viewmodel.SmartLotViewModel
import com.jallenia.calendar.util.SoundPlayUtil
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration
import unnamed.DisplayUtil
import kotlin.math.abs

class SmartLotActivity : AdBaseActivity<SmartLotViewModel, ActivitySmartLotBinding>(){
    /**
     * initView attaches this adapter to the tab list and loadData fills it with tabModels.
     */
    private val adapter by lazy {
        SmartLotTabAdapter()
    }
    /**
     * Filled in initVar; its size also sets the grid's span count in initView.
     */
    private var tabModels = ArrayList<SmartLotTabModel>()

    private var sensorManager: SensorManager? = null
    /**
     * Read by ShakeListener so that readings are dropped unless onResume has run since the last
     * onPause or onStop.
     */
    private var isInForeground = false
    private var isSoundOn = true
    private lateinit var shakeListener:ShakeListener

    override fun getTitleBar(): View? {
        return  mDataBinding.vStatusBar
    }

    override fun isStatusBarDarkFont(): Boolean {
       return  false
    }

    override fun getLayoutId(): Int {
       return R.layout.activity_smart_lot
    }

    override fun initDataObserver() {
        // Each emitted sign ends the draw: it stops the lot animation, releases the sound and
        // swaps the lot image for the result panel that shows jixiong.
        mViewModel.sign.observe(this, {
            (mDataBinding.ivQian.background as? AnimationDrawable)?.stop()
            SoundPlayUtil.release()
            mDataBinding.ivQian.visibility = View.INVISIBLE
            mDataBinding.tvQian.text = it.jixiong
            mDataBinding.llQianResult.visibility = View.VISIBLE
        })
    }

    override fun initVar() {
        super.initVar()
        tabModels.add(SmartLotTabModel("求事业", true))
        tabModels.add(SmartLotTabModel("求姻缘", true))
        tabModels.add(SmartLotTabModel("求健康", true))
        tabModels.add(SmartLotTabModel("求财富", true))

        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // The callback unregisters itself before clicking ivYyy, so one shake leads to one draw
        // through the same path as a tap.
        shakeListener = ShakeListener{
           LogUtil.d("黄大仙灵签","触发摇一摇")
           sensorManager?.unregisterListener(shakeListener)
           mDataBinding.ivYyy.performClick()
        }
        sensorManager?.registerListener(shakeListener, sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            SensorManager.SENSOR_DELAY_NORMAL)

        // A null from MMKV falls back to true before the cast, so sound is on by default.
        isSoundOn = (MMKVUtil.get("SoundSwitch", true) ?: true) as Boolean

    }

    override fun initView() {
        mDataBinding.ivBack.setOnClickListener { this.onBackPressed() }
        mDataBinding.tvRecord.setOnClickListener {
            startActivity(Intent(self(),SmartLotRecordActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            })
        }
        mDataBinding.recycleViewTab.run {
            this.isNestedScrollingEnabled = false
            // If initVar has already added the four tabs, the span count is four and each tab gets
            // its own column.
            this.layoutManager = StaggeredGridLayoutManager(tabModels.size, StaggeredGridLayoutManager.VERTICAL)
            this.addItemDecoration(
                VerticalDividerItemDecoration.Builder(requireContext())
                    .size(DisplayUtil.dpToPx(8))
                    .color(Color.TRANSPARENT)
                    .build())
            // Toggles select on the tapped tab. The copied list holds the same model objects, so
            // the flag changes in place and setList then redraws the list.
            this@SmartLotActivity.adapter.setOnItemClickListener { _, _, position ->
                val list = ArrayList<SmartLotTabModel>()
                list.addAll(this@SmartLotActivity.adapter.data)
                list.forEachIndexed { index, smartLotTabModel ->
                    if(index==position){
                        smartLotTabModel.select=!smartLotTabModel.select
                    }
                }
                this@SmartLotActivity.adapter.setList(list)
            }
            this.adapter = this@SmartLotActivity.adapter
        }
        mDataBinding.ivSound.setOnClickListener {
            isSoundOn = !isSoundOn
            mDataBinding.ivSound.setBackgroundResource( if (isSoundOn) R.drawable.icon_sound_on else R.drawable.icon_sound_off)
        }
        // Sets the starting icon from the restored isSoundOn before any tap.
        mDataBinding.ivSound.setBackgroundResource( if (isSoundOn) R.drawable.icon_sound_on else R.drawable.icon_sound_off)
        mDataBinding.ivYyy.setOnClickListener {
            // Disabling the button and unregistering the listener prevent a second draw until ivJq
            // or ivCancel re-enables them.
            mDataBinding.ivYyy.isEnabled=false
            sensorManager?.unregisterListener(shakeListener)
            var animationDrawable=
                ResourcesCompat.getDrawable( resources, R.drawable.hdx_qian_anim,null) as AnimationDrawable
            mDataBinding.ivQian.background=animationDrawable
            mDataBinding.flQian.visibility=View.VISIBLE
            mDataBinding.llQianResult.visibility=View.INVISIBLE
            mDataBinding.ivQian.visibility=View.VISIBLE
            animationDrawable.start()
            if(isSoundOn){
                SoundPlayUtil.play(requireContext(),R.raw.yaoyiyao)
            }
            // The result is not returned here; it arrives through the sign observer in
            // initDataObserver.
            mViewModel.doShake()
        }
        mDataBinding.ivJq.setOnClickListener {
            // Opens the details screen with lotId under the key "DBInsertId", then closes the
            // overlay and re-arms the shake listener.
            startActivity(Intent(self(),SmartLotDetailsActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }.putExtra("DBInsertId",mViewModel.lotId))
            mDataBinding.flQian.visibility=View.INVISIBLE
            mDataBinding.ivYyy.isEnabled=true
            sensorManager?.registerListener(shakeListener, sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL)
        }
        // Closes the overlay without opening details, and restores the button and the listener in
        // the same way as ivJq.
        mDataBinding.ivCancel.setOnClickListener {
            mDataBinding.flQian.visibility=View.INVISIBLE
            mDataBinding.ivYyy.isEnabled=true
            sensorManager?.registerListener(shakeListener, sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    override fun loadData() {
        super.loadData()
        adapter.setList(tabModels)
    }

    override fun onDestroy() {
        // The switch is saved only here, so changes persist when the screen is destroyed.
        MMKVUtil.save("SoundSwitch",isSoundOn)
        sensorManager?.unregisterListener(shakeListener)
        SoundPlayUtil.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        isInForeground=false
    }

    override fun onResume() {
        super.onResume()
        isInForeground=true
    }

    override fun onStop() {
        super.onStop()
        isInForeground=false
    }

    /**
     * Inner so it can read isInForeground from the activity.
     */
    inner class ShakeListener(private val onShakeListener : (() -> Unit))  : SensorEventListener {

        /**
         * Time of the last reading examined, in milliseconds; it starts at 0, so the first reading
         * is always examined.
         */
        private var lastShakeTime = 0L

        override fun onSensorChanged(event: SensorEvent?) {
            // Events count only while isInForeground is true, which onResume sets and onPause/onStop
            // clear, so shakes are ignored while the screen is not in the foreground.
            if(event == null || !isInForeground) return


            val currentTimeMillis = System.currentTimeMillis()
            // Readings at 0, 60 and 120 ms: the one at 60 ms is skipped because only 60 ms have
            // passed, and the one at 120 ms is examined.
            if (currentTimeMillis - lastShakeTime < 100) return//保证100ms响应一次
            lastShakeTime = currentTimeMillis

            val x = event.values[0]
            val y = event.values[1]
            val z = event.values[2]

            // One axis above 16 is enough. For example, values (3, 17.5, 9.8) fire because |17.5|
            // > 16. A phone lying still reads about 9.8 on one axis and does not fire.
            if((abs(x) > 16 || abs(y) > 16 || abs(z) > 16)){
                onShakeListener.invoke()
            }

        }

        /**
         * Accuracy changes do not affect shake detection.
         */
        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

        }
    }


}
