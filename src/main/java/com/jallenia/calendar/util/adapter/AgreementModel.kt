/*
 * Holds one row's icon source and text for AgreementAdapter.
 */
package com.jallenia.calendar.util.adapter

import androidx.annotation.Keep

@Keep
data class AgreementModel(
    val icon:Any,
    val content:String
)
