/*
 * Uploads one push token: run() reads the app id and stops with an error log when it is blank.
 * Otherwise it builds a three-entry map of app id, user uuid and token and posts it on the IO
 * dispatcher through FcmTokenPostTask, then logs the returned data or the failure message.
 * Exceptions thrown inside are caught and logged, so run() does not rethrow them.
 */
package app.fcm

import ad.strategy.AppConfigHolder
import ad.strategy.UserInfoManager
import app.core.Logger
import com.evlaLin.mediation.sdk.bean.ApiResult
import StringCrypto.StringDecryptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FcmTokenUploadTask(private val token: String) {
    suspend fun run() {
        try {
            val appId = AppConfigHolder.INSTANCE.appId ?: ""
            // A null app id has already become "" through the elvis, so both null and blank stop
            // here before any network call.
            if (appId.isBlank()) {
                Logger.logE("fcm token $token: no app id")
                return
            }
            val params = mutableMapOf(
                StringDecryptor.decrypt("", "") to appId,
                StringDecryptor.decrypt("", "") to UserInfoManager.getUuid(),
                StringDecryptor.decrypt("", "") to token
            )
            // The when needs no else branch because ApiResult has only Success and Failure.
            when (val result = withContext(Dispatchers.IO) { FcmTokenPostTask(params).run() }) {
                is ApiResult.Success -> Logger.log("fcm token $token uploaded: " + result.data)
                is ApiResult.Failure -> Logger.logE("fcm token $token upload failed: " + result.exception.message)
            }
        } catch (e: Exception) {
            Logger.logE("fcm token $token upload failed: " + e.message)
        }
    }
}
