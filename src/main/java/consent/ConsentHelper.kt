package consent

import android.app.Activity
import android.app.AlertDialog
import com.evlaLin.mediation.R
import app.ads.AdInitializer
import app.core.Logger
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.evlaLin.mediation.sdk.bean.WCallback
import StringCrypto.StringDecryptor

object ConsentHelper {

    // 回调对象，用于异步返回同意结果
    // EN: Callback to return the consent result asynchronously
    var consentCallback: WCallback<Boolean>? = null

    // 尝试加载并显示同意表单（如果需要）
    // EN: Load and show the consent form if required
    fun showConsentFormIfRequired(activity: Activity, consentInformation: ConsentInformation) {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError: FormError? ->
            onConsentInfoUpdated(consentInformation, formError)
        }
    }

    // 请求UMP最新的同意状态信息
    // EN: Request the latest consent status from the UMP SDK
    fun requestConsentInfoUpdate(activity: Activity, callback: WCallback<Boolean>) {
        consentCallback = callback
        val debugSettings = ConsentDebugSettings.Builder(activity)
            .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
            .addTestDeviceHashedId(StringDecryptor.decrypt("",""))
            .build()
        val request = ConsentRequestParameters.Builder().build()
        val consentInformation = UserMessagingPlatform.getConsentInformation(AdInitializer.mApplication)
        consentInformation.requestConsentInfoUpdate(
            activity,
            request,
            {
                showConsentFormIfRequired(activity, consentInformation)
            }
        ) { formError: FormError -> onConsentInfoFailed(formError) }

        if (consentInformation.canRequestAds()) {
            consentCallback?.onCall(true)
        }
    }

    // 同意信息更新完成的回调处理
    // EN: Callback after the consent info has been updated
    private fun onConsentInfoUpdated(consentInformation: ConsentInformation, formError: FormError?) {
        if (formError != null) {
            Logger.log(StringDecryptor.decrypt("","") +formError.errorCode.toString() + StringDecryptor.decrypt("","") + formError.message)
            consentCallback?.onCall( false)
        } else if (consentInformation.canRequestAds()) {
            consentCallback?.onCall(true)
        }
    }

    // 隐私选择弹窗：“不出售”回调 true，“同意”回调 false
    // EN: privacy choice dialog: "do not sell" answers true, "accept" answers false
    fun showPrivacyConsentDialog(activity: Activity, callback: WCallback<Boolean>) {
        AlertDialog.Builder(activity)
            .setMessage(R.string.wsdk_privacy_message)
            .setCancelable(false)
            .setNegativeButton(R.string.wsdk_privacy_do_not_sell) { _, _ -> callback.onCall(true) }
            .setPositiveButton(R.string.wsdk_privacy_accept) { _, _ -> callback.onCall(false) }
            .show()
    }

    // 请求同意信息失败的回调处理
    // EN: Callback when requesting consent info fails
    private fun onConsentInfoFailed(formError: FormError) {
        Logger.log(StringDecryptor.decrypt("","") +formError.errorCode.toString() + StringDecryptor.decrypt("","") + formError.message)
        consentCallback?.onCall(false)
    }
}
