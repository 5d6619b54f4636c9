/*
 * Subscribes UserUsageManager to the process-wide lifecycle so that it receives app-level
 * lifecycle events.
 */
package app.ads

import androidx.lifecycle.ProcessLifecycleOwner
import com.evlaLin.mediation.ad.UserUsageManager

/**
 * 添加生命周期观察者
 */
internal suspend fun lifecycleObserverRegistrar() {
    ProcessLifecycleOwner.get().lifecycle.addObserver(UserUsageManager)
}
