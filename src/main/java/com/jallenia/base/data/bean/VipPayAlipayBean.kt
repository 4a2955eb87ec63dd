package com.jallenia.base.data.bean

/** An Alipay order: the signed order string for PayTask. */
class VipPayAlipayBean {
    var orderId: String? = null
    var orderString: String? = null
}
