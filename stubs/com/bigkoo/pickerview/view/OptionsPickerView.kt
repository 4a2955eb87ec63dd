// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview.view): one wheel of options; returnData() reports the picked index.
package com.bigkoo.pickerview.view

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.contrarywind.view.WheelView

class OptionsPickerView<T>(private val o: OptionsPickerBuilder) : BasePickerView(o.context, o.decorView, o.bgColor) {
    private val wheel = WheelView(context).apply {
        setTextColorCenter(o.textColorCenter)
        setDividerColor(o.dividerColor)
        setTextSize(o.contentTextSize.toFloat())
    }

    init {
        addTitleBar(o.titleText, o.cancelColor, o.submitColor, o.titleColor, o.titleSize, o.subCalSize)
        content.addView(wheel)
    }

    fun setPicker(options1Items: List<T>) {
        wheel.setAdapter(ArrayWheelAdapter(options1Items))
        wheel.setCurrentItem(0)
    }

    override fun returnData() {
        o.optionsSelectListener.onOptionsSelect(wheel.getCurrentItem(), 0, 0, null)
    }
}
