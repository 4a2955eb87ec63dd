/*
 * Builds the text of an almanac detail screen for one selected day and publishes it through two
 * LiveData lists. A caller first passes a timestamp to setParams, which moves the shared Calendar,
 * and then calls loadAlmanac. That method reads the Calendar into a LunarDate2 and a lunar-java
 * Lunar, builds eleven content sections and a matching list of eleven short subtitles, and posts
 * both. Each section pairs an integer with one of four content model classes and holds rows made
 * of an orange heading element and a grey body element. Two private helpers turn the day's 宜/忌
 * words and god names into such rows.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.base.BaseViewModel
import com.jallenia.calendar.ui.almanac.model.AlmanacContent0Model
import com.jallenia.calendar.ui.almanac.model.AlmanacContent1ChildListModel
import com.jallenia.calendar.ui.almanac.model.AlmanacContent1ChildModel
import com.jallenia.calendar.ui.almanac.model.AlmanacContent1Model
import com.jallenia.calendar.ui.almanac.model.AlmanacContent2Model
import com.jallenia.calendar.ui.almanac.model.AlmanacContent3Model
import com.jallenia.calendar.ui.almanac.model.AlmanacMultiContentModel
import com.jallenia.calendar.ui.almanac.model.YiJiTerms
import com.nlf.calendar.Lunar
import unnamed.CalendarRepository
import unnamed.LunarDate2
import unnamed.JieQiUtil
import unnamed.LunarText
import unnamed.appendTextElement
import unnamed.buildElement
import unnamed.parseColor
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Keeps the chosen date and keyword between setParams and loadAlmanac. Each loadAlmanac call
 * builds both lists anew and replaces the previously posted values rather than appending to them.
 */
class AlmanacViewModel: BaseViewModel<CalendarRepository>() {


    /** 关键字 */
    private var keywords: String? = null


    /** 日期格式化 */
    private val dateFormat = SimpleDateFormat("yyyy年MM月dd日",Locale.getDefault())

    /**
     * Holds the subtitles for the sections, written only at the end of loadAlmanac.
     */
    private val _titles = MutableLiveData<List<String?>>()
    /**
     * Read-only view for observers, so only this class can post titles.
     */
    val titles : LiveData<List<String?>> = _titles

    /**
     * Holds the built sections in display order, index 0 being the 黄帝纪元 section.
     */
    private val _contents = MutableLiveData<List<AlmanacMultiContentModel>>()
    /**
     * Read-only view of the sections for the screen's list.
     */
    val contents : LiveData<List<AlmanacMultiContentModel>> = _contents


    /**
     * 时间
     */
    private val calendar = Calendar.getInstance()


    /**
     * Must run before loadAlmanac for a chosen day to show; otherwise the Calendar keeps the time
     * at which the ViewModel was constructed.
     */
    fun setParams(dataLong: Long,keywords: String) {
        // Zero is treated as "no date given", so the Calendar keeps its current value instead of
        // jumping to the epoch.
        if (dataLong != 0L){
            calendar.timeInMillis = dataLong
        }
        // Stored on every call, even when the date is left unchanged.
        this.keywords = keywords
    }

    /**
     * Runs synchronously and posts with LiveData.value, so it has to be called on the main thread.
     */
    fun loadAlmanac() {


        // LunarDate2 supplies the 冲煞, 值神, 五行, 胎神, 彭祖, 建除 and 星宿 values, while the Lunar below
        // supplies the 宜忌 and 吉神/凶神 lists. Both are built from the same instant, so the sections
        // describe the same day.
        val lunar = LunarDate2(calendar.time)
        val day = Lunar.fromDate(calendar.time)
        // The int in each AlmanacMultiContentModel follows the model class inside it: 0 for
        // Content0, 1 for Content1, 2 for Content2 and 3 for every AlmanacContent3Model. A new
        // section therefore reuses the number of the model class it wraps.
        val contents = ArrayList<AlmanacMultiContentModel>()
        // This list and contents must stay equal in length and order, because each title describes
        // the section at the same index.
        val titles = ArrayList<String?>()
        // One subtitle per section below, in the same order.
        titles.addAll(listOf("黄帝", "宜忌", "冲煞", "值神", "五行", "吉神", "凶神"
            , "胎神", "彭祖", "建除", "星宿"))

        // 内容 0 黄帝纪元
        contents.add(
            AlmanacMultiContentModel(
                0,
                "黄帝纪元",
                AlmanacContent0Model(
                    buildElement {
                        // The era year is the selected date's Gregorian year plus 2697. In every section, the first element uses the accent colour #FF7049
                        // and the body text uses grey #666666.
                        appendTextElement(this,
                            "公元${dateFormat.format(calendar.time)}=黄帝纪元${LunarText.toChineseYear(JieQiUtil.huangdiYear(calendar.get(Calendar.YEAR)))}年",
                            { color(parseColor("#FF7049")) })
                        // This body is fixed text, the same for every date; only the heading above
                        // it depends on the Calendar.
                        appendTextElement(this, "黄帝纪年是根据黄帝历和天干地支，以及帝王世系表推算的华夏人文初祖黄帝即位，以及创制历法的时间开始纪年。公元前2697年是干支纪年的开始。华夏族是最早创制历法的三大民族之一。黄帝纪年影响深远，农历、道教历法均始于黄帝纪年为元年，为中国传统历法开始之年史开元。",
                            { color(parseColor("#666666")) })
                    }.build()

                ),
            )
        )

        // 内容 1 宜忌
        val yiList1 = ArrayList<AlmanacContent1ChildListModel>(day.dayYi.map { yiJiEntry(it) })
        // The 宜 group comes first and the 忌 group second, each tagged by its own drawable. An
        // empty library list yields a group with no rows.
        val yiModel1 =
            AlmanacContent1ChildModel(R.drawable.icon_yi, yiList1)
        // The 忌 rows are built with the same yiJiEntry helper as the 宜 rows, so their colours and
        // the meaning lookup match.
        val yiList2 = ArrayList<AlmanacContent1ChildListModel>(day.dayJi.map { yiJiEntry(it) })
        val yiModel2 =
            AlmanacContent1ChildModel(R.drawable.icon_ji, yiList2)
        // The order of this list sets the display order of the two groups.
        val model1ChildModels = listOf<AlmanacContent1ChildModel>(yiModel1, yiModel2)
        // This is the only section whose model holds nested groups rather than flat rows.
        val content1 = AlmanacContent1Model(model1ChildModels)

        contents.add(
            AlmanacMultiContentModel(
                1,
                "宜忌",
                content1
            )
        )

        // 内容 2 冲煞
        contents.add(
            AlmanacMultiContentModel(
                2,
                "冲煞",
                AlmanacContent2Model(
                    listOf(
                        AlmanacContent1ChildListModel(
                            buildElement {
                                // The heading names the zodiac animal in conflict and the
                                // direction of 煞, for example 【冲X煞Y】 with X and Y taken from
                                // lunar.
                                appendTextElement(this,"【冲${lunar.chongShengXiao}煞${lunar.shenDirection}】",
                                    { color(parseColor("#FF7049")) }
                                )
                            }.build(),
                            buildElement {
                                // The body repeats the same two values in a sentence, and the
                                // direction appears twice.
                                appendTextElement(this,"本日对属${lunar.chongShengXiao}的人不太有利。\n本日煞神方位在${lunar.shenDirection}方，向${lunar.shenDirection}方行事要小心。",
                                    { color(parseColor("#666666")) }
                                )
                            }.build()

                        )
                    )
                ),
            )
        )

        // 内容 3 值神
        contents.add(
            AlmanacMultiContentModel(
                3,
                "值神",
                AlmanacContent3Model(
                    "古人认为每天都有一个星神值日，如果遇到青龙、明堂、金匮、天德、玉堂、司命六个吉神值日，诸事皆宜，称为黄道吉日。如果遇到天刑、朱雀、白虎、天牢、玄武、勾陈六个凶神当道，或遇到天象异常如日食、月食、日中、黑子、慧星见、变星见、陨石坠落等，这一天就是不吉利的，称为黑道凶日。",
                    listOf(
                        AlmanacContent1ChildListModel(
                            buildElement {
                                // The day's duty god is the only variable value in this section.
                                // The explanatory paragraph above is fixed text passed as the
                                // model's first argument.
                                appendTextElement(this, lunar.dayTianShen,
                                    { color(parseColor("#FF7049")) })
                            }.build(),
                            buildElement {
                                // The grey element is built from an empty string, so this row
                                // shows only the heading.
                                appendTextElement(this, "",
                                    { color(parseColor("#666666")) })
                            }.build()

                        )
                    )
                ),
            )
        )

        // 内容 4 五行
        contents.add(
            AlmanacMultiContentModel(
                3,
                "五行",
                AlmanacContent3Model(
                    "今日的日柱干支。",
                    listOf(
                        AlmanacContent1ChildListModel(
                            buildElement {
                                // The 五行 section also uses view type 3, the same as the other
                                // AlmanacContent3Model sections.
                                appendTextElement(this, "【${lunar.wuXing}】",
                                    { color(parseColor("#FF7049")) })
                            }.build(),
                            buildElement {
                                // As in the other single-value sections, the body text is empty.
                                appendTextElement(this, "",
                                    { color(parseColor("#666666")) })
                            }.build()

                        )
                    )
                ),
            )
        )

        // 内容 5 吉神
        contents.add(
            AlmanacMultiContentModel(
                3,
                "吉神宜趋",
                AlmanacContent3Model(
                    "宜接近，会有吉利的神明，吉神或凶神通称为神煞，一般代表的是天干地支特殊组合的关系，有年、月、日、时四类神煞。",
                    godEntries(day.dayJiShen)
                ),
            )
        )

        // 内容 6 凶神
        contents.add(
            AlmanacMultiContentModel(
                3,
                "凶神宜忌",
                AlmanacContent3Model(
                    "应远离，会有冲犯不好的事发生的神明，吉神或凶神通称为神煞，一般代表的是天干地支特殊组合的关系，有年、月、日、时四类神煞。",
                    godEntries(day.dayXiongSha)
                ),
            )
        )

        // 内容 7 今日胎神
        contents.add(
            AlmanacMultiContentModel(
                3,
                "今日胎神",
                AlmanacContent3Model(
                    "古老的传说中，一直有所谓的胎神存在，黄历上可见胎神的项目，胎神是保护胎儿的神明，与胎儿的成长安危息息相关，因此胎神每日的位置所在，就不可以随意敲打或者移动物件，会让胎神不高兴，使得胎儿不利，甚至造成胎儿流产。",
                    listOf(
                        AlmanacContent1ChildListModel(
                            buildElement {
                                // The fetus-god location is wrapped in 【】 like the other
                                // single-value headings.
                                appendTextElement(this, "【${lunar.taiShen}】",
                                    { color(parseColor("#FF7049")) })
                            }.build(),
                            buildElement {
                                // This row's body is also left empty, so only the heading shows.
                                appendTextElement(this, "",
                                    { color(parseColor("#666666")) })
                            }.build()

                        )
                    )
                ),
            )
        )

        // 内容 8 彭祖百忌
        contents.add(
            AlmanacMultiContentModel(
                3,
                "彭祖百忌",
                AlmanacContent3Model(
                    "指天干地支记日中的某日或者当日里的某时不要做某事否则会发生某事。",
                    listOf<AlmanacContent1ChildListModel>(
                        AlmanacContent1ChildListModel(
                            buildElement {
                                // This section has two rows, first the day's 干支 and then the 彭祖
                                // taboo text, in that order.
                                appendTextElement(this, "【${lunar.ganZhi}】",
                                    { color(parseColor("#FF7049")) })
                            }.build(),
                            buildElement {
                                // Empty body for the 干支 row.
                                appendTextElement(this, "",
                                    { color(parseColor("#666666")) })
                            }.build()

                        ),
                        AlmanacContent1ChildListModel(
                            buildElement {
                                // The second row of the 彭祖 section.
                                appendTextElement(this, "【${lunar.pengZu}】",
                                    { color(parseColor("#FF7049")) })
                            }.build(),
                            buildElement {
                                // Empty body for the 彭祖 row.
                                appendTextElement(this, "",
                                    { color(parseColor("#666666")) })
                            }.build()

                        )
                    )
                ),
            )
        )

        // 内容 9 建除十二神
        contents.add(
            AlmanacMultiContentModel(
                3,
                "建除十二神",
                AlmanacContent3Model(
                    "指建、除、满、平、定、执、破、危、收、开、闭。在农历中值星即以此十二字为序，周而复始。",
                    listOf<AlmanacContent1ChildListModel>(
                        AlmanacContent1ChildListModel(
                            buildElement {
                                // 日 is appended to the 建除 value, so a value V shows as 【V日】.
                                appendTextElement(this, "【${lunar.jianChu}日】",
                                    { color(parseColor("#FF7049")) })
                            }.build(),
                            buildElement {
                                // Empty body for the 建除 row.
                                appendTextElement(this, "",
                                    { color(parseColor("#666666")) })
                            }.build()
                        )
                    )
                ),
            )
        )

        // 内容 10 二十八星宿
        contents.add(
            AlmanacMultiContentModel(
                3,
                "二十八星宿",
                AlmanacContent3Model(
                    "二十八星宿又名二十八舍或二十八星，它把南中天的恒星分为二十八群，且其沿黄道或天球赤道（地球赤道延伸到天上）所分布的一圈星宿。它分为四组，又称为四象、四兽、四维、四方神，每组各有七个星宿，其起源至今尚不完全清楚。",
                    listOf<AlmanacContent1ChildListModel>(
                        AlmanacContent1ChildListModel(
                            buildElement {
                                // The heading joins three parts in order: the raw xiu value,
                                // LunarText's text for that same value, and xiuName, followed by
                                // 宿星.
                                appendTextElement(this, "【${lunar.xiu}${LunarText.toXiuText(lunar.xiu)}${lunar.xiuName}宿星】",
                                    { color(parseColor("#FF7049")) })
                            }.build(),
                            buildElement {
                                // Empty body, matching the other single-row sections.
                                appendTextElement(this, "",
                                    { color(parseColor("#666666")) })
                            }.build()
                        )
                    )
                ),
            )
        )

        // Titles are posted before contents, so an observer reacting to contents can already read
        // the new titles.
        _titles.value = titles
        // Setting a new list replaces the old one completely. Observers receive the whole list and
        // never a diff.
        _contents.value = contents
    }

    /** A 宜 or 忌 word with what it means. */
    private fun yiJiEntry(word: String) = AlmanacContent1ChildListModel(
        buildElement { appendTextElement(this, word, { color(parseColor("#FF7049")) }) }.build(),
        buildElement { appendTextElement(this, YiJiTerms.meaning(word), { color(parseColor("#666666")) }) }.build()
    )

    /** The day's gods, one heading each. */
    private fun godEntries(gods: List<String>) = gods.map {
        // Each god becomes one orange heading with a plain empty second argument and no grey
        // element. An empty gods list gives the section no rows.
        AlmanacContent1ChildListModel(
            buildElement { appendTextElement(this, "【$it】", { color(parseColor("#FF7049")) }) }.build(), ""
        )
    }
}
