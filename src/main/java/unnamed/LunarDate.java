/*
 * Adds two things on top of the app's lunar day, LunarDate2. Wrappers for the 数九 and 三伏 periods
 * expose lunar-java's ShuJiu and Fu results through name() and dayIndex(). The day's Chinese names
 * and its 干支 stems and branches are also exposed under plain accessor names. Each accessor calls
 * straight through to an inherited Lunar getter, so its value matches LunarDate2's for the same
 * date.
 */
package unnamed;

import com.nlf.calendar.Fu;
import com.nlf.calendar.ShuJiu;

import java.util.Date;

/**
 * The calendar card's name for the lunar day: LunarDate2 under the names its callers use.
 */
public class LunarDate extends LunarDate2 {

    /**
     * This goes through LunarDate2's no-argument constructor, which builds the day from the
     * current moment.
     */
    public LunarDate() {
        super();
    }

    public LunarDate(Date date) {
        super(date);
    }

    public static LunarDate fromDate(Date date) {
        return new LunarDate(date);
    }

    /** 数九 (or a null outside it), with its name and day number. */
    public static class NamedPeriod extends ShuJiu {
        /**
         * Copies the library result's name and index into a new object rather than keeping that
         * instance.
         */
        NamedPeriod(ShuJiu s) {
            super(s.getName(), s.getIndex());
        }

        public String name() { return getName(); }

        public int dayIndex() { return getIndex(); }
    }

    /** 三伏 (or a null outside it); its text is the period's name. */
    public static class SeasonPeriod extends Fu {
        SeasonPeriod(Fu f) {
            super(f.getName(), f.getIndex());
        }

        public int dayIndex() { return getIndex(); }
    }

    /**
     * Gives null when the day falls outside 数九; otherwise it makes a fresh wrapper on each call.
     */
    public NamedPeriod namedPeriod() {
        ShuJiu s = getShuJiu();
        return s == null ? null : new NamedPeriod(s);
    }

    /**
     * Gives null outside 三伏, the same way namedPeriod does for 数九.
     */
    public SeasonPeriod seasonPeriod() {
        Fu f = getFu();
        return f == null ? null : new SeasonPeriod(f);
    }

    public String lunarMonthName() { return getMonthInChinese(); }

    public String lunarDayName() { return getDayInChinese(); }

    public String fullText() { return toFullString(); }

    public String weekName() { return getWeekInChinese(); }

    public String yearCycleName() { return getYearInGanZhi(); }

    public String monthCycleName() { return getMonthInGanZhi(); }

    public String dayCycleName() { return getDayInGanZhi(); }

    public String zodiacAnimal() { return getYearShengXiao(); }

    public String yearStem() { return getYearGan(); }

    public String yearBranch() { return getYearZhi(); }

    public String monthStem() { return getMonthGan(); }

    public String monthBranch() { return getMonthZhi(); }

    public String dayStem() { return getDayGan(); }

    public String dayBranch() { return getDayZhi(); }

    /**
     * These three give the same values as the accessors above, but as getters, so Kotlin callers
     * can read them as yearText, monthText and dayText.
     */
    public String getYearText() { return getYearInChinese(); }

    public String getMonthText() { return getMonthInChinese(); }

    public String getDayText() { return getDayInChinese(); }
}
