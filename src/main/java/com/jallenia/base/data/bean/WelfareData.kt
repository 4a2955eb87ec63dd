package com.jallenia.base.data.bean

/** A tool entry: its icon (resource id or address) and name, and what it opens. */
class WelfareData(var icon: Any? = null, var name: String = "", var url: String = "")
