package com.jallenia.calendar.ui.almanac.model

import com.jallenia.calendar.util.AlmanacDictionary

/** The app's 宜忌 activity words and the old almanac's words, through AlmanacDictionary. */
internal object YiJiTerms {
    private val dictionary by lazy { AlmanacDictionary.instance() }

    /** The old almanac's word for an activity, e.g. 结婚 is 嫁娶; other words stay as they are. */
    fun oldTerm(word: String): String {
        val desc = dictionary[word] ?: return word
        return Regex("老黄历中\"([^\"]+)\"").find(desc)?.groupValues?.get(1) ?: word
    }

    /** What an activity (an app word or an old almanac word) means, without "name：", or "". */
    fun meaning(word: String): String {
        val desc = dictionary[word] ?: dictionary.values.firstOrNull { it.contains("\"$word\"") } ?: return ""
        return desc.substringAfter("：")
    }
}
