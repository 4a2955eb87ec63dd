package unnamed

import com.jallenia.base.data.model.Sign
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Keeps each drawn lot (smart_lot) and lists them, newest first. */
object SmartLotManager {
    private val dao: SmartLotDao get() = CalendarDataBase.getInstance().smartLotDao()

    private val NUMBERS = arrayOf("零", "一", "二", "三", "四", "五", "六", "七", "八", "九")

    /** 1..100 as 一 .. 一百, e.g. 12 gives 十二, 40 gives 四十. */
    private fun chinese(n: Int): String = when {
        n == 100 -> "一百"
        n < 10 -> NUMBERS[n]
        else -> (if (n / 10 > 1) NUMBERS[n / 10] else "") + "十" + (if (n % 10 > 0) NUMBERS[n % 10] else "")
    }

    /** Records a draw of sign [id] and gives the record's id. */
    suspend fun shake(id: Int, sign: Sign): Long = withContext(Dispatchers.IO) {
        dao.insert(SmartLot().apply {
            signId = id
            lotName = "第${chinese(id)}签"
            lotDesc = sign.biaoti.orEmpty()
            lotType = sign.jixiong.orEmpty()
            smartLotAddTime = System.currentTimeMillis()
        })
    }

    fun loadRecords(): List<SmartLot> = dao.query().sortedByDescending { it.smartLotAddTime }
}
