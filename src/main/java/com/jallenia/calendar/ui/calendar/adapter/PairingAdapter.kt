/*
 * Renders a single line offering to view the pairing of two names. The line is built as HTML with
 * each name wrapped in a font tag, then converted with Html.fromHtml into tv_item_pairing.
 */
package com.jallenia.calendar.ui.calendar.adapter

import android.text.Html
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cshzm.hchinesecalendar.R
import com.jallenia.calendar.ui.calendar.viewmodel.ConstellationPairingViewModel
import unnamed.BuildFlags

class PairingAdapter(layoutResId:Int, listData:MutableList<ConstellationPairingViewModel.PairingInfo>):BaseQuickAdapter<ConstellationPairingViewModel.PairingInfo,BaseViewHolder>(layoutResId, listData) {

    override fun convert(holderx: BaseViewHolder, item: ConstellationPairingViewModel.PairingInfo) {
        // The default markup colours both names #35E7FF.
        val strBuilder = buildString {
            append("查看")
            append("<font color=\"#35E7FF\">")
            append(item.boyName)
            append("</font>")
            append("VS")
            append("<font color=\"#35E7FF\">")
            append(item.girlName)
            append("</font>")
            append("配对")
        }
        // When BuildFlags.usePairingHighlightColor() is true, the same wording is rebuilt with
        // #CC924D names. Otherwise the default string is used, so the two builders differ only in
        // colour.
        val newStrBuilder = if (BuildFlags.usePairingHighlightColor()) {
            buildString {
                append("查看")
                append("<font color=\"#CC924D\">")
                append(item.boyName)
                append("</font>")
                append("VS")
                append("<font color=\"#CC924D\">")
                append(item.girlName)
                append("</font>")
                append("配对")
            }
        } else {
            strBuilder
        }

        // The fromHtml result carries the font colours as spans, so the TextView shows each name
        // coloured.
        holderx.setText(R.id.tv_item_pairing, Html.fromHtml(newStrBuilder))
    }
}
