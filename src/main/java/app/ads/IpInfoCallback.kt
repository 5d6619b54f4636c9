/*
 * A WCallback<Boolean> that, on its first call only, logs and starts ConsentUi.checkIpInfo with a
 * new PrivacyConsentCallback. The shared BooleanRef makes later calls return at once, whatever
 * their result.
 */
package app.ads

import StringCrypto.StringDecryptor
import android.app.Activity
import app.core.Logger
import com.evlaLin.mediation.sdk.bean.WCallback
import consent.ConsentUi
import kotlin.jvm.internal.Ref

class IpInfoCallback(private val flag: Ref.BooleanRef, private val activity: Activity) :
    WCallback<Boolean> {
    override fun onCall(result: Boolean) {
        // Only the first call proceeds to the IP check
        if (flag.element) {
            return
        }
        flag.element = true
        Logger.log(StringDecryptor.decrypt("", ""))
        Logger.log(StringDecryptor.decrypt("", ""))
        // Passes a new BooleanRef so the next callback tracks its own first call.
        ConsentUi.checkIpInfo(PrivacyConsentCallback(Ref.BooleanRef(), activity))
    }
}
