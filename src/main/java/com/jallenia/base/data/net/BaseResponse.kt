package com.jallenia.base.data.net

/** The server's envelope: code 200 means success; any other code comes with msg. */
class BaseResponse<T>(
    val code: Int = 0,
    val msg: String = "",
    val data: T,
)
