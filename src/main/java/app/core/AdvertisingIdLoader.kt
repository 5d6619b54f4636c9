/*
 * Gets the Play services advertising ID and sets DeviceIdentifier.gaId from it. If the ID is
 * missing or equals a decrypted placeholder value, it uses an ID kept in PrefsStore, or generates
 * and stores a new one. Lookup errors are only logged, so the fallback path still runs.
 * ThinkingTracker.login and UserInfoManager.login are called last, after gaId has been assigned.
 */
package app.core

import android.content.Context
import android.text.TextUtils
import app.ads.LogHelper
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import StringCrypto.StringDecryptor
import java.io.IOException
import ad.strategy.UserInfoManager

class AdvertisingIdLoader(private val appContext: Context) {
    var advertisingId: String? = null
        private set

    suspend fun load() {
        var idInfo: AdvertisingIdClient.Info? = null
        try {
            idInfo = AdvertisingIdClient.getAdvertisingIdInfo(appContext)
        } catch (e: IOException) {
            Logger.log(StringDecryptor.decrypt("", ""))
        } catch (e: GooglePlayServicesNotAvailableException) {
            Logger.log(StringDecryptor.decrypt("", ""))
        } catch (e: Exception) {
            Logger.log(StringDecryptor.decrypt("", "") + e)
        }
        LogHelper.logDecrypted("", "", StringBuilder().append(StringDecryptor.decrypt("", "")).append(idInfo?.id).append(StringDecryptor.decrypt("", "")).append(idInfo?.isLimitAdTrackingEnabled))
        // Stays null when every lookup above threw, which sends the method down the fallback
        // branch.
        advertisingId = idInfo?.id

        if (TextUtils.isEmpty(advertisingId) || StringDecryptor.decrypt("", "") == advertisingId) {
            val localId = PrefsStore.getString(StringDecryptor.decrypt("", ""))
            // A stored ID is reused when present, so later runs keep the same gaId; a new one is
            // generated and saved only when none is stored or it equals the placeholder.
            DeviceIdentifier.gaId = if (TextUtils.isEmpty(localId) || StringDecryptor.decrypt("", "") == localId) {
                val uniqueId = DeviceIdentifier.generateUniqueId()
                PrefsStore.putString(StringDecryptor.decrypt("", ""), uniqueId)
                uniqueId
            } else {
                localId
            }
            LogHelper.logDecrypted("", "", StringBuilder().append(StringDecryptor.decrypt("", "")).append(DeviceIdentifier.gaId))
        } else {
            DeviceIdentifier.gaId = advertisingId
            PrefsStore.putString(StringDecryptor.decrypt("", ""), advertisingId)
        }

        // Both logins run only after one of the branches above has assigned gaId.
        ThinkingTracker.login()
        UserInfoManager.login()
    }
}
