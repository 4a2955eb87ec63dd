package com.jallenia.base.data.bean

/** Member state and the packages on sale. */
class VipInfoBean {
    /** 1 for a member */
    @get:JvmName("getIsMember")
    var isMember: Int = 0
    var memberType: Int = 0
    /** epoch milliseconds as text */
    var memberExceedTime: String? = null
    var priceList: List<ItemVipPackage>? = null

    fun isMember(): Int = isMember

    class ItemVipPackage {
        /** "1".."4" */
        var type: String? = null
        var desc: String? = null
        var price: String? = null
        var fakePrice: String? = null
        var notice: String? = null
    }
}
