package unnamed

import android.content.Context
import com.qmuiteam.qmui.skin.QMUISkinManager

/**
 * The skin manager that the app's QMUI dialogs are built with.
 */
object DialogStyleHelper {
    fun getStyle(context: Context): QMUISkinManager = QMUISkinManager.defaultInstance(context)
}
