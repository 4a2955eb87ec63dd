/*
 * Turns lunar-java's Lunar for one Date into the values the calendar screens read. These are the
 * lunar and solar date, 干支 stems and branches, 宜 and 忌, zodiac, the day's gods and directions,
 * 彭祖百忌 and the 二十八宿. Every accessor calls an inherited Lunar getter, and several names give the
 * same value. The nested SolarDate copies the matching solar date so that it can offer its own
 * accessors and a Calendar at the day's start.
 */
package unnamed;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The app's lunar day: lunar-java's Lunar with the names that the screens call, both as
 * properties (getX) and as plain calls (x()).
 */
public class LunarDate2 extends Lunar {

    /**
     * Delegates to the Date constructor with the current moment.
     */
    public LunarDate2() {
        this(new Date());
    }

    public LunarDate2(Date date) {
        super(date);
    }

    public static LunarDate2 fromDate(Date date) {
        return new LunarDate2(date);
    }

    public static LunarDate2 of(Date date) {
        return new LunarDate2(date);
    }

    /** The solar date with the app's own accessors. */
    public static class SolarDate extends Solar {
        /**
         * Copies the year, month, day and time fields into a new Solar, so the app's accessors
         * live on this subclass.
         */
        public SolarDate(Solar s) {
            super(s.getYear(), s.getMonth(), s.getDay(), s.getHour(), s.getMinute(), s.getSecond());
        }

        public int year() { return getYear(); }

        public int month() { return getMonth(); }

        public int day() { return getDay(); }

        public String getConstellationName() { return getXingZuo(); }

        /**
         * clear() zeroes every field first, so no hour, minute, second or millisecond of the
         * current time is left over. Calendar months are 0-based, so lunar-java's month 3 becomes
         * index 2. Each call builds a new instance.
         */
        public Calendar getCalendar() {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(getYear(), getMonth() - 1, getDay()); // the day's start
            return c;
        }

        public Calendar calendar() { return getCalendar(); }
    }

    public SolarDate getSolarDate() { return new SolarDate(getSolar()); }

    public SolarDate solarDate() { return getSolarDate(); }

    /**
     * toYmd gives the solar date as year-month-day digits joined by hyphens.
     */
    public String getSolarString() { return getSolar().toYmd(); }

    /**
     * This is the library's own text form of the lunar date.
     */
    public String getLunarString() { return toString(); }

    // lunar year number; month and day in Chinese (闰 marks a leap month)
    public int getLunarYear() { return getYear(); }

    public String getLunarMonth() { return getMonthInChinese(); }

    public String lunarMonth() { return getLunarMonth(); }

    public String getLunarDay() { return getDayInChinese(); }

    public String lunarDay() { return getLunarDay(); }

    public int yearValue() { return getYear(); }

    /**
     * lunar-java gives a leap month a negative number, so leap month 4 (-4) comes back as 4. The
     * leap flag is dropped here and in getMonthIndex.
     */
    public int monthValue() { return Math.abs(getMonth()); }

    public int dayValue() { return getDay(); }

    public int hourValue() { return getHour(); }

    // picker indexes: lunar year, month 1..12, day 0..29
    public int getYearIndex() { return getYear(); }

    public int getMonthIndex() { return Math.abs(getMonth()); }

    /**
     * Lunar day 1 maps to index 0 and day 30 to index 29, matching the zero-based day picker. The
     * month index stays 1-based.
     */
    public int getDayIndex() { return getDay() - 1; }

    /**
     * getGanzhi gives the year's 干支, while getGanZhi with a capital Z below gives the day's. The
     * two names differ only in case.
     */
    public String getGanzhi() { return getYearInGanZhi(); }

    public String getGanZhi() { return getDayInGanZhi(); }

    public List<String> getYi() { return getDayYi(); }

    public List<String> getJi() { return getDayJi(); }

    public List<String> dayYi() { return getDayYi(); }

    public List<String> dayJi() { return getDayJi(); }

    public String jieQi() { return getJieQi(); }

    public String yearGan() { return getYearGan(); }

    public String yearZhi() { return getYearZhi(); }

    public String monthGan() { return getMonthGan(); }

    public String monthZhi() { return getMonthZhi(); }

    public String dayGan() { return getDayGan(); }

    public String dayZhi() { return getDayZhi(); }

    public String getGanOfYear() { return getYearGan(); }

    public String getZhiOfYear() { return getYearZhi(); }

    public String getGanOfMonth() { return getMonthGan(); }

    public String getZhiOfMonth() { return getMonthZhi(); }

    public String getGanOfDay() { return getDayGan(); }

    public String getZhiOfDay() { return getDayZhi(); }

    public String getZodiac() { return getYearShengXiao(); }

    public String zodiac() { return getZodiac(); }

    public String getWeekText() { return getWeekInChinese(); }

    public String weekDay() { return getWeekInChinese(); }

    /**
     * Gives the library's weekday number rather than the Chinese text that getWeekText gives.
     */
    public int getWeekIndex() { return getWeek(); }

    public String getZhiShen() { return getDayTianShen(); }

    public String zhiShen() { return getZhiShen(); }

    public String getJianChu() { return getZhiXing(); }

    public String zhiXing() { return getZhiXing(); }

    /**
     * Despite the name, this gives the day's 纳音 from getDayNaYin.
     */
    public String getWuXing() { return getDayNaYin(); }

    public String wuXing() { return getWuXing(); }

    public String getTaiShen() { return getDayPositionTai(); }

    public String taiShen() { return getTaiShen(); }

    /**
     * Gives the day's 煞 direction from getDaySha, the same value as sha().
     */
    public String getShenDirection() { return getDaySha(); }

    public String sha() { return getDaySha(); }

    public String chongGan() { return getDayChongGan(); }

    public String chongZhi() { return getDayChong(); }

    public List<String> dayJiShen() { return getDayJiShen(); }

    public List<String> dayXiongSha() { return getDayXiongSha(); }

    public String pengZuGan() { return getPengZuGan(); }

    public String pengZuZhi() { return getPengZuZhi(); }

    /**
     * Joins the stem line and the branch line of 彭祖百忌 with a single space.
     */
    public String getPengZu() { return getPengZuGan() + " " + getPengZuZhi(); }

    // 二十八宿 as head (宿), element (七政) and animal, e.g. 角 木 蛟
    public String getXiuElement() { return getZheng(); }

    public String getXiuAnimal() { return getAnimal(); }

    /**
     * This gives the animal, the same as getXiuAnimal and xiuTail; only xiuHead gives the 宿
     * itself.
     */
    public String getXiuName() { return getAnimal(); }

    public String xiuHead() { return getXiu(); }

    public String xiuMiddle() { return getZheng(); }

    public String xiuTail() { return getAnimal(); }
}
