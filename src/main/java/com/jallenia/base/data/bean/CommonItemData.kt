package com.jallenia.base.data.bean

/** A titled group of entries. */
class CommonItemData<T>(var title: String = "", var list: MutableList<T> = arrayListOf())
