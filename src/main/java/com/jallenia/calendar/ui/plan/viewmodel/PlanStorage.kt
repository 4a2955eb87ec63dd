package com.jallenia.calendar.ui.plan.viewmodel

/** The calendar tab reads the day flags of PlansFlagActivity under this name. */
typealias PlanStorage = FlagStorage
