// Stand-in for Android-PickerView's ArrayWheelAdapter (com.bigkoo.pickerview.adapter): a wheel over a list.
package com.bigkoo.pickerview.adapter

import com.contrarywind.adapter.WheelAdapter

open class ArrayWheelAdapter<T>(private val items: List<T>) : WheelAdapter<T> {
    override fun getItemsCount(): Int = items.size
    override fun getItem(index: Int): T = items[index]
    override fun indexOf(o: T): Int = items.indexOf(o)
}
