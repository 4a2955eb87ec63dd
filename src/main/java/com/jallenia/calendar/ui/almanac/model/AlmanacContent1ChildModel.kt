package com.jallenia.calendar.ui.almanac.model

import androidx.annotation.DrawableRes

/** One column of template 1: its icon and its entries. */
class AlmanacContent1ChildModel(@DrawableRes val icon: Int, val list: List<AlmanacContent1ChildListModel>)
