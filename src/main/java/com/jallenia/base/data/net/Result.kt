package com.jallenia.base.data.net

/**
 * Outcome of one server call: Success carries the data, Failure the server's message for a refused
 * request, Error the exception of a call that never got an answer.
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Failure(val errorMsg: String, val code: Int = 0) : Result<Nothing>()
    data class Error(val throwable: Throwable) : Result<Nothing>()
}
