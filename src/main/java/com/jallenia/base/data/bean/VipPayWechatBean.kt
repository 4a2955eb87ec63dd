/*
 * Carries the fields of a WeChat payment request together with the order id, each nullable text.
 */
package com.jallenia.base.data.bean

/** A WeChat prepay order. */
class VipPayWechatBean {
    var orderId: String? = null
    var appId: String? = null
    var nonceStr: String? = null
    var packageValue: String? = null
    var partnerId: String? = null
    var prepayId: String? = null
    var sign: String? = null
    var timeStamp: String? = null
}
