package com.jallenia.calendar.ui.calendar.viewmodel

import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel

/** The old-almanac screens compute their pages locally and keep no state here. */
class OldAlmanacViewModel : BaseViewModel<BaseRepository<*>>()
