package com.jallenia.base.data.bean

/** The app's remote switches. */
class AppConfigBean
