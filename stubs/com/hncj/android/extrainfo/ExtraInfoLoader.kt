// Stand-in for com.hncj.android.extrainfo's ExtraInfoLoader: the extra-info service can't be reached here, so nothing is loaded and the box stays hidden.
package com.hncj.android.extrainfo

import kotlinx.coroutines.CoroutineScope

class ExtraInfoLoader(private val layout: ExtraInfoLayout) {
    /** [onClick] would get the loaded info when the box is tapped; with nothing loaded the box is hidden. */
    fun load(scope: CoroutineScope, projectId: String, productId: String, onClick: (ExtraInfo) -> Unit) {
        layout.visibility = android.view.View.GONE
    }
}

data class ExtraInfo(val title: String? = null, val content: String? = null, val link: String? = null)
