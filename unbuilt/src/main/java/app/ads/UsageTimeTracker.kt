/*
 * Adds up play time in 3000 ms ticks while the scope is active. Each tick saves the running total
 * to PrefsStore and asks UserUsageManager to check a scene play-time rule.
 */
package app.ads

import app.core.PrefsStore
import StringCrypto.StringDecryptor
import com.evlaLin.mediation.ad.UserUsageManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 记录总的游戏在线时长
 */
internal suspend fun usageTimeTracker(scope: CoroutineScope) {
    // 进入循环前校验
    if (!scope.isActive) return

    delay(3000)
    while (true) {
        // The total grows by a fixed 3000 per tick rather than by measured time, so 20 ticks
        // always add 60000 even if some wake-ups come late.
        UserUsageManager.totalPlayMillis += 3000
        PrefsStore.putLong(
            StringDecryptor.decrypt(
            "",
            ""
        ), UserUsageManager.totalPlayMillis
        )
        // The key passed to checkSceneInterPlayTime depends on whether the current user scene
        // equals one particular decrypted name.
        if (StringDecryptor.decrypt(
            "",
            ""
        ) == UserUsageManager.mUserScene) {
            UserUsageManager.checkSceneInterPlayTime(StringDecryptor.decrypt(
                "",
                ""
            ))
        } else {
            UserUsageManager.checkSceneInterPlayTime(StringDecryptor.decrypt(
                "",
                ""
            ))
        }

        // 循环内重复校验
        if (!scope.isActive) return

        delay(3000)
    }
}
