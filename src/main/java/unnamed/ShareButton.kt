package unnamed

import android.view.View

/** A screen's share button as this build shows it: the main version keeps it as its layout draws it. */
fun View.setupShare() = Unit
