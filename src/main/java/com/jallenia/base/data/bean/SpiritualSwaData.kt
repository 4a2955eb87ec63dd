package com.jallenia.base.data.bean

import com.jallenia.base.data.model.Sign

/** The lot card: the sign drawn and the row it was stored under. */
class SpiritualSwaData(var sign: Sign = Sign(), var dbInsertId: Long = 0)
