package com.example.ad_lib.sdk

import StringCrypto.StringDecryptor

import app.ads.AdInitializer as SdkManager

import app.core.GsonUtil as JsonUtils
import app.core.Logger as LogUtils

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent

object AdjustTrackUtils {

    fun trackEvent(adjustEvent: AdjustEvent?) {
        if (!SdkManager.mIsAdjustInitSuccess) {
            LogUtils.log(StringDecryptor.decrypt("", ""))
            return
        }
        if (adjustEvent == null) {
            LogUtils.log(StringDecryptor.decrypt("", ""))
            return
        }
        Adjust.trackEvent(adjustEvent)
        LogUtils.log(StringDecryptor.decrypt("", "") + JsonUtils.toJson(adjustEvent))
    }
}
