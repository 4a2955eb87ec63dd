package com.jallenia.calendar.ui.calendar.viewmodel

import com.jallenia.calendar.ui.calendar.adapter.SmartLotContentModel

/** A lot's reading: 吉凶, "【第X签】", the date line and its sections. */
data class SmartLotDetailsModel(
    val qian: String,
    val index: String,
    val date: String,
    val list: List<SmartLotContentModel>
)
