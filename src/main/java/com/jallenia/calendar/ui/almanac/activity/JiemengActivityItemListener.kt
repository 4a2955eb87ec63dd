/*
 * Turns taps in the group list into navigation: a group tap opens JiemengGroupActivity with the
 * group's id and name, and a keyword tap logs an event and opens JiemengDetailActivity with the
 * keyword id.
 */
package com.jallenia.calendar.ui.almanac.activity

import android.content.Intent
import com.jallenia.base.data.model.JiemengGroup
import com.jallenia.base.data.model.JiemengKeyword
import com.jallenia.calendar.ui.almanac.adapter.JiemengGroupAdapter
import com.jallenia.calendar.util.EventTracker

/**
 * 解梦item点击
 */
class JiemengActivityItemListener(
    private val context: JiemengActivity,
    private val activity: JiemengActivity
) : JiemengGroupAdapter.OnGroupActionListener {

    override fun onGroupClick(item: JiemengGroup) {
        // JiemengActivity passes itself as both parameters, so one builds the intent and the same
        // activity starts it.
        val intent = Intent(context, JiemengGroupActivity::class.java)
        intent.putExtra("jiemengGroupId", item.id)
        intent.putExtra("jiemengGroupName", item.name)
        activity.startActivity(intent)
    }

    override fun onKeywordClick(item: JiemengKeyword) {
        EventTracker.trackEvent("calendar_olive_dream")
        val intent = Intent(context, JiemengDetailActivity::class.java)
        intent.putExtra("jiemengId", item.id)
        activity.startActivity(intent)
    }
}
