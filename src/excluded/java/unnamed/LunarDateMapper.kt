package unnamed

import com.jallenia.tools.model.LunarDate
import java.util.Date

private const val MILLIS_PER_DAY = (24 * 60 * 60 * 1000).toLong()



object LunarDateMapper {

    // 自 1970-01-01 (UTC) 起的天数，从 1 开始
    fun toDayNumber(date: Date): Int {
        // Example: 86,400,000 ms gives 1 + 1 = 2. Division truncates toward zero, so the last
        // pre-1970 day also gives 1.
        return (date.time / MILLIS_PER_DAY).toInt() + 1
            }

    fun toLunarDate(lunar: Lunar): LunarDate {
        val mLunarDate = LunarDate()
        val solar: Solar = lunar.bnrrter()
        // The id comes from the solar date, so one date yields one id.
        mLunarDate.id =toDayNumber(DateUtil.parseDate(solar.toYmd())) // 唯一ID
        mLunarDate.year = solar.throw__2().toString()
        // Pads to two digits: 3 becomes "03", 11 stays "11".
        mLunarDate.month = if (solar.catch__2() > 9) solar.catch__2().toString() else "0" + solar.catch__2() // 公历月
        mLunarDate.day = if (solar.try__2() > 9) solar.try__2().toString() else "0" + solar.try__2() // 公历天
        mLunarDate.week = solar.final__2()
        mLunarDate.lunarYear = lunar.w().toString()
        mLunarDate.lunarMonth = lunar.grghd() + "月"
        mLunarDate.lunarDay = lunar.return__2()
        mLunarDate.ganzhi = lunar.z()
        mLunarDate.shengxiao = lunar.B()
        mLunarDate.festivalSolar =
            if (solar.case__2().size > 0) solar.case__2()[0] else "" // 只取第一个节日
        mLunarDate.festivalLunar =
            if (lunar.petert().size > 0) lunar.petert()[0] else "" // 只取第一个节日
        mLunarDate.yi = lunar.mmgerert()
        mLunarDate.ji = lunar.throws__2()
        return mLunarDate
    }

}
