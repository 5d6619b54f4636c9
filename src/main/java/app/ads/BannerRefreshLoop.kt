/*
 * Refreshes the banner every 180000 ms (three minutes) while the scope stays active, by hiding the
 * current banner scene and showing it again from the hide callback.
 */
package app.ads

import app.core.Logger
import StringCrypto.StringDecryptor
import com.evlaLin.mediation.ad.UserUsageManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * banner 轮询刷新, 每3分钟刷新一次
 */
internal suspend fun bannerRefreshLoop(scope: CoroutineScope) {
    // 进入循环前校验
    if (!scope.isActive) return

    delay(180000L)
    while (true) {
        // A refresh happens only when the app is not in the background, the collapsible banner
        // flag is on and a scene has been recorded; otherwise the loop just waits for the next
        // cycle.
        if(!UserUsageManager.isBackground && AdManager.collapsibleBannerEnabled &&
            AdManager.mBannerShowScene.isNotEmpty()) {

            Logger.log(StringDecryptor.decrypt(
                "",
                ""
            ))
            // Copying the scene into a local means the show call inside the callback uses this
            // value, even if the shared field changes later.
            val showScene = AdManager.mBannerShowScene
            AdManager.hideBannerAd(showScene) {
                AdManager.showBannerAd(showScene, false)
                true
            }
        }

        // 循环内重复校验
        if (!scope.isActive) return

        delay(180000L)
    }
}
