// Stands in for the tools library's screens: plain screens that show their own title and keep the extras they are opened with.
package com.jallenia.tools.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView

abstract class ToolScreenActivity(val screenTitle: String) : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = screenTitle
        setContentView(TextView(this).apply {
            text = screenTitle
            textSize = 20f
            gravity = Gravity.CENTER
        })
    }

    companion object {
        internal fun open(context: Context, screen: Class<out Activity>, extras: Bundle? = null) {
            val intent = Intent(context, screen)
            if (extras != null) intent.putExtras(extras)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        internal fun ints(vararg pairs: Pair<String, Int>) = Bundle().apply { pairs.forEach { putInt(it.first, it.second) } }
    }
}

class SaccadeActivity : ToolScreenActivity("眼跳查询") {
    companion object {
        @JvmStatic
        fun start(context: Context, type: Int = 0, adType: Int = 0, isMember: Int = 0) =
            open(context, SaccadeActivity::class.java, ints("type" to type, "adType" to adType, "isMember" to isMember))
    }
}

class DataCountActivity : ToolScreenActivity("日期计算") {
    companion object {
        @JvmStatic
        fun start(context: Context, type: Int = 0, isMember: Int = 0) =
            open(context, DataCountActivity::class.java, ints("type" to type, "isMember" to isMember))
    }
}

class BirthdayPersonActivity : ToolScreenActivity("生日性格") {
    companion object {
        @JvmStatic
        fun start(context: Context, type: Int = 0, isMember: Int = 0) =
            open(context, BirthdayPersonActivity::class.java, ints("type" to type, "isMember" to isMember))
    }
}

class ZodiacMatchActivity : ToolScreenActivity("生肖配对") {
    companion object {
        @JvmStatic
        fun start(context: Context, isMember: Int = 0) =
            open(context, ZodiacMatchActivity::class.java, ints("isMember" to isMember))
    }
}

class BirthdayLibActivity : ToolScreenActivity("生日书") {
    companion object {
        @JvmStatic
        fun start(context: Context) = open(context, BirthdayLibActivity::class.java)
    }
}

class DurationCalculationActivity : ToolScreenActivity("时长计算") {
    companion object {
        @JvmStatic
        fun start(context: Context, type: Int = 0) =
            open(context, DurationCalculationActivity::class.java, ints("type" to type))
    }
}

class TodayGasPriceLibActivity : ToolScreenActivity("今日油价") {
    companion object {
        @JvmStatic
        fun start(context: Context) = open(context, TodayGasPriceLibActivity::class.java)
    }
}

class CharacterTestActivity : ToolScreenActivity("性格测试") {
    companion object {
        @JvmStatic
        fun startActivity(context: Context, extras: Bundle?) = open(context, CharacterTestActivity::class.java, extras)

        @JvmStatic
        fun jumpCharacterTestActivity(context: Context, extras: Bundle?) = startActivity(context, extras)
    }
}

class DateIntervalActivity : ToolScreenActivity("日期间隔") {
    companion object {
        @JvmStatic
        fun startActivity(context: Context, darkStatusBar: Boolean = false) =
            open(context, DateIntervalActivity::class.java, Bundle().apply { putBoolean("darkStatusBar", darkStatusBar) })
    }
}

class UnitConvertActivity : ToolScreenActivity("单位换算") {
    companion object {
        @JvmStatic
        fun startActivity(context: Context, type: Int = 0) =
            open(context, UnitConvertActivity::class.java, ints("type" to type))
    }
}

class GregorianToDataActivity : ToolScreenActivity("公历转农历") {
    companion object {
        @JvmStatic
        fun startActivity(context: Context) = open(context, GregorianToDataActivity::class.java)
    }
}

class ZodiacQueryActivity : ToolScreenActivity("生肖查询") {
    companion object {
        @JvmStatic
        fun startActivity(context: Context) = open(context, ZodiacQueryActivity::class.java)
    }
}
