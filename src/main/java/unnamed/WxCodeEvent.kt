package unnamed

/** The authorisation code WeChat sent back after a login request. */
class WxCodeEvent(val code: String)

typealias WxLoginEvent = WxCodeEvent

typealias WeChatLoginEvent = WxCodeEvent
