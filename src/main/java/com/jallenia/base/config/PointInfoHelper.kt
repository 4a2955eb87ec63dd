/*
 * Holds one process-wide, replaceable PointInfoBean shared through a singleton.
 */
package com.jallenia.base.config

import com.jallenia.base.data.bean.PointInfoBean

object PointInfoHelper {

    var pointInfo = PointInfoBean()

}
