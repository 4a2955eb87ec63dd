package com.jallenia.base.data.bean

/** Points granted for reading the forecast; doublePointSecret lets them be doubled once. */
class ReceiveGoldData {
    var gold: Int = 0
    var totalGold: Int = 0
    var doublePointSecret: String = ""
}
