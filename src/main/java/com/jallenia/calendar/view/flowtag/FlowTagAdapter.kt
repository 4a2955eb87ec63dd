/*
 * Supplies one rounded TextView per item, showing the item's toString(), to a list-style host such
 * as FlowTagLayout. The setData method replaces the item list and notifies observers, which is the
 * point where FlowTagLayout rebuilds its rows.
 */
package com.jallenia.calendar.view.flowtag

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

/** The tags of a FlowTagLayout: one rounded label per item, showing the item's text. */
class FlowTagAdapter<T>(private val context: Context) : BaseAdapter() {
    private val data = ArrayList<T>()

    /**
     * The list is copied, so later changes to the caller's list do not show here. A null list
     * clears the tags.
     */
    fun setData(list: List<T>?) {
        data.clear()
        if (list != null) data.addAll(list)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = data.size

    override fun getItem(position: Int): T = data[position]

    /**
     * The ids are positions, so they change whenever the data is replaced.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val density = context.resources.displayMetrics.density
        // A convertView is reused only when it is a TextView. FlowTagLayout always passes null, so
        // there every tag is newly built.
        val tv = convertView as? TextView ?: TextView(context).apply {
            setPadding((10 * density).toInt(), (4 * density).toInt(), (10 * density).toInt(), (4 * density).toInt())
            setTextColor(Color.parseColor("#333333"))
            textSize = 14f
            background = GradientDrawable().apply { setColor(Color.parseColor("#F5F0E6")); cornerRadius = 12 * density }
        }
        tv.text = getItem(position).toString()
        return tv
    }
}
