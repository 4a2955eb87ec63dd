/*
 * Shows the weather for one address as a refreshable list of sections and can speak a forecast
 * over background music. loadData reads the address from the arguments and asks the view model to
 * load it; the totalData observer stores weatherHomeBean, sets the sky background, posts events
 * and rebinds adapter rows. toggleWeatherAudio builds the spoken text from weatherHomeBean and
 * replays the cached file or requests new audio, which the audioData observer writes to disk
 * before prepareAudio plays it. soundPool, handler, stopPlayRunnable and pulseAnimator are shared
 * by the start and stop paths, and weatherHomeBean must be set by totalData before audio or
 * trackWeatherView can act.
 */
package com.jallenia.calendar.ui.weather.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.media.MediaPlayer
import android.media.SoundPool
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.bean.HomeWeatherItemData
import com.jallenia.base.data.bean.MyAddressBean.ItemAddressBean
import com.jallenia.base.data.bean.WeatherHomeBean
import com.jallenia.base.util.FileUtil
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.ToastUtil
import com.jallenia.base.util.Utils
import com.jallenia.calendar.base.AdBaseFragment
import com.jallenia.calendar.databinding.FragmentWeatherBinding
import com.jallenia.calendar.ui.weather.adapter.HomeWeatherAdapter
import com.jallenia.calendar.ui.weather.viewmodel.WeatherViewModel
import com.jallenia.calendar.util.WeatherTextUtil
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import java.io.File
import java.io.FileOutputStream
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdSwitchEvent
import unnamed.Base642
import unnamed.BuildFlags
import unnamed.DisplayUtil
import unnamed.LoadWeatherSuccessEvent
import unnamed.LocationCache
import unnamed.RemoveRedEvent
import unnamed.SignSuccessEvent
import unnamed.SyncNotificationEvent
import unnamed.WeatherTotalEvent

class WeatherFragment : AdBaseFragment<WeatherViewModel, FragmentWeatherBinding>() {
    /**
     * Set from the arguments in loadData or by updateAddress; the refresh listener force-unwraps
     * it, and its areaId picks the cached audio file.
     */
    var selectedAddress: ItemAddressBean? = null
        private set
    /**
     * One placeholder per section whose position field selects the section; its indexes are the
     * adapter indexes that the notify calls below rely on.
     */
    private val dataList = arrayListOf<HomeWeatherItemData>()
    private var weatherAdapter: HomeWeatherAdapter? = null
    private var soundPool: SoundPool? = null
    /**
     * Stream IDs from the last play calls, kept so a second tap can stop both streams.
     */
    private var firstSoundStreamId: Int? = null
    private var secondSoundStreamId: Int? = null
    /**
     * First assigned in the totalData observer; toggleWeatherAudio and trackWeatherView check
     * isInitialized before reading it.
     */
    private lateinit var weatherHomeBean: WeatherHomeBean
    /**
     * Main-looper handler that carries stopPlayRunnable; toggleWeatherAudio clears every callback
     * on it when stopping.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Built once in startAudioPulse and reused by every later start and stop.
     */
    private var pulseAnimator: AnimatorSet? = null
    private var audioIconView: ImageView? = null
    private val gsonLazy = lazy { Gson() }

    // 播放结束后重置播放状态并停止动画
    @SuppressLint("Range") val stopPlayRunnable: Runnable = Runnable {
        mViewModel.isPlaying.value = false
        stopAudioAnimation()
    }

    /**
     * 构造音频文件保存路径。
     */
    private fun buildAudioPath(): String =
        Utils.getApp().getExternalFilesDir("/Download/")?.path +
            "/audio/${selectedAddress?.areaId}/weatherforecast.mp3"

    /**
     * 停止播放动画并还原视图效果。
     */
    private fun stopAudioAnimation() {
        // The set stays in pulseAnimator after stopping, so startAudioPulse restarts this same
        // instance.
        pulseAnimator?.run {
            end()
            cancel()
        }
        audioIconView?.clearAnimation()
    }

    companion object Factory {
        /**
         * The address goes under the "address" key, which loadData reads back.
         */
        fun newInstance(address: ItemAddressBean): WeatherFragment {
            val fragment = WeatherFragment()
            val bundle = Bundle()
            bundle.putSerializable("address", address)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initView() {
        // The title bar inset is applied to ivAudio on every flavor except A.
        if (!BuildFlags.isFlavorA()) {
            ImmersionBar.with(this).titleBar(mDataBinding.ivAudio).init()
        }
        mDataBinding.refreshLayout.setColorSchemeResources(R.color.colorPrimary)
        // The spinner shows from the start and is cleared by the first totalData result.
        mDataBinding.refreshLayout.isRefreshing = true
        initRecyclerView()
        initRefreshListener()
    }

    /**
     * Example: flavor A gets positions 0, 2, 3 (three rows); flavor B gets 0, 1, 2, 3, 8 (five
     * rows); others get all nine for non-members or 0, 2, 3, 5, 6, 8 for members, and flavor C
     * also drops 8.
     */
    private fun initRecyclerView() {
        when {
            BuildFlags.isFlavorA() -> {
                // Three rows at adapter indexes 0 to 2, matching the flavor A branch in the
                // totalData observer.
                for (position in listOf(0, 2, 3)) {
                    HomeWeatherItemData().let {
                        it.position = position
                        dataList.add(it)
                    }
                }
            }

            BuildFlags.isFlavorB() -> {
                for (position in 0..8) {
                    // Skipping 4 to 7 leaves positions 0, 1, 2, 3, 8, so adapter indexes run 0 to
                    // 4 as the flavor B notify branch expects.
                    if (position in arrayOf(4, 5, 6, 7)) continue
                    HomeWeatherItemData().let {
                        it.position = position
                        dataList.add(it)
                    }
                }
            }

            else -> {
                for (position in 0..8) {
                    // Non-members keep every position and members lose 1, 4 and 7; flavor C loses
                    // 8 in both cases, so a member on C has five rows.
                    if ((ProjectConfig.config.isNotMember() || position !in arrayOf(1, 4, 7)) && !(BuildFlags.isFlavorC() && position == 8)) {
                        HomeWeatherItemData().let {
                            it.position = position
                            dataList.add(it)
                        }
                    }
                }
            }
        }
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        layoutManager.isSmoothScrollbarEnabled = true
        mDataBinding.recyclerView.layoutManager = layoutManager
        weatherAdapter = HomeWeatherAdapter(childFragmentManager).apply {
            setList(dataList)
        }
        mDataBinding.recyclerView.adapter = weatherAdapter
        (mDataBinding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Twenty exceeds the most rows built above (nine), so every bound section stays cached
        // while scrolling.
        mDataBinding.recyclerView.setItemViewCacheSize(20)
        mDataBinding.recyclerView.setHasFixedSize(true)
        // Each branch adds a 10dp divider: #F5F6F8 for D, none for A, transparent spacing for E
        // and F, and the cf5f5f8 colour otherwise.
        when {
            BuildFlags.isFlavorD() -> {
                mDataBinding.recyclerView.addItemDecoration(
                    HorizontalDividerItemDecoration.Builder(requireContext())
                        .size(
                            DisplayUtil.dpToPx(10)
                        )
                        .color(Color.parseColor("#F5F6F8"))
                        .build()
                )
            }

            BuildFlags.isFlavorA() -> {}
            BuildFlags.isFlavorE() || BuildFlags.isFlavorF() -> {
                mDataBinding.recyclerView.addItemDecoration(
                    HorizontalDividerItemDecoration.Builder(requireContext())
                        .size(
                            DisplayUtil.dpToPx(10)
                        )
                        .color(requireContext().resources.getColor(com.jallenia.base.R.color.transparent))
                        .build()
                )
            }

            else -> {
                mDataBinding.recyclerView.addItemDecoration(
                    HorizontalDividerItemDecoration.Builder(requireContext())
                        .size(
                            DisplayUtil.dpToPx(10)
                        )
                        .color(requireContext().resources.getColor(R.color.cf5f5f8))
                        .build()
                )
            }
        }
    }

    private fun initRefreshListener() {
        // The spinner is hidden after 3000 ms even without a reply; a result arriving sooner
        // clears it in the totalData observer.
        mDataBinding.refreshLayout.setOnRefreshListener {
            // 触发天气刷新请求
            mViewModel.loadWeather(selectedAddress!!, true)
            mDataBinding.refreshLayout.postDelayed({
                mDataBinding.refreshLayout.isRefreshing = false
            }, 3000)
        }
    }

    /**
     * Uses the one-argument loadWeather, unlike the pull-to-refresh path, which passes true.
     */
    fun updateAddress(address: ItemAddressBean) {
        this.selectedAddress = address
        mViewModel.loadWeather(address)
    }

    fun getCurrentAddress(): ItemAddressBean? = selectedAddress

    /**
     * 播放天气播报音频。
     */
    fun toggleWeatherAudio(lottieView: ImageView) {
        audioIconView = lottieView
        MMKVUtil.save("isClickWeatherAudio", "1")
        startAudioPulse()
        LogUtil.d("dev", "语音1")
        if (mViewModel.isPlaying.value == true) {
            mViewModel.isPlaying.value = false
            firstSoundStreamId?.let { soundPool?.stop(it) }
            secondSoundStreamId?.let { soundPool?.stop(it) }
            // Passing null removes every pending callback on this handler, including
            // stopPlayRunnable.
            handler.removeCallbacksAndMessages(null)
            soundPool?.release()
            stopAudioAnimation()
            return
        }
        if (!::weatherHomeBean.isInitialized) {
            stopAudioAnimation()
            return
        }
        mViewModel.isPlaying.value = true
        val dailyData = weatherHomeBean.weatherDailyList
        val realtimeData = weatherHomeBean.realtimeData
        // Index 1 fills the today part and index 2 the tomorrow part of the spoken text, so at
        // least three daily entries are needed or nothing is requested.
        if (dailyData.size > 2) {
            val dayDaily = dailyData[1]
            val nightDaily = dailyData[2]
            // Example: min 20 and max 20 gives "20度"; min 18 and max 25 gives "18到25度"; the same
            // rule builds nightTemp.
            val dayTemp = if (dayDaily.minTemperature == dayDaily.maxTemperature) {
                "${dayDaily.maxTemperature}度"
            } else {
                "${dayDaily.minTemperature}到${dayDaily.maxTemperature}度"
            }
            val nightTemp = if (nightDaily.minTemperature == nightDaily.maxTemperature) {
                "${nightDaily.maxTemperature}度"
            } else {
                "${nightDaily.minTemperature}到${nightDaily.maxTemperature}度"
            }
            val nightMorningWeatherText = WeatherTextUtil.getSkyconNameByNum(nightDaily.morningSkyconNum)
            val nightAfternoonWeatherText = WeatherTextUtil.getSkyconNameByNum(nightDaily.afternoonSkyconNum)
            // Different morning and afternoon names are joined with "转"; equal names are spoken
            // once.
            val nightWeather = if (nightMorningWeatherText != nightAfternoonWeatherText) {
                "${nightMorningWeatherText}转${nightAfternoonWeatherText}"
            } else {
                nightMorningWeatherText
            }
            val audioText =
                "华历万年历，为您播报，今天天气${WeatherTextUtil.getSkyconName(realtimeData.skycon)}，温度${dayTemp}，空气质量${
                    WeatherTextUtil.getAirQualityText(
                        dayDaily.airQuality
                    )
                }，明天天气，${nightWeather}，温度${nightTemp}，空气质量${WeatherTextUtil.getAirQualityText(nightDaily.airQuality)}"
            // Same text as last time means the file on disk already holds this speech, so no
            // request is made; otherwise the reply arrives through the audioData observer.
            if (mViewModel.lastAudioText == audioText) {
                prepareAudio()
            } else {
                mViewModel.saveAudioText(audioText)
                LoadingUtils.showAudioLoadingDialog(requireContext())
                mViewModel.requestAudio(audioText)
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // 如果弹框存在，关闭弹框
        if (savedInstanceState != null){
            LoadingUtils.closeDialog()
        }
    }

    override fun loadData() {
        selectedAddress = arguments?.get("address") as ItemAddressBean?
        mViewModel.loadWeather(selectedAddress!!)
    }

    override fun initDataObserver() {
        // Each result is broadcast, stops the spinner, replaces weatherHomeBean and hands the
        // whole payload to the adapter before rows are rebound.
        mViewModel.totalData.observe(this) {
            EventBus.getDefault().post(WeatherTotalEvent(it))
            mDataBinding.refreshLayout.isRefreshing = false
            weatherHomeBean = it.weatherHomeBean
            if (!BuildFlags.isFlavorA()) {
                WeatherTextUtil.setSkyBackground(
                    mDataBinding.ivBgTop,
                    mDataBinding.ivBgTopImg,
                    weatherHomeBean.realtimeData.skycon
                )
            }
            // Other listeners learn which areaId finished loading.
            selectedAddress?.let { e -> EventBus.getDefault().post(LoadWeatherSuccessEvent(e.areaId)) }
            weatherAdapter?.setWeatherTotalData(it)
            // Members rebind everything. For non-members only the listed adapter indexes are
            // rebound; in the nine-item list, the ad indexes 1, 4 and 7 are not touched here.
            if (!ProjectConfig.config.isNotMember()) {
                weatherAdapter?.notifyDataSetChanged()
            } else {
                weatherAdapter?.let {
                    when {
                        BuildFlags.isFlavorA() -> {
                            it.notifyItemChanged(0)
                            it.notifyItemChanged(1)
                            it.notifyItemChanged(2)
                        }

                        BuildFlags.isFlavorB() -> {
                            it.notifyItemChanged(0)
                            it.notifyItemChanged(2)
                            it.notifyItemChanged(3)
                            it.notifyItemChanged(4)
                        }

                        else -> {
                            it.notifyItemChanged(0)
                            it.notifyItemChanged(2)
                            it.notifyItemChanged(3)
                            it.notifyItemChanged(5)
                            it.notifyItemChanged(6)
                            it.notifyItemChanged(8)
                        }
                    }
                }
            }
        }

        // The old pool is released and the pending stop removed before the new file replaces the
        // previous one for this area.
        mViewModel.audioData.observe(this) {
            soundPool?.release()
            //移除停止播放的回调
            handler.removeCallbacks(stopPlayRunnable)
            var fos: FileOutputStream? = null
            // 指定音频文件名或路径
            val filePath = buildAudioPath()
            //文件存在并且可以写入
            if (FileUtil.createOrExistsFile(filePath)) {
                fos = FileOutputStream(filePath)
            } else {
                LogUtil.e("create $filePath failed!")
            }
            // The response string is decoded to raw bytes and written unchanged as the mp3 file.
            val decodedAudioBytes = Base642.decode(it)
            fos?.write(decodedAudioBytes)
            fos?.close()
            prepareAudio()
        }
    }

    /**
     * 准备播放音频文件。
     */
    private fun prepareAudio() {
        // A fresh two-stream pool loads the bundled background music and the speech file;
        // MediaPlayer is used only to read the speech length in milliseconds for the stop timer.
        soundPool?.release()
        soundPool = SoundPool.Builder()
            .setMaxStreams(2)
            .build()
        val soundId1 = soundPool?.load(requireContext(), com.jallenia.base.R.raw.weatherbeijingmusic, 1)
        val soundId2 = soundPool?.load(buildAudioPath(), 1)
        val file = File(buildAudioPath())
        // Without the speech file there is no duration to measure, so no load listener is
        // installed and nothing plays.
        if (!file.exists()) return
        val mediaPlayer = MediaPlayer()
        mediaPlayer.setDataSource(buildAudioPath())
        mediaPlayer.prepare()
        val speechDuration = mediaPlayer.duration.toLong()
        mediaPlayer.release()
        var audioSuccessLoadCount = 0
        // The listener runs once per loaded sound and closes the loading dialog each time.
        soundPool?.setOnLoadCompleteListener { soundPool, _, status ->
            LoadingUtils.closeDialog()
            // SoundPool reports status 0 for a successful load; any other value shows the retry
            // toast.
            if (status == 0) {
                startAudioPulse()
                // 背景音乐和播报音频都加载完成后才开始播放
                if (++audioSuccessLoadCount == 2) {
                    soundId1?.let { soundId ->
                        firstSoundStreamId = soundPool.play(soundId, 0.6f, 0.6f, 1, 0, 1.0f)
                    }
                    soundId2?.let { soundId ->
                        secondSoundStreamId = soundPool.play(soundId, 1.0f, 1.0f, 1, 0, 1f)
                        // The stop timer follows the speech length only; the music stream is not
                        // stopped by it.
                        handler.postDelayed(stopPlayRunnable, speechDuration)
                    }
                }
            } else {
                ToastUtil.showShort("播放失败，请重试")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Nulling the pool makes later safe calls on it skip instead of touching a released pool.
        soundPool?.release()
        soundPool = null
    }

    /**
     * 播放音频时启动脉动动画。
     */
    private fun startAudioPulse() {
        // Does nothing until toggleWeatherAudio has supplied an icon view; the set is created on
        // first use and bound to that view.
        audioIconView?.run {
            val scaleAnim = pulseAnimator ?: run {
                // Scale shrinks 1 to 0.95 and alpha dips 1 to 0.8 twice within each 1000 ms cycle,
                // all three repeating without end until stopAudioAnimation.
                val scaleX = ObjectAnimator.ofFloat(this, "scaleX", 1f, 0.95f).apply {
                    repeatMode = ValueAnimator.RESTART
                    duration = 1000
                    repeatCount = ValueAnimator.INFINITE
                }
                val scaleY = ObjectAnimator.ofFloat(this, "scaleY", 1f, 0.95f).apply {
                    repeatMode = ValueAnimator.RESTART
                    duration = 1000
                    repeatCount = ValueAnimator.INFINITE
                }
                val alpha = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.8f, 1f, 0.8f).apply {
                    repeatMode = ValueAnimator.RESTART
                    repeatCount = ValueAnimator.INFINITE
                    duration = 1000
                }
                val animatorSet =
                    AnimatorSet().apply { playTogether(listOf(scaleX, alpha, scaleY)) }
                pulseAnimator = animatorSet
                animatorSet
            }
            scaleAnim.start()
        }
    }

    /**
     * 滚动到列表顶部。
     */
    fun scrollToTop() {
        mDataBinding.recyclerView.scrollToPosition(0)
    }

    /**
     * For non-members only adapter indexes 1, 4 and 7 are rebound, which in the nine-row list are
     * the rows the totalData observer leaves alone; members rebind every row.
     */
    fun refreshMemberItems() {
        if (ProjectConfig.config.isNotMember()) {
            weatherAdapter?.let {
                it.notifyItemChanged(1)
                it.notifyItemChanged(4)
                it.notifyItemChanged(7)
            }
        } else {
            weatherAdapter?.notifyDataSetChanged()
        }
    }

    override fun regEvent(): Boolean = true

    override fun getLayoutId(): Int = R.layout.fragment_weather

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeRemoveRed(event: RemoveRedEvent) {
        // Row 0 is rebound so it reflects the change announced by the event.
        weatherAdapter?.notifyItemChanged(0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doubleSignSuccessEvent(event: SignSuccessEvent) {
        // Rebinds row 0, as closeRemoveRed does.
        weatherAdapter?.notifyItemChanged(0)
    }

    fun restoreAdItems() {
        weatherAdapter?.hideAdContainers()
    }

    fun hideAdItems() {
        weatherAdapter?.showAdContainers()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdSwitchEvent(event: AdSwitchEvent) {
        // Flavor A ignores the event; otherwise isShow true calls the adapter's showAdContainers
        // through hideAdItems, and false calls hideAdContainers through restoreAdItems.
        if (BuildFlags.isFlavorA()) return
        if (event.isShow) {
            hideAdItems()
        } else {
            restoreAdItems()
        }
    }

    fun trackWeatherView(isSync: Boolean, callBack: () -> Unit) {
        if (::weatherHomeBean.isInitialized) {
            // Index 1 of the daily list is sent below, so fewer than two entries return without
            // caching or posting.
            if (weatherHomeBean.weatherDailyList.size < 2) return
            // The place is taken from the latest totalData, not from selectedAddress, and is
            // force-unwrapped.
            val address = mViewModel.totalData.value?.selectPlace!!
            LocationCache.addressBean = address
            LocationCache.realTimeBean = weatherHomeBean.realtimeData
            // In sync mode the callback runs first and the notification event follows 3000 ms
            // later; otherwise the event is posted at once.
            if (isSync) {
                callBack.invoke()
                mDataBinding.refreshLayout.postDelayed({
                    EventBus.getDefault().post(
                        SyncNotificationEvent(
                            weatherHomeBean.realtimeData,
                            weatherHomeBean.weatherDailyList[1],
                            true,
                            true
                        )
                    )
                }, 3000)
            } else {
                EventBus.getDefault().post(SyncNotificationEvent(weatherHomeBean.realtimeData, weatherHomeBean.weatherDailyList[1], true, true))
            }
        }
    }
}
