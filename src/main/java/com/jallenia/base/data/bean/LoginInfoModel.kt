package com.jallenia.base.data.bean

/** The account the server hands back on every login; stored as JSON under "LoginInfo". */
class LoginInfoModel {
    var id: String? = null
    var token: String? = null
    var nickname: String? = null
    var headimgurl: String? = null
    var mobile: String? = null
    var ipCity: String? = null
    /** "1" when bound */
    var bindMobile: String? = null
    var bindWechat: String? = null
    /** "1" for a member */
    var isMember: String? = null
    var memberType: String? = null
    /** epoch milliseconds */
    var memberExceedTime: Long? = null
}
