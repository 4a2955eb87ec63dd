/*
 * Declares a view model that adds nothing to BaseViewModel.
 */
package com.jallenia.calendar.ui.plan.viewmodel

import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel

class CreateViewModel : BaseViewModel<BaseRepository<*>>()
