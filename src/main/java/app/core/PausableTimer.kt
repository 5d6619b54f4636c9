/*
 * Runs an action repeatedly on a background coroutine every interval, and lets a pause keep the
 * time already waited so the next start only waits the rest.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class PausableTimer(
    private val intervalMillis: Long,
    private val action: () -> Unit
) {
    private var timerJob: Job? = null
    private var elapsedMillis: Long = 0L
    private var startTime: Long = 0L

    fun start() {
        if (timerJob?.isActive == true) return
        startTime = System.currentTimeMillis()

        timerJob = CoroutineScope(Dispatchers.Default).launch {
            while (isActive) {
                // With a 1000 ms interval paused 300 ms in, elapsedMillis is 300 and this wait
                // becomes 700 ms; after the action it drops back to about zero.
                delay(intervalMillis - elapsedMillis)
                action()
                startTime = System.currentTimeMillis()
                elapsedMillis = System.currentTimeMillis() - startTime
            }
        }
    }

    fun pause() {
        timerJob?.let {
            if (it.isActive) {
                it.cancel()
                elapsedMillis += System.currentTimeMillis() - startTime
            }
        }
    }

    fun stop() {
        timerJob?.cancel()
        timerJob = null
    }
}
