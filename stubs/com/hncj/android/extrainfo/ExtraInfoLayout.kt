// Stand-in for com.hncj.android.extrainfo's ExtraInfoLayout: the box on the my/about/settings screens that ExtraInfoLoader fills.
package com.hncj.android.extrainfo

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class ExtraInfoLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }
}
