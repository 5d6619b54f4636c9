/*
 * Passes an Adjust event on only when Adjust has initialized and the event is non-null. Otherwise
 * it logs and drops the event. After tracking, it logs the event as JSON.
 */
package com.example.ad_lib.sdk

import StringCrypto.StringDecryptor

import app.ads.AdInitializer

import app.core.GsonUtil
import app.core.Logger

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent

object AdjustTrackUtils {

    fun trackEvent(adjustEvent: AdjustEvent?) {
        if (!AdInitializer.mIsAdjustInitSuccess) {
            Logger.log(StringDecryptor.decrypt("", ""))
            return
        }
        if (adjustEvent == null) {
            Logger.log(StringDecryptor.decrypt("", ""))
            return
        }
        Adjust.trackEvent(adjustEvent)
        Logger.log(StringDecryptor.decrypt("", "") + GsonUtil.toJson(adjustEvent))
    }
}
