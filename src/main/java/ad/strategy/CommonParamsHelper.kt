/*
 * Adds four common fields to a caller's parameter map and signs it. The map is sorted by key and
 * the signature key itself is skipped, ignoring case. The remaining pairs are joined as key=value
 * with a separator between them and a suffix at the end. The result of md5 on that string is
 * stored back into the same map. getTimeZone, getVersionName and md5 feed this path, while the
 * Base64 helpers stand apart from it. The map is changed in place and also returned.
 */
package ad.strategy

import StringCrypto.StringDecryptor
import app.ads.AdInitializer

import android.content.Context

import java.security.MessageDigest
import java.util.Base64
import java.util.LinkedHashMap
import java.util.TimeZone

object CommonParamsHelper {
    init {
        // 类加载时先解密两个字符串，结果不使用
        StringDecryptor.decrypt("", "")
        StringDecryptor.decrypt("", "")
    }

    fun addSignatureAndCommonParams(originalParams: MutableMap<String, String>): MutableMap<String, String> {
        // Seconds since the epoch, not milliseconds; for example, 1700000000123 ms becomes
        // "1700000000".
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        originalParams.put(StringDecryptor.decrypt("", ""), timestamp)
        originalParams.put(StringDecryptor.decrypt("", ""), getVersionName(AdInitializer.mApplication)) // 客户端版本号
        originalParams.put(StringDecryptor.decrypt("", ""), AdInitializer.getSDKVersionName(AdInitializer.mApplication))
        originalParams.put(StringDecryptor.decrypt("", ""), getTimeZone())
        // 拼接待签名字符串
        // 1. 字典序排序
        val sortedMap = originalParams.toSortedMap()
        // 去掉签名参数本身（键名比较不区分大小写），其余参数参与签名
        val signParams = LinkedHashMap<String, String>()
        for ((key, value) in sortedMap) {
            // Skipping the signature key means a map that already holds an old signature is signed
            // over its other fields only, and the put below then replaces that old value.
            if (!key.equals(StringDecryptor.decrypt("", ""), true)) {
                signParams[key] = value
            }
        }
        // 2. 拼接参数成字符串
        val stringBuilder = StringBuilder()
        for ((key, value) in signParams) {
            // The separator goes only between pairs: with a=1 and b=2, the string is a=1, the
            // separator, b=2, and then the suffix.
            if (stringBuilder.isNotEmpty()) {
                stringBuilder.append(StringDecryptor.decrypt("", ""))
            }
            stringBuilder.append("$key=$value")
        }
        // The suffix is appended even when no pairs remain.
        stringBuilder.append(StringDecryptor.decrypt("", ""))
        val originalString = stringBuilder.toString()
        // 3. MD5加密
        val sign = md5(originalString)
        originalParams.put(StringDecryptor.decrypt("", ""), sign)
        return originalParams
    }

    fun getTimeZone(): String {
        val timeZone = TimeZone.getDefault()
        var timeZoneId = timeZone.id
        // Any ID shorter than two characters is replaced by a fixed fallback value.
        if (timeZoneId.length < 2) {
            timeZoneId = StringDecryptor.decrypt("", "")
        }
        return timeZoneId
    }

    fun getVersionName(context: Context): String {
        var versionName = ""
        val pm = context.packageManager
        try {
            val packageInfo = pm.getPackageInfo(context.packageName, 0)
            // A null versionName becomes an empty string, and a failed lookup is printed and also
            // yields "".
            versionName = packageInfo.versionName?:""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return versionName
    }

    fun md5(input: String): String {
        // The algorithm name and the per-byte format both come from StringDecryptor, and the
        // formatted bytes are concatenated in digest order.
        val md = MessageDigest.getInstance(StringDecryptor.decrypt("", ""))
        val digest = md.digest(input.toByteArray())
        var result = ""
        for (byte in digest) {
            result += String.format(StringDecryptor.decrypt("", ""), byte)
        }
        return result
    }
    // Base64解码函数
    fun base64Decode(encodedString: String): String {
        // The decoded bytes become a String in the platform default charset, and invalid Base64
        // input throws IllegalArgumentException.
        val decodedBytes = Base64.getDecoder().decode(encodedString)
        return String(decodedBytes)
    }

    // Base64编码函数
    fun base64Encode(decodedString: String): String {
        return Base64.getEncoder().encodeToString(decodedString.toByteArray())
    }
}
