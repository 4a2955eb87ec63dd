// Stand-in for ncalendar's Miui10Calendar (com.necer.calendar): the month calendar of the calendar screens (a BaseCalendar).
package com.necer.calendar

import android.content.Context
import android.util.AttributeSet

class Miui10Calendar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseCalendar(context, attrs)
