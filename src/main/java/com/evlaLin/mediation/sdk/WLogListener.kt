/*
 * Declares a callback pair for receiving debug and error log lines.
 */
package com.evlaLin.mediation.sdk

interface WLogListener {
    fun logD(tag: String, msg: String)
    fun logE(tag: String, msg: String)
}
