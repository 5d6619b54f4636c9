/*
 * Forwards Adjust events to the Adjust SDK only after AdInitializer reports that Adjust started
 * successfully, and logs each sent event as JSON.
 */
package com.evlaLin.mediation.sdk

import StringCrypto.StringDecryptor

import app.ads.AdInitializer

import app.core.Logger
import app.core.GsonUtil

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent

object AdjustTrackUtils {
    /**
     * 跟踪 Adjust 事件。Adjust 未初始化成功或事件为空时只记录日志。
     */
    fun trackEvent(event: AdjustEvent?) {
        // Events that arrive before Adjust starts are dropped rather than queued, so callers
        // cannot rely on later delivery.
        if (AdInitializer.mIsAdjustInitSuccess.not()) {
            Logger.log(
                StringDecryptor.decrypt(
                    "",
                    ""
                )
            )
            return
        }
        if (event == null) {
            Logger.log(
                StringDecryptor.decrypt(
                    "",
                    ""
                )
            )
            return
        }
        Adjust.trackEvent(event)
        Logger.log(
            StringDecryptor.decrypt(
                "",
                ""
            ) + GsonUtil.toJson(event)
        )
    }
}
