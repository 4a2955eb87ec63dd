/*
 * Serializable holder of fixed display settings for a traffic record screen: layout and background
 * resources, colors converted from hex strings by toColor, a date pattern and label texts. Every
 * property is a val with a constant default.
 */
package unnamed

import com.jallenia.ad.rewardvideo.toColor
import com.jallenia.tools.R
import java.io.Serializable

class TrafficRecordStyle : Serializable {

    //是否开启此功能，默认关闭
    val enabled: Boolean = false

    //布局id
    val layoutId: Int = R.layout.activity_traffic_classroom

    //类型，默认1
    val type = 1

    val dateFormat = "M月d日"

    val greaterBackground = R.drawable.bg_traffic_record_greater

    val lessBackground = R.drawable.bg_traffic_record_less

    val redColor = "#D60E0E".toColor()

    val tealColor = "#00A0B2".toColor()
    val networkErrorText: String = "联网异常"

    val trafficConversionTitle = "流量换算"
    val faqTitle = "常见问题"
}
