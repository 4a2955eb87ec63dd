package com.jallenia.calendar.view

/** The pages of a MyViewPager (the forty-day forecast pages): the pager library's adapter. */
typealias PagerAdapter = androidx.viewpager.widget.PagerAdapter
