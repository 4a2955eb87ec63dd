package com.jallenia.calendar.ui.plan.viewmodel

/** The calendar tab reads the plans' day flags under this name. */
typealias PlanStorage = FlagStorage
