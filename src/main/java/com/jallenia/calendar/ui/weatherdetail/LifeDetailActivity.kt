/*
 * Shows the detail of one life index for a place, with the index chosen by the lifeIndexType
 * extra. initVar copies intent extras into fields, and loadData passes the code, coordinates and
 * type to the view model. The lifeDetail observer stores each emitted bean and redraws the screen
 * through bindViews, which fills the texts, toggles the extra weather block, sizes the item grid
 * by the number of items and picks the header icon and label from the type. A banner is shown only
 * to non-members, and onResume records lastResumeDate unless a re-splash is under way.
 */
package com.jallenia.calendar.ui.weatherdetail

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.cshzm.hchinesecalendar.R
import com.jallenia.ad.util.ReSplashHelper
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.bean.LifeIndexDetailBean
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.base.AdHelper
import com.jallenia.calendar.databinding.ActivityLifeDetailBinding
import com.jallenia.calendar.ui.weatherdetail.adapter.LifeItemAdapter
import com.jallenia.calendar.ui.weatherdetail.viewmodel.LifeDetailViewModel
import com.jallenia.calendar.util.DateUtils
import com.jallenia.calendar.util.WeatherTextUtil

class LifeDetailActivity : AdBaseActivity<LifeDetailViewModel, ActivityLifeDetailBinding>() {
    /**
     * Null until the view model first emits; bindViews does nothing while it is null.
     */
    private var detailBean: LifeIndexDetailBean? = null
    private lateinit var adapter: LifeItemAdapter
    /**
     * These start empty and are filled from the intent in initVar, so loadData and bindViews
     * depend on initVar having run first.
     */
    private var cityCode = ""
    private var lifeIndexType = ""
    private var lon = ""
    private var lat = ""
    private var temperature = ""
    private var areaName = ""


    @SuppressLint("SetTextI18n")
    private fun bindViews() {
        // The field is read once into a local, so the rest of the method works on one non-null
        // snapshot.
        val detailBean = detailBean ?: return
        mDataBinding.apply {
            briefText.text = detailBean.brief
            detailText.text = detailBean.detail
            titleText.text = detailBean.title
            tipsText.text = detailBean.tips
            temperatureText.text = temperature
            // Only the exact value 1 shows the block; 0 or any other value hides it with GONE, so
            // it takes no space in the layout.
            if (1 == detailBean.showYtWeather) {
                yLayout.visibility = View.VISIBLE
                ySkyconText.text = detailBean.ySkyconDesc
                yTempText.text = detailBean.yTemp
                tSkyconText.text = detailBean.tSkyconDesc
                tTempText.text = detailBean.tTemp
                WeatherTextUtil.setSkyconIcon(ivYDes, detailBean.ySkycon)
                WeatherTextUtil.setSkyconIcon(ivTDes, detailBean.tSkycon)
            } else {
                yLayout.visibility = View.GONE
            }

            // A new adapter is built on every emission, so each reload replaces the whole item
            // list.
            adapter = LifeItemAdapter(R.layout.item_life, detailBean.indexList)
            // Columns follow the item count: 4 items give a 2 by 2 grid and 1 item a single
            // column. Any other count, including 0, 2 or 5, gets three columns, so 6 items form
            // two rows of three.
            if (4 == detailBean.indexList.size) {
                recyclerView.layoutManager = GridLayoutManager(this@LifeDetailActivity, 2)
            } else if (1 == detailBean.indexList.size) {
                recyclerView.layoutManager = GridLayoutManager(this@LifeDetailActivity, 1)
            } else {
                recyclerView.layoutManager = GridLayoutManager(this@LifeDetailActivity, 3)
            }
            recyclerView.adapter = adapter

            // Each known type sets the icon and yields the label used in the header; an unknown
            // type leaves the icon as it was and gives an empty label.
            val descStr=when(lifeIndexType){
                "fishing" -> {
                    icon.setImageResource(R.drawable.icon_life_fishing)
                    "钓鱼"
                }
                "dressing"->{
                    icon.setImageResource(R.drawable.icon_life_dressing)
                    icon.setBackgroundResource(R.drawable.icon_life_dressing)
                    "穿衣"
                }
                "umbrella"->{
                    icon.setImageResource(R.drawable.icon_life_umbrella)
                    "带伞"
                }
                "travel"->{
                    icon.setImageResource(R.drawable.icon_life_travel)
                    "旅游"
                }
                "airing"->{
                    icon.setImageResource(R.drawable.icon_life_airing)
                    "晾晒"
                }
                "uv"->{
                    icon.setImageResource(R.drawable.icon_life_uv)
                    "紫外线"
                }
                "flu"->{
                    icon.setImageResource(R.drawable.icon_life_flu)
                    "感冒"
                }
                "morningSport"->{
                    icon.setImageResource(R.drawable.icon_life_morning_sport)
                    "晨练"
                }
                else->""
            }
            // A non-empty areaName takes precedence over the bean's cityName; when areaName is ""
            // the header starts with cityName instead.
            headerText.text="${if (0<areaName.length) areaName else detailBean.cityName}今天${descStr}指数"
        }

    }

    override fun initDataObserver() {
        mViewModel.lifeDetail.observe(this) {
            detailBean = it
            bindViews()
        }
    }

    override fun initVar() {
        areaName=intent.getStringExtra("areaName") ?: ""
        cityCode = intent.getStringExtra("code").toString()
        lon = intent.getStringExtra("lon").toString()
        lat = intent.getStringExtra("lat").toString()
        lifeIndexType = intent.getStringExtra("lifeIndexType").toString()
        temperature = intent.getStringExtra("tem").toString()
    }

    override fun initView() {
        mDataBinding.apply {
            // Non-members get the banner; for members the container is hidden.
            if (ProjectConfig.config.isNotMember) {
                adContainer.visibility = View.VISIBLE
                AdHelper.showBanner(
                    this@LifeDetailActivity, adContainer
                )
            } else {
                adContainer.visibility = View.GONE
            }
            backImage.setOnClickListener { finish() }
        }
    }

    override fun loadData() {
        mViewModel.loadLifeDetail(cityCode, lon, lat,lifeIndexType)
    }
    override fun onResume() {
        super.onResume()
        // During a re-splash the method returns before lastResumeDate is updated, so the previous
        // date is kept.
        if (ReSplashHelper.isReSplash()) {
            return
        }
        lastResumeDate = DateUtils.getToday()
    }

    override fun shouldShowCreateAd(): Boolean {
        return true
    }

    override fun getLayoutId() = R.layout.activity_life_detail

}
