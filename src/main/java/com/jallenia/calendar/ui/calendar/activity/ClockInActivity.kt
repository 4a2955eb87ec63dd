/*
 * Shows the user's daily clock-in card and keeps it in step with the view model. Each LiveData
 * emission stores a ClockInInfoBean in clockInInfo and calls updateView. updateView picks night or
 * morning styling from currentClockInType, then either labels the button for submission or starts
 * a one-second countdown. Data is requested on every onResume and again when a countdown passes
 * zero, so updateView can run many times. Each run cancels the previous Timer through
 * stopCountdown before it may schedule a new one, and onDestroy cancels whatever is still running.
 */
package com.jallenia.calendar.ui.calendar.activity

import android.annotation.SuppressLint
import android.view.View

import androidx.lifecycle.Observer

import com.cshzm.hchinesecalendar.R
import com.jallenia.base.data.bean.ClockInInfoBean
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.ActivityClockInBinding
import com.jallenia.calendar.ui.calendar.viewmodel.ClockInViewModel
import com.jallenia.calendar.util.setDebouncedClickListener
import com.jallenia.calendar.util.DateUtils
import unnamed.BuildFlags

import java.util.Timer
import java.util.TimerTask

/**
 * 打卡页面
 */
class ClockInActivity : AdBaseActivity<ClockInViewModel,ActivityClockInBinding>() {

    /**
     * The task and the timer that runs it are always set and cleared together, by updateView and
     * stopCountdown.
     */
    private var timerTask: TimerTask? = null
    private var timer: Timer? = null
    /**
     * This is the latest bean from the observer. While it is null, the button click and updateView
     * do nothing.
     */
    private var clockInInfo : ClockInInfoBean? = null

    override fun getLayoutId()=R.layout.activity_clock_in

    override fun initView() {
        mDataBinding.tvNickname.text=UserInfoManager.getNickname()
        mDataBinding.tvDay.text= DateUtils.getTodayDayOfMonth().toString()
        mDataBinding.tvYearMonth.text= DateUtils.getYearMonth()

        initListener()
    }

    override fun initDataObserver() {
        // Each emission replaces the stored bean and restyles the whole card.
        mViewModel.clockInInfoLiveData().observe(this, Observer {
            clockInInfo=it
            updateView()
        })
    }

    override fun onResume() {
        super.onResume()
        // The card is refetched every time the activity returns to the foreground, so it reflects
        // the current time slot.
        loadClockInData()
    }

    private fun initListener(){
        mDataBinding.ivBack.setDebouncedClickListener {
            finish()
        }

        // Submission happens only while the latest bean has access 1, which is the same case where
        // updateView labels the button 打卡 or 补卡. Any other value makes the click do nothing.
        mDataBinding.rlButton.setDebouncedClickListener {
            clockInInfo?.let {
                if (it.access==1){
                    mViewModel.submitClockIn()
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateView(){
        clockInInfo?.let { bean->
            mDataBinding.clockInLayout.visibility=View.VISIBLE

            // Type 2 selects the night style and type 1 the morning style. A non-zero isOvertime
            // picks the make-up text. Any other type leaves the previous styling and only updates
            // the button.
            if (bean.currentClockInType==2){
                if (bean.isOvertime==0){
                    mDataBinding.tvTitle.text= "早睡打卡"
                    mDataBinding.tvTime.text="早睡打卡 20:00-23:00"
                }else{
                    mDataBinding.tvTitle.text= "早睡补卡"
                    mDataBinding.tvTime.text="早睡补卡 23:00-06:00"
                }

                mDataBinding.ivImage.setImageResource(R.drawable.img_clockin_night)
                // The BuildFlags checks run in order and the first true one wins. If neither is
                // true, a plain colour background is used.
                if (BuildFlags.useBgDrawable()) {
                    mDataBinding.clockInLayout.background = resources.getDrawable(R.drawable.img_clockin_night_bg_icon)
                }else if (BuildFlags.useBgResource()){
                    mDataBinding.clockInLayout.setBackgroundResource(R.drawable.icon_clockin_night_bg)
                }else{
                    mDataBinding.clockInLayout.setBackgroundResource(R.color.c6786A6)
                }
                mDataBinding.tvTime.setTextColor(resources.getColor(R.color.cc3ccee))

                mDataBinding.layoutSleepTip.visibility=View.VISIBLE
                mDataBinding.layoutMorningTip.visibility=View.GONE
                mDataBinding.tvTip.text="再忙也要记得早睡哦"
                mDataBinding.rlCenter.setBackgroundResource(R.drawable.bg_clockin_center_night)
                mDataBinding.ivGreeting.setImageResource(R.drawable.icon_clockin_goodnight)

            }else if (bean.currentClockInType==1){
                if (bean.isOvertime==0){
                    mDataBinding.tvTitle.text= "早起打卡"
                    mDataBinding.tvTime.text="早起打卡 06:00-09:00"
                }else{
                    mDataBinding.tvTitle.text= "早起补卡"
                    mDataBinding.tvTime.text="早起补卡 09:00-20:00"
                }
                mDataBinding.ivImage.setImageResource(R.drawable.img_clockin_morning)
                if (BuildFlags.useBgDrawable()) {
                    mDataBinding.clockInLayout.background = resources.getDrawable(R.drawable.img_clockin_morning_bg_icon)
                }else if (BuildFlags.useBgResource()){
                    mDataBinding.clockInLayout.setBackgroundResource(R.drawable.icon_clockin_morning_bg)
                }else{
                    mDataBinding.clockInLayout.setBackgroundResource(R.color.c9ED1DF)
                }
                mDataBinding.tvTime.setTextColor(resources.getColor(com.jallenia.ad.R.color.white))

                mDataBinding.layoutSleepTip.visibility=View.GONE
                mDataBinding.layoutMorningTip.visibility=View.VISIBLE
                mDataBinding.tvTip.text="真开心又在清晨遇见你"
                mDataBinding.rlCenter.setBackgroundResource(R.drawable.bg_clockin_center_morning)
                mDataBinding.ivGreeting.setImageResource(R.drawable.icon_clockin_goodmorning)
            }

            // The old countdown is cancelled first, so a timer started from an earlier bean cannot
            // keep writing to the button.
            stopCountdown()
            if(bean.access==1){
                if (bean.isOvertime==0){
                    mDataBinding.tvButton.text="打卡"
                }else{
                    mDataBinding.tvButton.text="补卡"
                }
            }else{
                // TimerTask.run executes on the Timer's own thread, so each tick posts its view
                // updates through tvButton to the UI thread.
                timerTask= object : TimerTask(){
                    override fun run() {
                        mDataBinding.tvButton.post {
                            if (bean.currentClockInType==2){
                                mDataBinding.tvButton.text="距离早起打卡 ${formatTime(bean.timeSlot)}"
                            }else{
                                mDataBinding.tvButton.text="距离早睡打卡 ${formatTime(bean.timeSlot)}"
                            }

                            // The countdown lives in the bean's own timeSlot field. Starting from
                            // 2, it shows 00:00:02, 00:00:01 and 00:00:00. On the next decrement
                            // it reaches -1, which stops the timer and triggers a reload.
                            bean.timeSlot--
                            if (bean.timeSlot<0){
                                stopCountdown()
                                loadClockInData()
                            }
                        }
                    }
                }
                timer= Timer()
                // A delay of 0 puts the first text on screen at once, and ticks then follow every
                // 1000 ms.
                timer?.schedule(timerTask,0,1000)
            }
        }
    }

    /**
     * 获取打卡相关数据
     */
    private fun loadClockInData(){
        mViewModel.loadClockInInfo()
    }

    /**
     * Converts seconds to HH:MM:SS, padding each part to two digits. For example, 3725 gives 1
     * hour, 62 % 60 = 2 minutes and 5 seconds, so "01:02:05". Hours of 100 or more keep all their
     * digits.
     */
    private fun formatTime(time: Int): String {
        val h = (time / (60 * 60)).toString()
        val m = ((time / 60) % 60).toString()
        val s = (time % 60).toString()
        return (if (h.length == 1) "0$h" else h)+ ":" + (if (m.length == 1) "0$m" else m)+ ":" + if (s.length == 1) "0$s" else s
    }

    /**
     * Both calls use ?., so this is fine to call when no countdown exists. Clearing the fields
     * lets updateView start a fresh pair.
     */
    private fun stopCountdown() {
        timerTask?.cancel()
        timer?.cancel()
        timer = null
        timerTask = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops the timer thread from posting to views after the activity is gone.
        stopCountdown()
    }
}
