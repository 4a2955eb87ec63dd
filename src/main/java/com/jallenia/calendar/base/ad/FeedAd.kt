package com.jallenia.calendar.base.ad

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.jallenia.calendar.base.AdHelper

/** The calendar card's feed ad into [container]; it stays empty when the ad library fills none. */
fun FragmentActivity.loadAd(container: ViewGroup) = AdHelper.showFeedAd(this, container)
