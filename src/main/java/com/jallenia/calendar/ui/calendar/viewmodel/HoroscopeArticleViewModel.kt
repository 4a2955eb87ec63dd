package com.jallenia.calendar.ui.calendar.viewmodel

import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel

/** The article and lunar-birthday screens keep no state of their own. */
class HoroscopeArticleViewModel : BaseViewModel<BaseRepository<*>>()
