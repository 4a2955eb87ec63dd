/*
 * Scores a couple of signs locally, with no request, and posts four percentages plus five text
 * rows as one MatchingData.
 */
package com.jallenia.calendar.ui.calendar.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.calendar.ui.calendar.adapter.ConstellationMatchingItemModel
import com.jallenia.calendar.util.ConstellationData2
import kotlin.math.abs
import kotlin.math.min

class ConstellationMatchingViewModel : BaseViewModel<BaseRepository<*>>() {

    data class MatchingData(
        val loveProgress: Int,
        val friendProgress: Int,
        val marriageProgress: Int,
        val affectionProgress: Int,
        val list: List<ConstellationMatchingItemModel>
    )

    private val mutableMatching = MutableLiveData<MatchingData>()

    fun matchingData(): LiveData<MatchingData> = mutableMatching

    /**
     * Scores a couple by the elements of their signs (index % 4: 火, 土, 风, 水): the same element
     * matches best, 火/风 and 土/水 feed each other, opposite signs attract, the rest need work.
     */
    fun loadMatch(girlIndex: Int, boyIndex: Int) {
        val girl = ConstellationData2.getConstellation(girlIndex)
        val boy = ConstellationData2.getConstellation(boyIndex)
        // Distance is the shorter way round the twelve signs: indices 1 and 11 give min(10, 2) =
        // 2.
        val distance = abs(girl.index - boy.index).let { min(it, 12 - it) }
        val elements = setOf(girl.index % 4, boy.index % 4)
        // Branches are tried in order, so a pair that passes an earlier test never reaches the
        // later ones.
        val (base, relation, advice) = when {
            elements.size == 1 -> Triple(90, "同属${ELEMENTS[girl.index % 4]}象星座，心意相通", "默契十足，记得给彼此留些新鲜感。")
            elements == setOf(0, 2) || elements == setOf(1, 3) -> Triple(80, "${ELEMENTS[girl.index % 4]}象与${ELEMENTS[boy.index % 4]}象相生，彼此成就", "互相扶持，多表达欣赏。")
            distance == 6 -> Triple(75, "对宫星座，互补相吸", "差异是吸引力，也要学会包容。")
            else -> Triple(60, "${ELEMENTS[girl.index % 4]}象与${ELEMENTS[boy.index % 4]}象性格差异较大", "多沟通、少争执，耐心磨合。")
        }
        val love = base
        // Each score is offset from the base and kept within 0 to 100. Example: girl 0 and boy 4
        // give distance 4 and one element, so base 90; friend 85 + 4 % 3 * 3 = 88, marriage 80 + 4
        // = 84, affection 87 + (0 + 4) % 5 = 91.
        val friend = (base - 5 + distance % 3 * 3).coerceIn(0, 100)
        val marriage = (base - 10 + distance).coerceIn(0, 100)
        val affection = (base - 3 + (girl.index + boy.index) % 5).coerceIn(0, 100)
        // The match score row is the integer average of the four, here (90 + 88 + 84 + 91) / 4 =
        // 88.
        mutableMatching.value = MatchingData(
            love, friend, marriage, affection,
            listOf(
                ConstellationMatchingItemModel("配对指数", "${(love + friend + marriage + affection) / 4}分"),
                ConstellationMatchingItemModel("星座关系", relation),
                ConstellationMatchingItemModel("相处建议", advice),
                ConstellationMatchingItemModel("${girl.name}女生", girl.summary),
                ConstellationMatchingItemModel("${boy.name}男生", boy.summary)
            )
        )
    }

    private companion object {
        val ELEMENTS = arrayOf("火", "土", "风", "水")
    }
}
