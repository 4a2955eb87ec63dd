package com.jallenia.calendar.ui.plan.viewmodel

import unnamed.FlagEntity
import unnamed.JsonTypeToken

/**
 * This subclass keeps the generic List<FlagEntity> type for the fromJson call in getList.
 */
class FlagListTypeToken : JsonTypeToken<List<FlagEntity>>()
