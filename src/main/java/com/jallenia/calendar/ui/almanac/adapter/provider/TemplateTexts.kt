package com.jallenia.calendar.ui.almanac.adapter.provider

import android.text.SpannableStringBuilder
import com.jallenia.calendar.ui.almanac.model.AlmanacContent1ChildListModel

/** Entries one after another: each heading, then its explanation on the next line if any. */
internal fun entriesText(list: List<AlmanacContent1ChildListModel>): CharSequence {
    val text = SpannableStringBuilder()
    for (entry in list) {
        if (text.isNotEmpty()) text.append('\n')
        text.append(entry.title)
        if (entry.body.isNotEmpty()) text.append('\n').append(entry.body)
    }
    return text
}
