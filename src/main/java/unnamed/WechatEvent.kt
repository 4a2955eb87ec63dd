package unnamed

/**
 * What WeChat sent back: [type] 1 is a login ([code] is its authorisation code, [tag] the tag the
 * request was sent with), 3 a finished payment.
 */
class WechatEvent(val type: Int, val code: String = "", val tag: String = "")

/** The same event under the names the login screens subscribe with. */
typealias WxCodeEvent = WechatEvent

typealias WxLoginEvent = WechatEvent

typealias WeChatLoginEvent = WechatEvent
