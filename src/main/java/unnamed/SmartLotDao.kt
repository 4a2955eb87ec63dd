/*
 * Room DAO for the smart_lot table: it lists every row, inserts one and returns its row id,
 * updates one, and finds one by id, with null when absent.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface SmartLotDao {

    @Query("SELECT * FROM smart_lot")
    fun query(): List<SmartLot>

    @Insert
    fun insert(smartLot: SmartLot): Long


    @Update
    fun update(smartLot: SmartLot)

    /**
     * 根据id查询单个点位信息
     */
    @Query("SELECT * FROM smart_lot WHERE id = :id")
    fun findById(id:Long): SmartLot?
}
