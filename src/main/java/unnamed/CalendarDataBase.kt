/*
 * Builds and hands out the Room database, one per application object, and fills the sign and place
 * tables from asset text files when the database file is first created. getInstance caches the
 * instance together with the application it was built for. installDaoProvider wraps
 * BaseRepository's type-to-DAO lookup: these DAO classes come from this database or
 * JiemengDataBase, and any other type goes to the previous provider. The asset rows are written
 * raw through SupportSQLiteDatabase inside Room's onCreate callback, so they are loaded for a new
 * file and not on later opens.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.gson.Gson
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.data.model.LunarDate
import com.jallenia.base.data.model.Place
import com.jallenia.base.data.model.Sign
import com.jallenia.base.util.Utils
import com.jallenia.calendar.ui.city.dao.JiemengDataBase
import com.jallenia.calendar.ui.city.dao.PlaceDao

/**
 * The app's database: lot signs and places (loaded from assets/signs.txt and assets/places.txt
 * when it is first created), the date table and the lucky-day table (computed with lunar-java as
 * days are asked for) and the drawn lots.
 */
@Database(
    entities = [Sign::class, Place::class, LunarDate::class, OldAlmanacEntity::class, SmartLot::class],
    version = 1,
    exportSchema = false
)
abstract class CalendarDataBase : RoomDatabase() {
    abstract fun calendarDao(): CalendarDao
    abstract fun almanacDao(): AlmanacDao
    abstract fun smartLotDao(): SmartLotDao
    abstract fun placeDao(): PlaceDao

    companion object {
        private var instance: CalendarDataBase? = null
        private var builtFor: Context? = null

        @JvmStatic
        fun getInstance(): CalendarDataBase = getInstance(Utils.getApp())

        /** One database per application (a new application in the same process opens its own). */
        @JvmStatic
        fun getInstance(context: Context): CalendarDataBase = synchronized(this) {
            // The application context is cached rather than the caller's, so an activity passed in
            // is not held by the static field.
            val app = context.applicationContext
            // The cached instance is reused only when it was built for this same application
            // object (identity check); otherwise a new one is built, the old one closed, and both
            // fields replaced.
            instance?.takeIf { builtFor === app } ?: build(app).also {
                instance?.close()
                instance = it
                builtFor = app
            }
        }

        /** Lets repositories get their DAO by its type (BaseRepository.mDao). */
        @JvmStatic
        fun installDaoProvider() {
            val previous = BaseRepository.daoProvider
            // Returns early when the provider is already installed, so repeated calls (one per
            // CityRepository) do not wrap it again.
            if (previous is DaoProvider) return
            BaseRepository.daoProvider = DaoProvider(previous)
        }

        private class DaoProvider(private val fallback: (Class<*>) -> Any) : (Class<*>) -> Any {
            /**
             * Each call goes through getInstance again, so the DAO comes from the database
             * instance current at that moment.
             */
            override fun invoke(type: Class<*>): Any = when (type) {
                CalendarDao::class.java -> getInstance().calendarDao()
                AlmanacDao::class.java -> getInstance().almanacDao()
                SmartLotDao::class.java -> getInstance().smartLotDao()
                PlaceDao::class.java -> getInstance().placeDao()
                JiemengGroupDao::class.java -> JiemengDataBase.getInstance().groupDao()
                JiemengClassDao::class.java -> JiemengDataBase.getInstance().classDao()
                JiemengKeywordDao::class.java -> JiemengDataBase.getInstance().keywordDao()
                else -> fallback(type)
            }
        }

        private fun build(context: Context) =
            Room.databaseBuilder(context, CalendarDataBase::class.java, "calendar.db")
                .addCallback(object : Callback() {
                    // onCreate runs only when the file is created, so these rows are loaded once;
                    // signs are loaded before places.
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        loadSigns(context, db)
                        loadPlaces(context, db)
                    }
                })
                .build()

        /**
         * Blank lines and lines starting with # are skipped, and fields are split on "|", so no
         * field can contain that character.
         */
        private fun rows(context: Context, asset: String): List<List<String>> =
            context.assets.open(asset).bufferedReader().useLines { lines ->
                lines.filter { it.isNotBlank() && !it.startsWith("#") }.toList()
            }.map { it.split("|") }

        /**
         * "L|吉凶|解签诗|仙机|事业|感情" lines give what the signs of a 吉凶 share;
         * "id|吉凶|签题|签诗 (lines split by /)|诗意|典故" lines give each sign.
         */
        private fun loadSigns(context: Context, db: SupportSQLiteDatabase) {
            val gson = Gson()
            val all = rows(context, "signs.txt")
            // The "L" rows are keyed by their 吉凶 text; when one 吉凶 has two such rows, the later
            // one wins.
            val levels = all.filter { it[0] == "L" }.associateBy { it[1] }
            // getValue below throws if a sign's 吉凶 has no "L" row, which stops the load.
            all.filter { it[0] != "L" }.forEach { f ->
                val level = levels.getValue(f[1])
                db.insert("sign", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
                    put("id", f[0].toInt())
                    put("jixiong", f[1])
                    put("biaoti", f[2])
                    // The poem's lines are stored as a JSON array, e.g. "a/b" becomes ["a","b"].
                    put("qianshi", gson.toJson(f[3].split("/")))
                    put("jieqianshi", "以“${f[2]}”为喻：${level[2]}")
                    put("xianji", level[3])
                    put("shiyi", gson.toJson(listOf("诗意：${f[4]}", "事业：${level[4]}", "感情：${level[5]}")))
                    // One trailing 。 is dropped from the 诗意 text before it is joined to the 典故
                    // with ，.
                    put("jieshuo", "“${f[2]}”：${f[4].removeSuffix("。")}，${f[5]}")
                })
            }
        }

        /** "id pid level name lon lat" lines. */
        private fun loadPlaces(context: Context, db: SupportSQLiteDatabase) {
            context.assets.open("places.txt").bufferedReader().useLines { lines ->
                lines.filter { it.isNotBlank() && !it.startsWith("#") }.forEach { line ->
                    val f = line.trim().split(Regex("\\s+"))
                    // Fields are split on runs of whitespace; any fields after the sixth are
                    // ignored, and lon and lat are stored as the text read.
                    db.insert("place", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
                        put("id", f[0].toInt())
                        put("pid", f[1].toInt())
                        put("level", f[2])
                        put("name", f[3])
                        put("lon", f[4])
                        put("lat", f[5])
                    })
                }
            }
        }
    }
}
