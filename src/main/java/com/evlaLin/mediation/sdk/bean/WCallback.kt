/*
 * Single-method callback that hands the caller one result of type T.
 */
package com.evlaLin.mediation.sdk.bean

interface WCallback<T> {
    fun onCall(result: T)
}
