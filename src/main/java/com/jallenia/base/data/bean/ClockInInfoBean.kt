package com.jallenia.base.data.bean

/** The clock-in state: the slot now open (1 morning, 2 sleep), whether it can be taken now. */
class ClockInInfoBean {
    /** 1 when a clock-in can be made now */
    var access: Int = 0
    var currentClockInType: Int = 0
    /** 0 in the regular window, 1 in the make-up window */
    var isOvertime: Int = 0
    /** seconds until the next slot opens */
    var timeSlot: Int = 0
    /** days clocked in, per type */
    var morningDays: Int = 0
    var sleepDays: Int = 0
}
