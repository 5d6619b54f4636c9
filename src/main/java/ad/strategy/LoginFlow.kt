/*
 * Runs the SDK login request once. It reads the configured app id and builds four parameters: the
 * app id, the Base64-encoded device identifiers and the country code. It posts them as a signed
 * request on the IO dispatcher. Only a response with code 200 and a non-null data payload counts
 * as success. On success it persists the returned uuid and registration timestamp, calls
 * afterLoginSuccess and notifies the listener. Every other outcome reports failure to the
 * listener, and still calls afterLoginSuccess with a previously cached uuid when one exists.
 */
package ad.strategy

import app.ads.AdInitializer
import app.core.DateTimeUtils
import app.core.DeviceIdentifier
import app.core.Logger
import app.core.PrefsStore
import com.evlaLin.mediation.sdk.bean.ApiResult
import com.evlaLin.mediation.sdk.bean.UserLoginApiResponse
import StringCrypto.StringDecryptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object LoginFlow {

    suspend fun run() {
        try {
            val appId = AppConfigHolder.INSTANCE.appId
            // A null or blank app id ends the call right after logging, before any request.
            // Neither the listener nor the cached-uuid fallback is invoked in that case.
            if (appId.isNullOrBlank()) {
                Logger.logE(StringDecryptor.decrypt("", ""))
                return
            }

            val params = mutableMapOf<String, String>(
                StringDecryptor.decrypt("", "") to appId,
                StringDecryptor.decrypt("", "") to CommonParamsHelper.base64Encode(DeviceIdentifier.gaId ?: ""),
                StringDecryptor.decrypt("", "") to CommonParamsHelper.base64Encode(DeviceIdentifier.getAdId()),
                StringDecryptor.decrypt("", "") to (UserInfoManager.getCountryCode() ?: "")
            )

            // Only the network call runs on the IO dispatcher, and the result is then handled on
            // the caller's dispatcher.
            val result = withContext(Dispatchers.IO) {
                ApiClient.postWithSignature(
                    StringDecryptor.decrypt("", ""),
                    params,
                        UserLoginApiResponse::class.java)
            }

            when (result) {
                is ApiResult.Success -> {
                    val body = result.data
                    val data = body.data
                    // A code of 200 with null data is treated as a failure and takes the else
                    // branch.
                    if (body.code == 200 && data != null) {
                        val uuid = data.uuid
                        val regTs = data.reg_ts
                        PrefsStore.putString(StringDecryptor.decrypt("", ""), uuid)
                        PrefsStore.putLong(StringDecryptor.decrypt("", ""), regTs)
                        Logger.log(
                            StringDecryptor.decrypt("", "") + data.toString() +
                                    StringDecryptor.decrypt("", "") +
                                    DateTimeUtils.getDateFormatStringBySec(regTs) +
                                    StringDecryptor.decrypt("", "") + UserInfoManager.getInstallDays()
                        )
                        // The uuid from the response is passed to afterLoginSuccess before the
                        // listener is told of the successful login.
                        UserInfoManager.afterLoginSuccess(uuid)
                        // 登录成功回调透传用户信息
                        AdInitializer.mEvlaLinSdkListener?.onSdkLogin(true, data, null)
                    } else {
                        Logger.logE(StringDecryptor.decrypt("", "") + body.message)
                        // 登录失败时，若有已缓存的 uuid 仍调用 afterLoginSuccess
                        val fallbackUuid = UserInfoManager.getUuid()
                        // A null or empty cached uuid skips afterLoginSuccess entirely, leaving
                        // only the failure callback.
                        if (!fallbackUuid.isNullOrEmpty()) {
                            UserInfoManager.afterLoginSuccess(fallbackUuid)
                        }
                        AdInitializer.mEvlaLinSdkListener?.onSdkLogin(false, null, body.message)
                    }
                }
                is ApiResult.Failure -> {
                    Logger.logE(StringDecryptor.decrypt("", "") + result.exception.message)
                    // In this branch the listener hears of the failure before the fallback runs,
                    // the reverse of the non-200 branch.
                    AdInitializer.mEvlaLinSdkListener?.onSdkLogin(false, null, StringDecryptor.decrypt("", ""))
                    // 登录请求失败时，若有已缓存的 uuid 仍调用 afterLoginSuccess
                    val fallbackUuid = UserInfoManager.getUuid()
                    if (!fallbackUuid.isNullOrEmpty()) {
                        UserInfoManager.afterLoginSuccess(fallbackUuid)
                    }
                }
            }
        } catch (e: Exception) {
            // Because CancellationException is an Exception, a cancelled coroutine also lands here
            // and is reported to the listener as a failed login.
            Logger.logE(StringDecryptor.decrypt("", "") + e.message)
            AdInitializer.mEvlaLinSdkListener?.onSdkLogin(false, null, StringDecryptor.decrypt("", "") + e.message)
            val fallbackUuid = UserInfoManager.getUuid()
            if (!fallbackUuid.isNullOrEmpty()) {
                UserInfoManager.afterLoginSuccess(fallbackUuid)
            }
        }
    }
}
