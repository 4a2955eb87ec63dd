// Stand-in for the WheelView library's WheelView (com.wx.wheelview.widget): a wheel of text options that reports the option it stops on.
package com.wx.wheelview.widget

import android.content.Context
import android.util.AttributeSet
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter

open class WheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.contrarywind.view.WheelView(context, attrs) {
    private var data: List<Any?> = emptyList()

    fun interface OnOptionSelectedListener {
        fun onOptionSelected(position: Int, item: Any?)
    }

    fun setData(data: List<Any?>) {
        this.data = data
        setAdapter(ArrayWheelAdapter(data))
    }

    fun setDefaultPosition(position: Int) {
        setCurrentItem(position)
    }

    fun setOnOptionSelectedListener(listener: OnOptionSelectedListener?) {
        setOnItemSelectedListener { index -> listener?.onOptionSelected(index, data.getOrNull(index)) }
    }
}
