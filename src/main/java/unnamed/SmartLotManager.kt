package unnamed

import com.jallenia.base.data.model.Sign
import com.jallenia.calendar.util.toNumberText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Keeps each drawn lot (smart_lot) and lists them, newest first. */
object SmartLotManager {
    private val dao: SmartLotDao get() = CalendarDataBase.getInstance().smartLotDao()

    /** Records a draw of sign [id] and gives the record's id. */
    suspend fun shake(id: Int, sign: Sign): Long = withContext(Dispatchers.IO) {
        dao.insert(SmartLot().apply {
            signId = id
            lotName = "第${id.toNumberText()}签"
            lotDesc = sign.biaoti.orEmpty()
            lotType = sign.jixiong.orEmpty()
            smartLotAddTime = System.currentTimeMillis()
        })
    }

    fun loadRecords(): List<SmartLot> = dao.query().sortedByDescending { it.smartLotAddTime }
}
