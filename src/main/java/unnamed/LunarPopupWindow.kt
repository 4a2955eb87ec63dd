/*
 * Builds a wrap-sized popup whose only content is a padded TextView. The first line holds the
 * lunar month and day. The second holds the year, month and day 干支 and the zodiac, all read once
 * from LunarDate2.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import java.util.Date

/**
 * The home calendar's lunar note: today's lunar date, its 干支 and zodiac, shown under the arrow.
 */
class LunarPopupWindow(context: Context) : PopupWindow(
    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
) {
    init {
        // The date is read once at construction, so a popup kept past midnight still shows the
        // earlier day.
        val lunar = LunarDate2.of(Date())
        contentView = TextView(context).apply {
            setPadding(24, 16, 24, 16)
            setTextColor(Color.parseColor("#333333"))
            text = "农历${lunar.lunarMonth}月${lunar.lunarDay}\n" +
                    "${lunar.ganOfYear}${lunar.zhiOfYear}年 ${lunar.ganOfMonth}${lunar.zhiOfMonth}月 " +
                    "${lunar.ganOfDay}${lunar.zhiOfDay}日 属${lunar.zodiac}"
        }
        // The background, together with the outside-touch and focus settings, lets a tap outside
        // or the Back key dismiss the popup.
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
        isOutsideTouchable = true
        isFocusable = true
    }
}
