package com.jallenia.base.data.bean

/** The user's reward points. */
class PointInfoBean
