/*
 * Captures the generic List<FlagEntity> type so Gson can rebuild stored flag lists.
 */
package com.jallenia.calendar.ui.plan.viewmodel

import com.google.gson.reflect.TypeToken
import unnamed.FlagEntity

class FlagListTypeToken : TypeToken<List<FlagEntity>>()
