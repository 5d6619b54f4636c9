package com.example.ad_lib.sdk

import crypto.StringDecryptor

import core.SdkManager

import utils.JsonUtils
import utils.LogUtils

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent

object AdjustTrackUtils {

    fun trackEvent(adjustEvent: AdjustEvent?) {
        if (!SdkManager.getMIsAdjustInitSuccess()) {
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
