package app.ads

import android.app.Activity
import app.core.Logger
import app.core.MainThread
import StringCrypto.StringDecryptor
import com.evlaLin.mediation.sdk.bean.WCallback
import consent.ConsentHelper
import kotlin.jvm.internal.Ref

/**
 * Privacy consent callback class
 *
 * Handles the result only once: it either shows the privacy consent dialog or initializes ads
 */
class PrivacyConsentCallback(private val handled: Ref.BooleanRef, val activity: Activity) : WCallback<Boolean> {
    companion object {
        /**
         * Displays the privacy consent dialog
         *
         * @param activity Activity
         */
        fun showConsentDialog(activity: Activity) {
            ConsentHelper.showPrivacyConsentDialog(activity, CcpaCallback())
        }
    }

    /**
     * Called with the consent result
     *
     * @param result true shows the privacy consent dialog, false initializes ads
     */
    override fun onCall(result: Boolean) {
        if (handled.element) return
        Logger.log(StringDecryptor.decrypt(
            "",
            ""
        )  + result)
        handled.element = true

        if (result) {
            // Show the privacy consent dialog on the UI thread
            MainThread.runOnUIThread {
                showConsentDialog(
                    this@PrivacyConsentCallback.activity
                )
            }
        } else {
            // Initialize ads directly
            AdInitializer.initAd()
        }
    }
}
