/*
 * Declares the Room database of the dream dictionary, with one DAO per table, and keeps a single
 * instance tied to the application context that opened it. The tables are filled from an asset
 * text file inside Room's creation callback, so the first open both creates the database file and
 * loads the asset.
 */
package com.jallenia.calendar.ui.city.dao

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.jallenia.base.data.model.JiemengClass
import com.jallenia.base.data.model.JiemengGroup
import com.jallenia.base.data.model.JiemengKeyword
import com.jallenia.base.util.Utils
import unnamed.JiemengClassDao
import unnamed.JiemengGroupDao
import unnamed.JiemengKeywordDao

/**
 * The dream dictionary: groups, their classes and keywords with their readings, loaded from
 * assets/jiemeng.txt when the database is first created.
 */
@Database(entities = [JiemengGroup::class, JiemengClass::class, JiemengKeyword::class], version = 1, exportSchema = false)
abstract class JiemengDataBase : RoomDatabase() {
    abstract fun groupDao(): JiemengGroupDao
    abstract fun classDao(): JiemengClassDao
    abstract fun keywordDao(): JiemengKeywordDao

    companion object {
        /**
         * Both fields are read and written only inside the synchronized block below.
         */
        private var instance: JiemengDataBase? = null
        private var builtFor: Context? = null

        @JvmStatic
        fun getInstance(): JiemengDataBase = getInstance(Utils.getApp())

        /** One database per application (a new application in the same process opens its own). */
        @JvmStatic
        fun getInstance(context: Context): JiemengDataBase = synchronized(this) {
            val app = context.applicationContext
            // A cached instance is reused only for the identical application object; otherwise a
            // new one is built, and only then is the old one closed and replaced.
            instance?.takeIf { builtFor === app } ?: build(app).also {
                instance?.close()
                instance = it
                builtFor = app
            }
        }

        private fun build(context: Context) =
            Room.databaseBuilder(context, JiemengDataBase::class.java, "jiemeng.db")
                .addCallback(object : Callback() {
                    // Room calls onCreate only when the database file is first created, so the
                    // asset is loaded once and not on later opens.
                    override fun onCreate(db: SupportSQLiteDatabase) = load(context, db)
                })
                .build()

        /** Lines "G|id|name", "C|id|groupId|name", "K|id|classId|groupId|keyword|text". */
        private fun load(context: Context, db: SupportSQLiteDatabase) {
            context.assets.open("jiemeng.txt").bufferedReader().useLines { lines ->
                lines.filter { it.isNotBlank() && !it.startsWith("#") }.forEach { line ->
                    val f = line.split("|")
                    // The first field picks the table, and any tag other than G or C is read as a
                    // keyword line: "K|7|2|1|word|text" gives keyword id 7, class 2, group 1. A
                    // line with too few fields or a non-numeric id throws.
                    val (table, values) = when (f[0]) {
                        "G" -> "jiemeng_groups" to ContentValues().apply { put("id", f[1].toInt()); put("name", f[2]) }
                        "C" -> "jiemeng_classes" to ContentValues().apply {
                            put("id", f[1].toInt()); put("group_id", f[2].toInt()); put("name", f[3])
                        }
                        else -> "jiemeng_keywords" to ContentValues().apply {
                            put("id", f[1].toInt()); put("class_id", f[2].toInt()); put("group_id", f[3].toInt())
                            put("keyword", f[4]); put("text", f[5])
                        }
                    }
                    // CONFLICT_REPLACE means a repeated id keeps the row from the later line.
                    db.insert(table, SQLiteDatabase.CONFLICT_REPLACE, values)
                }
            }
        }
    }
}
