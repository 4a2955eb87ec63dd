package com.jallenia.base

/** The user's membership changed; [isMember] is the new state. */
class VipChangeEvent(val isMember: Boolean)
