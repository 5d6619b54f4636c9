/*
 * Either Success with data or Failure with an exception. Failure fits any ApiResult type through
 * Nothing.
 */
package com.evlaLin.mediation.sdk.bean

sealed class ApiResult<out T> {
    data class Success<T>(val data: T) : ApiResult<T>()
    data class Failure(val exception: Exception) : ApiResult<Nothing>()
}
