// Stand-in for Android-PickerView's OptionsPickerBuilder (com.bigkoo.pickerview.builder): collects a one-list picker's options, build() makes it.
package com.bigkoo.pickerview.builder

import android.content.Context
import android.view.ViewGroup
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView

class OptionsPickerBuilder(val context: Context, val optionsSelectListener: OnOptionsSelectListener) {
    var titleText: String? = null; private set
    var bgColor = 0; private set
    var titleColor = 0xFF000000.toInt(); private set
    var dividerColor = 0xFFE5E5E5.toInt(); private set
    var textColorCenter = 0xFF333333.toInt(); private set
    var titleSize = 18; private set
    var contentTextSize = 18; private set
    var subCalSize = 17; private set
    var decorView: ViewGroup? = null; private set
    var submitColor = 0xFF057DFF.toInt(); private set
    var cancelColor = 0xFF057DFF.toInt(); private set

    fun setTitleText(text: String?) = apply { titleText = text }
    fun setBgColor(color: Int) = apply { bgColor = color }
    fun setTitleColor(color: Int) = apply { titleColor = color }
    fun setDividerColor(color: Int) = apply { dividerColor = color }
    fun setTextColorCenter(color: Int) = apply { textColorCenter = color }
    fun setTitleSize(size: Int) = apply { titleSize = size }
    fun setContentTextSize(size: Int) = apply { contentTextSize = size }
    fun setSubCalSize(size: Int) = apply { subCalSize = size }
    fun setDecorView(decorView: ViewGroup?) = apply { this.decorView = decorView }
    fun setSubmitColor(color: Int) = apply { submitColor = color }
    fun setCancelColor(color: Int) = apply { cancelColor = color }
    fun <T> build(): OptionsPickerView<T> = OptionsPickerView(this)
}
