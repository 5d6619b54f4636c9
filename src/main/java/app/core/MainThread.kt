/*
 * Runs a task at once when already on the main thread; otherwise posts it to the main looper.
 */
package app.core

import android.os.Handler
import android.os.Looper

/** 主线程工具 / main-thread helper */
object MainThread {
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun runOnUIThread(task: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) task() else handler.post(task)
    }
}
