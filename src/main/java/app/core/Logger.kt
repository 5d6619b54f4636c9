/*
 * Writes SDK logs to Logcat and, when logging is open, forwards them to the app's log listener.
 * Until that listener exists, messages queue in pendingLogs, and onLogListenerInitialized replays
 * them. The plain log and logE calls are dropped while logging is closed; the Release variants
 * always reach Logcat.
 */
package app.core

import StringCrypto.StringDecryptor
import app.ads.AdInitializer
import android.util.Log

/**
 * Default tag, used when none or null is given.
 */
private val TAG = StringDecryptor.decrypt("", "")
object Logger {

    init {
        StringDecryptor.decrypt("", "")
    }

    // Locked when added to and when replayed; each entry keeps a tag and message but not its
    // level.
    private val pendingLogs = ArrayList<Pair<String, String>>()

    @JvmStatic
    @JvmOverloads
    fun logReleaseD(tag: String? = TAG, msg: String?) {
        if (msg == null) return
        Log.d(tag ?: TAG, msg, null)
        if(!AdInitializer.isOpenLog()){
            return
        }
        val wLogListener = AdInitializer.mWLogListener
        if (wLogListener == null) {
            synchronized(pendingLogs) { pendingLogs.add(Pair(tag ?: TAG, msg)) }
        } else {
            wLogListener.logD(tag ?: TAG, msg)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun logReleaseE(tag: String? = TAG, msg: String?) {
        if (msg == null) return
        Log.e(tag ?: TAG, msg, null)
        if(!AdInitializer.isOpenLog()){
            return
        }
        val wLogListener = AdInitializer.mWLogListener
        if (wLogListener == null) {
            synchronized(pendingLogs) { pendingLogs.add(Pair(tag ?: TAG, msg)) }
        } else {
            wLogListener.logE(tag ?: TAG, msg)
        }
    }

    @JvmStatic
    fun log(tag: String = TAG, msg: String?) {
        if(AdInitializer.isOpenLog()){
            logReleaseD(tag, msg)
        }
    }

    @JvmStatic
    fun logE(tag: String = TAG, msg: String?) {
        if(AdInitializer.isOpenLog()){
            logReleaseE(tag, msg)
        }
    }

    @JvmStatic
    fun log(msg: String?) {
        log(TAG, msg)
    }

    @JvmStatic
    fun logE(msg: String?) {
        logE(TAG, msg)
    }

    @JvmStatic
    fun onLogListenerInitialized() {
        if (!AdInitializer.isOpenLog()) return
        val wLogListener = AdInitializer.mWLogListener
        // The level is recovered from the message: text starting with the decrypted prefix replays
        // as an error, and the rest as debug. Clearing the queue afterwards replays each message
        // once.
        if (wLogListener != null && pendingLogs.isNotEmpty()) synchronized(pendingLogs) {
            for (pendingLog in pendingLogs) {
                if (pendingLog.second.startsWith(StringDecryptor.decrypt("", ""))) {
                    AdInitializer.mWLogListener?.logE(pendingLog.first, pendingLog.second)
                } else {
                    AdInitializer.mWLogListener?.logD(pendingLog.first, pendingLog.second)
                }
            }
            pendingLogs.clear()
        }
    }
}
