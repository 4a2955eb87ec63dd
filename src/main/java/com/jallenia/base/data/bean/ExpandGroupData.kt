package com.jallenia.base.data.bean

/** A titled group header with its icon. */
class ExpandGroupData(var title: String, var iconRes: Int)
