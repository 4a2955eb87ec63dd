/*
 * Shows one of four fixed calendar articles, chosen by an integer carried in the launching Intent.
 * The companion's start method stores that integer under the "type" extra. initView reads it back,
 * finds the entry with the same type, and copies that entry's title and styled body into the bound
 * text views. If no entry matches, it shows a short toast and closes the screen. Every article
 * body is built as a SpanElement tree when the activity instance is created, mixing bold 16sp
 * headings with plain, tab-indented paragraphs.
 */
package com.jallenia.calendar.ui.knowledge

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.ToastUtil
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.ActivityKnowledgeBinding
import com.jallenia.calendar.util.setDebouncedClickListener
import com.gyf.immersionbar.ImmersionBar
import unnamed.DisplayUtil
import unnamed.SpanElement
import unnamed.appendStyledTextElement
import unnamed.appendTextElement
import unnamed.buildElement

/*
* 日历的演变与文化意义
* 日历的起源
* 公历与农历
* 节气与农业
* 现代日历的应用
* 结语
* */

class KnowledgeActivity :
    AdBaseActivity<BaseViewModel<*>, ActivityKnowledgeBinding>() {

    companion object {
        /**
         * Only types 0 to 3 have an entry in sections. Any other value still opens the screen, but
         * it then goes through the error path in initView.
         */
        fun start(context: Context, type: Int) {
            val intent = Intent(context, KnowledgeActivity::class.java)
            // The key "type" must match the key read by getIntExtra in initView, or every launch
            // falls back to the default of 0.
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }


    /**
     * type is a lookup key compared by value, not a list index. title is shown as written,
     * including its surrounding book-title brackets. content is the prebuilt styled text given to
     * contentTv.
     */
    private data class KnowledgeBean(val type: Int, val title: String, val content: SpanElement)

    /**
     * All four bodies are built as soon as the activity object is constructed, before initView
     * runs, even though only one is shown. The types are unique (0, 1, 2, 3). If two entries ever
     * shared a type, the loop in initView would show the later one.
     */
    private val sections = arrayListOf(
        KnowledgeBean(
            0, "《日历的演变与文化意义》",
            buildElement {
                /**
                 * Every heading uses this same block: DisplayUtil.spToPx(16) turns 16 sp into a
                 * pixel size, and DEFAULT_BOLD sets it apart from the plain text that follows.
                 */
                appendStyledTextElement("日历") {
                    textSize = DisplayUtil.spToPx(16)
                    typeface = Typeface.DEFAULT_BOLD
                }
                /**
                 * The plain run follows the bold run with no separator, so the bold word reads as
                 * the subject of this sentence.
                 */
                appendTextElement("是人类文明的重要工具，帮助我们记录时间、安排活动和庆祝节日。它不仅是简单的时间标记系统，还承载着深厚的文化内涵和历史演变。")
                /**
                 * Two newlines leave a blank line before the next heading.
                 */
                appendTextElement("\n\n")
                appendStyledTextElement("日历的起源:") {
                    textSize = DisplayUtil.spToPx(16)
                    typeface = Typeface.DEFAULT_BOLD
                }
                /**
                 * A newline followed by two tabs starts each paragraph on its own line with a
                 * small indent.
                 */
                appendTextElement("\n\t\t")
                appendTextElement("日历的起源可以追溯到古代人类对自然周期的观察。早期的农民通过观察太阳和月亮的变化，制定出简单的历法。古埃及人创造了基于太阳年365天的日历，而古巴比伦人则设定了一周七天的周期。这些早期日历为后来的历法奠定了基础。")
                appendTextElement("\n\n")
                appendStyledTextElement("公历与农历:") {
                    textSize = DisplayUtil.spToPx(16)
                    typeface = Typeface.DEFAULT_BOLD
                }
                appendTextElement("\n\t\t")
                appendTextElement("现代社会中，公历（格里历）是最广泛使用的历法，它以太阳年为基础，通常为365天，闰年则为366天。公历的使用使全球的时间管理趋于统一。与之相比，农历则主要依赖月亮的周期，具有独特的文化意义，尤其在中国和一些东亚国家的传统节日中发挥着重要作用，如农历新年和中秋节。")
                appendTextElement("\n\n")
                appendStyledTextElement("节气与农业:") {
                    textSize = DisplayUtil.spToPx(16)
                    typeface = Typeface.DEFAULT_BOLD
                }
                appendTextElement("\n\t\t")
                appendTextElement("中国的二十四节气是农历重要的组成部分，它将一年划分为24个节气，帮助农民把握农业生产的最佳时机。每个节气不仅对应特定的气候变化，也蕴含着丰富的民俗文化，反映了古代人对自然规律的理解。")
                appendTextElement("\n\n")
                appendStyledTextElement("现代日历的应用:") {
                    textSize = DisplayUtil.spToPx(16)
                    typeface = Typeface.DEFAULT_BOLD
                }
                appendTextElement("\n\t\t")
                appendTextElement("在现代科技迅速发展的背景下，日历的形式与功能不断演变。智能手机和计算机中的日历应用程序不仅方便用户安排日程，还能设置提醒、共享活动，提升生活效率。同时，国际标准化组织制定的ISO 8601日期格式（YYYY-MM-DD）进一步促进了全球的时间管理统一性。")
                appendTextElement("\n\n")
                appendStyledTextElement("结语:") {
                    textSize = DisplayUtil.spToPx(16)
                    typeface = Typeface.DEFAULT_BOLD
                }
                appendTextElement("\n\t\t")
                appendTextElement("总之，日历不仅是时间的记录工具，更是文化传承和社会发展的见证。它帮助我们理解自然、安排生活、庆祝传统，并在日常生活中发挥着不可或缺的作用。随着科技的进步，日历将继续在我们的生活中扮演重要角色，连接着过去、现在与未来。")
            }),
        KnowledgeBean(
            1, "《日历的起源》",
            buildElement {
                // This article has one bold lead only. Its paragraphs are separated by a newline
                // and two tabs, with no blank lines between them.
                appendStyledTextElement("日历的起源") {
                    textSize = DisplayUtil.spToPx(16)
                    typeface = Typeface.DEFAULT_BOLD
                }
                appendTextElement("可以追溯到人类文明早期的农业社会。当时，古人通过观察自然现象，如日出日落、月亮的变化和季节的更替，来制定时间的划分。最早的日历形式是通过阳光的影子和月相的变化来记录时间。例如，古埃及人创造了以太阳为基础的日历，将一年分为365天，这一日历系统的使用极大地促进了农业的管理和社会的组织。")
                appendTextElement("\n\t\t")
                appendTextElement("在美索不达米亚，巴比伦人则发展出一个以月亮为基础的日历，采用了12个月的循环，每个月的开始与新月相吻合。这种月相日历在后来影响了许多文化，尤其是在阿拉伯和犹太文化中，月亮的周期仍然是日历的重要组成部分。随着社会的不断发展，人们意识到需要一种更精确的时间管理工具，因此出现了结合太阳和月亮的阴阳历，这一系统在中国古代得到广泛应用。")
                appendTextElement("\n\t\t")
                appendTextElement("古代的日历不仅是时间的记录工具，还承载着丰富的文化内涵和社会意义。人们通过日历安排农业活动、宗教仪式和社会活动，日历成为了连接人与自然、人与社会的重要桥梁。")
            }),
        KnowledgeBean(
            2, "《现代日历的演变》",
            buildElement {
                // The bold lead is a sentence fragment. The plain text that follows starts with a
                // comma and finishes the same sentence.
                appendStyledTextElement("随着科技的发展") {
                    textSize = DisplayUtil.spToPx(16)
                    typeface = Typeface.DEFAULT_BOLD
                }
                appendTextElement("，现代日历的形式和功能经历了巨大的变革。传统的纸质日历逐渐被电子日历所取代，手机应用程序和在线日历工具的普及，使得时间管理变得更加高效便捷。现代人不仅可以通过这些工具进行日程安排，还能轻松设置提醒、共享日程，极大地提高了工作与生活的效率。")
                appendTextElement("\n\t\t")
                appendTextElement("此外，日历的设计也更加多样化和个性化。人们可以根据自己的兴趣和需求，选择主题日历，或者定制个性化的日历。在这种背景下，日历不仅是时间的记录工具，更成为了一种个人表达和生活方式的体现。")
                appendTextElement("\n\t\t")
                appendTextElement("国际标准化组织推出的ISO 8601日期格式（YYYY-MM-DD）进一步促进了全球范围内的时间协调。它简化了日期表示的复杂性，特别是在国际交流与合作中，减少了因日期格式差异带来的混淆。")
                appendTextElement("\n\t\t")
                appendTextElement("尽管现代日历不断演变，但它在我们日常生活中的核心作用依然未变。无论技术如何进步，日历依然是帮助我们规划生活、协调时间的重要工具。")
            }),
        KnowledgeBean(
            3, "《日历在现代社会的应用》",
            buildElement {
                // This is the only article that uses numbered sub-headings. Each one repeats the
                // heading style and is followed by an indented paragraph.
                appendStyledTextElement("日历") {
                    textSize = DisplayUtil.spToPx(16)
                    typeface = Typeface.DEFAULT_BOLD
                }
                appendTextElement("，作为时间管理的重要工具，在现代社会中扮演着不可或缺的角色。随着科技的进步，日历的形式和功能不断演变，已不仅仅局限于传统纸质形式，而是逐渐向电子化和智能化发展。本文将探讨日历在现代社会中的多样化应用及其对人们生活的影响。")
                appendTextElement("\n\n")
                appendStyledTextElement("一、时间管理的工具") {
                    textSize = DisplayUtil.spToPx(16)
                    typeface = Typeface.DEFAULT_BOLD
                }
                appendTextElement("\n\t\t")
                appendTextElement("在快节奏的现代生活中，时间管理变得尤为重要。电子日历（如Google Calendar、Outlook等）提供了便利的功能，使用户能够轻松安排日程、设置提醒和共享日历。这种高效的时间管理工具，帮助个人和团队更好地协调工作与生活，避免错过重要的会议和约会。")
                appendTextElement("\n\n")
                appendStyledTextElement("二、工作与协作的支持") {
                    textSize = DisplayUtil.spToPx(16)
                    typeface = Typeface.DEFAULT_BOLD
                }
                appendTextElement("\n\t\t")
                appendTextElement("在职场中，日历是团队协作的重要组成部分。通过共享日历，团队成员能够实时查看彼此的日程安排，方便协调会议时间和项目进度。这种透明化的工作方式，不仅提高了工作效率，也增强了团队的沟通与合作。")
                appendTextElement("\n\n")
                appendStyledTextElement("三、社交活动的安排") {
                    textSize = DisplayUtil.spToPx(16)
                    typeface = Typeface.DEFAULT_BOLD
                }
                appendTextElement("\n\t\t")
                appendTextElement("现代社会中的社交活动繁多，日历在社交生活中也发挥着重要作用。许多社交应用（如Facebook、Meetup）允许用户创建活动并邀请朋友参与。通过日历功能，用户可以轻松查看活动安排，促进社交互动，丰富个人生活。")
                appendTextElement("\n\n")
                appendStyledTextElement("四、文化与节庆的记录") {
                    textSize = DisplayUtil.spToPx(16)
                    typeface = Typeface.DEFAULT_BOLD
                }
                appendTextElement("\n\t\t")
                appendTextElement("尽管现代科技改变了日历的形式，传统节日和文化活动依然是日历的重要组成部分。许多电子日历预设了各类节庆和纪念日，帮助用户了解文化背景和庆祝活动。这种对传统的保留，增强了人们对文化根源的认同感。")
                appendTextElement("\n\n")
                appendStyledTextElement("五、心理健康与规划") {
                    textSize = DisplayUtil.spToPx(16)
                    typeface = Typeface.DEFAULT_BOLD
                }
                appendTextElement("\n\t\t")
                appendTextElement("日历的使用不仅有助于管理时间，还有助于心理健康。许多人通过规划日程来减轻焦虑，提升生活的可控性。定期的日程安排和活动规划，能够提高生活质量，帮助人们保持积极的心态。")
                appendTextElement("\n\n")
                appendStyledTextElement("六、智能日历的崛起") {
                    textSize = DisplayUtil.spToPx(16)
                    typeface = Typeface.DEFAULT_BOLD
                }
                appendTextElement("\n\t\t")
                appendTextElement("随着人工智能的发展，智能日历应用（如Fantastical、Calendar.AI等）应运而生。这些应用利用AI技术，根据用户的习惯和偏好，自动建议最优的日程安排。这种智能化的管理方式，进一步提升了日历的功能，使其更加贴合用户的需求。")
                appendTextElement("\n\n")
                appendStyledTextElement("结论") {
                    textSize = DisplayUtil.spToPx(16)
                    typeface = Typeface.DEFAULT_BOLD
                }
                appendTextElement("\n\t\t")
                appendTextElement("在现代社会中，日历的应用已不仅是记录时间的工具，而是时间管理、社交互动和文化传承的重要载体。随着科技的进步，日历的形式和功能将继续演变，其核心价值在于帮助人们更好地规划生活、提升效率和增进人际关系。无论是个人生活还是工作协作，日历都将继续发挥着不可或缺的作用。")
            }),
    )


    override fun initView() {
        // statusBarDarkFont(false) keeps the status-bar text and icons light.
        ImmersionBar.with(this).statusBarDarkFont(false).init()

        // A missing extra gives 0, so a launch without start() shows the first article.
        val type = intent.getIntExtra("type", 0)
        // The debounced listener ignores rapid repeat taps, so finish is not called several times
        // in a row.
        mDataBinding.mustBackAny.setDebouncedClickListener {
            finish()
        }
        // The list is scanned in full with no early exit. For example, type 2 matches only the
        // third entry and sets both views once.
        sections.forEach {
            if (it.type == type) {
                mDataBinding.mustTitleTv.text = it.title
                mDataBinding.contentTv.text = it.content
            }
        }

        // no section matched the requested type
        if (mDataBinding.mustTitleTv.text.isEmpty()) {
            // The "no match" test works only because every entry has a non-empty title and the
            // title view holds no text before the loop. An entry with an empty title would be
            // reported as an error.
            ToastUtil.showShort("参数错误")
            // Closing here returns the user to the previous screen instead of leaving an empty
            // article open.
            finish()
        }
    }

    /**
     * This must be the layout that ActivityKnowledgeBinding is generated from, because
     * mDataBinding is typed to that binding and initView uses its views.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_knowledge
    }

    /**
     * Left empty: this screen takes all its content from the sections field and the launching
     * Intent, and observes no view-model data.
     */
    override fun initDataObserver() {

    }
}
