/*
 * Starts the Mobile Ads SDK with the given activity. The ad engine check runs only in the
 * completion callback, after initialization.
 */
package app.ads.loader

import android.app.Activity
import app.ads.AdCacheManager
import app.core.Logger
import com.google.android.gms.ads.MobileAds

/**
 * SdkInitTask - SDK 初始化任务
 */
class SdkInitTask(private val activity: Activity) {

    fun initialize() {
        MobileAds.initialize(activity) {
            Logger.log(StringCrypto.StringDecryptor.decrypt("", ""))
            AdCacheManager.checkAdEngine()
        }
    }
}
