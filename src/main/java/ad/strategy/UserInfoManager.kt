/*
 * login runs LoginFlow in a coroutine on the main dispatcher. afterLoginSuccess then requests ad
 * and game strategies for the uid, and the FCM token. The other methods read the country code from
 * the telephony service or the default locale, and read the install age and stored uuid from
 * PrefsStore.
 */
package ad.strategy

import StringCrypto.StringDecryptor
import app.ads.AdInitializer
import app.core.DateTimeUtils
import app.core.PrefsStore

import android.telephony.TelephonyManager

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 用户信息
 */
object UserInfoManager {

    /**
     * 登录
     */
    fun login() {
        // A new scope is created on every call and never cancelled here, so repeated calls start
        // LoginFlow again each time.
        CoroutineScope(Dispatchers.Main).launch {
            LoginFlow.run()
        }
    }

    /**
     * 登录成功后拉取广告策略、游戏策略并获取FCM token
     */
    fun afterLoginSuccess(uid: String) {
        AdStrategyManager.requestAllAdStrategy(uid)
        GameStrategyManager.requestAllGameStrategy(uid)
        AdInitializer.requestFCMToken()
    }

    /**
     * 国家码：优先取网络国家码，取不到时用系统地区（大写），仍为空则返回null
     */
    fun getCountryCode(): String? {
        val telephonyManager = AdInitializer.mApplication.getSystemService(StringDecryptor.decrypt("", "")) as TelephonyManager
        var countryIso = telephonyManager.networkCountryIso
        if (countryIso.isNullOrEmpty()) {
            // Only this locale fallback is uppercased; the network ISO value is returned as the
            // telephony service gives it.
            countryIso = Locale.getDefault().country.uppercase(Locale.ROOT)
        }
        return if (countryIso.isEmpty()) null else countryIso
    }

    /**
     * 安装天数
     */
    fun getInstallDays(): Int {
        // If no install time is stored, the current time is the default, which gives 0 days.
        val installTime =PrefsStore.getLong(StringDecryptor.decrypt("", ""), System.currentTimeMillis() / 1000)
        val currentTime = System.currentTimeMillis() / 1000
        val startDay = DateTimeUtils.startOfDay(installTime)
        val currentDay = DateTimeUtils.startOfDay(currentTime)
        val diff = currentDay - startDay
        // The two day starts are divided into whole days: a difference of 259200 gives 3, and a
        // negative result, such as from an install time in the future, is clamped to 0.
        val startInstallDays = (diff / 86400).toInt()
        return if (startInstallDays < 0) 0 else startInstallDays
    }
    fun getUuid(): String {
        return PrefsStore.getString(StringDecryptor.decrypt("", ""),"")
    }
}
