/*
 * Nested holders mirror the shape of a horoscope reading. Every field is nullable and null by
 * default, so a reading fills only the blocks its period has, and readers must check each level
 * for null before use.
 */
package com.jallenia.base.data.bean

/** A horoscope reading: day/week/month blocks, or point/luck for the year. */
class HoroscopeBean {
    var day: Day? = null
    var week: Week? = null
    var month: Month? = null
    var point: YearPoints? = null
    var luck: Luck? = null

    /**
     * Scores shared by the day, week and month blocks.
     */
    class Points {
        var all: String? = null
        var love: String? = null
        var fortune: String? = null
        var career: String? = null
        var health: String? = null
    }

    class Day {
        var points: Points? = null
        var luckly_color: String? = null
        var friends: String? = null
        var numbers: String? = null
        var contents: DayContents? = null
    }

    class DayContents {
        var all: String? = null
        var love: String? = null
        var career: String? = null
        var fortune: String? = null
    }

    /**
     * Like Day, but colors replaces luckly_color and its contents use WeekContents.
     */
    class Week {
        var points: Points? = null
        var colors: String? = null
        var friends: String? = null
        var numbers: String? = null
        var contents: WeekContents? = null
    }

    class WeekContents {
        var all: String? = null
        /**
         * Here love is an object wrapping desc, not plain text as in DayContents.
         */
        var love: Desc? = null
        var career: String? = null
        var fortune: String? = null
    }

    class Desc {
        var desc: String? = null
    }

    class Month {
        var points: Points? = null
        var direction: String? = null
        var advantage: String? = null
        var faults: String? = null
        var contents: MonthContents? = null
    }

    /**
     * Love and career split by the reader's situation; all and fortune stay plain text.
     */
    class MonthContents {
        var all: String? = null
        var love: MonthLove? = null
        var career: MonthCareer? = null
        var fortune: String? = null
    }

    class MonthLove {
        var has_lover: String? = null
        var no_lover: String? = null
    }

    class MonthCareer {
        var employee: String? = null
        var student: String? = null
    }

    /**
     * Year scores use money and work where Points has fortune and career, and carry no health.
     */
    class YearPoints {
        var all: String? = null
        var love: String? = null
        var money: String? = null
        var work: String? = null
    }

    /**
     * The year's blocks; all and advice each wrap a single text.
     */
    class Luck {
        var all: LuckAll? = null
        var advice: LuckAdvice? = null
        var content: LuckContent? = null
    }

    class LuckAll {
        var month: String? = null
    }

    class LuckAdvice {
        var color: String? = null
    }

    class LuckContent {
        var all: String? = null
        var love: String? = null
        var work: String? = null
        var school: String? = null
        var money: String? = null
    }
}
