/*
 * Holds a single mutable enableFirstLoad flag; @Keep protects it from code shrinking.
 */
package com.jallenia.base.data.bean

import androidx.annotation.Keep

@Keep
data class AdData(
    var enableFirstLoad: Boolean,
)
