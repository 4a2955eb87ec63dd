/*
 * Builds a ViewPager page for each list of LunarDate, each page being a seven-column grid driven
 * by its own FortyWeatherAdapter. setData stores the pages. instantiateItem inflates a page, fills
 * it with the list at the same position, attaches it and posts the page adapter on the default
 * EventBus. The inflated view doubles as the page key, which destroyItem and isViewFromObject both
 * rely on.
 */
package com.jallenia.calendar.ui.weatherdetail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.data.model.LunarDate
import org.greenrobot.eventbus.EventBus

/**
 * 40天天气界面的pagerAdapter
 */
class ForecastPagerAdapter : PagerAdapter() {
    /**
     * One element per page, indexed by pager position, so getCount is simply this list's size.
     */
    private var dataPages = ArrayList<List<LunarDate>>()
    private var listener: PagerPageListener? = null

    interface PagerPageListener
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view: View =
            LayoutInflater.from(container.context).inflate(R.layout.item_forty_view, null)
        val recyclerView: RecyclerView = view.findViewById(R.id.recycle_date)
        // Seven columns lay the page's dates out seven to a row.
        recyclerView.layoutManager = GridLayoutManager(container.context, 7)
        val fortyWeatherAdapter =
            FortyWeatherAdapter(
                    arrayListOf()
            )
        // Replaces the empty starting list with the dates for this position; position stays below
        // getCount, so the index is in range.
        fortyWeatherAdapter.setList(dataPages[position])
        recyclerView.adapter = fortyWeatherAdapter
        // PagerAdapter expects instantiateItem to attach the page to the container itself.
        container.addView(view)
        // The activity collects the page adapters so that a day selection redraws every page.
        EventBus.getDefault().post(fortyWeatherAdapter)
        // The returned view is the page key, so isViewFromObject can match by equality and
        // destroyItem can cast it back to View.
        return view
    }

    override fun isViewFromObject(view: View, data: Any): Boolean {
        return (view == data)
    }

    override fun getCount(): Int {
        return dataPages.size

    }

    fun setData(dataList: java.util.ArrayList<List<LunarDate>>) {
        // Keeps the caller's list rather than a copy, so later changes to it change what getCount
        // and instantiateItem see.
        dataPages = dataList;
    }

    fun setListener(listener: PagerPageListener) {
        this.listener = listener

    }

}
