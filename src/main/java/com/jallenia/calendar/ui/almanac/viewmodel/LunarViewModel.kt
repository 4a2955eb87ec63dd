/*
 * Declares no members; it uses only what BaseViewModel provides.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel

class LunarViewModel : BaseViewModel<BaseRepository<*>>()
