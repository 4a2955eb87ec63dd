package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** A drawn lot by its record id, and the unlock of its full reading. */
object SmartLotRepository {
    private val dao: SmartLotDao get() = CalendarDataBase.getInstance().smartLotDao()

    fun getSmartLotEntity(id: Long): SmartLot? = dao.findById(id)

    suspend fun checkUnlock(id: Long): SmartLot? = withContext(Dispatchers.IO) { dao.findById(id) }

    suspend fun unlockSmartLot(id: Long, unlocked: Boolean) = withContext(Dispatchers.IO) {
        dao.findById(id)?.let {
            it.unlocked = unlocked
            dao.update(it)
        }
    }
}
