/*
 * Holds one membership package for display together with its raw VipInfoBean package, with
 * defaults for subtitle, unlock and membership fields.
 */
package com.jallenia.calendar.ui.my.adapter

import androidx.annotation.Keep
import com.jallenia.base.data.bean.VipInfoBean

@Keep
data class VipComboModel(
    val name: String,
    val value: String,
    val type: Int,
    val notice: String,
    val subTitle:String = "限时优惠",
    val data: VipInfoBean.ItemVipPackage,
    val isVideoUnlock: Boolean = false,
    val isMember:Boolean = false,
    val memberExceedTime : String? = "0"
) {
    /**
     * Type codes, of which VipComboDialogAdapter checks parsed package types against
     * TYPE_LIFELONG.
     */
    companion object{
        const val TYPE_MONTH = 1
        const val TYPE_SEASON = 2
        const val TYPE_YEAR = 3
        const val TYPE_LIFELONG = 4
    }
}
