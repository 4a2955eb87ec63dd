// Stand-in for the ad library's colour helper (com.jallenia.ad.rewardvideo.toColor).
package com.jallenia.ad.rewardvideo

import android.graphics.Color

/** "#RRGGBB" or "#AARRGGBB" to a colour int. */
fun String.toColor(): Int = Color.parseColor(this)
