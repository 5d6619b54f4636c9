/*
 * Builds a device identifier by preferring the hardware serial, then a secure-settings value, then
 * a random UUID, and hashes the choice into hex text; it also caches an ID read from PrefsStore
 * and can start an AdvertisingIdLoader off the main thread.
 */
package app.core

import StringCrypto.StringDecryptor
import app.ads.AdInitializer
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import java.security.MessageDigest
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.ironsource.adapters.custom.hkwl.DecryptingAppender

object DeviceIdentifier {
    /**
     * The getter reads PrefsStore only while the cached value is null or empty, then keeps
     * whatever it got.
     */
    var gaId: String? = null
        get() {
            if (TextUtils.isEmpty(field)) {
                field = PrefsStore.getString(StringDecryptor.decrypt("", ""))
            }
            return field
        }

    init {
        StringDecryptor.decrypt("", "")
    }

    fun getAdvertisingIdInfoAsyn(context: Context) {
        // Each call makes a new, unreferenced scope, so the load cannot be cancelled from here.
        CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
            AdvertisingIdLoader(context).load()
        }
    }

    private fun byteToHex(b: Byte): CharSequence {
        return String.format(StringDecryptor.decrypt("", ""), b)
    }

    /**
     * Generate Unique ID
     */
    fun generateUniqueId(): String {
        val advertisingId = getAdId()
        val serialNumber = Build.SERIAL
        val uuid = UUID.randomUUID().toString()
        // Each candidate must be non-empty and differ from a decrypted sentinel string; when both
        // fail, the random UUID makes every call return a different ID.
        var uniqueId: String = if (!TextUtils.isEmpty(serialNumber) && !StringDecryptor.decrypt("", "").equals(serialNumber)) {
            serialNumber
        } else if (!TextUtils.isEmpty(advertisingId) && !StringDecryptor.decrypt("", "").equals(advertisingId)) {
            advertisingId
        } else {
            uuid
        }
        Logger.log(
            DecryptingAppender.appendDecrypted("", "",
                DecryptingAppender.appendDecrypted("", "",
                    DecryptingAppender.appendDecrypted("", "", StringBuilder(), advertisingId), serialNumber), uuid)
                .append(StringDecryptor.decrypt("", "")).append(uniqueId).toString()
        )
        try {
            val digester = MessageDigest.getInstance(StringDecryptor.decrypt("", ""))
            val digest: ByteArray = digester.digest(uniqueId.toByteArray())
            // If the digest fails, the exception is swallowed and the raw, unhashed ID is
            // returned.
            uniqueId = digest.joinToString("") { byteToHex(it) }
        } catch (ignored: Exception) {
            // ignore
        }
        return uniqueId
    }

    fun getAdId(): String {
        val adId: String? = Settings.Secure.getString(AdInitializer.mApplication.contentResolver, StringDecryptor.decrypt("", ""))
        return adId ?: Build.SERIAL
    }
}
