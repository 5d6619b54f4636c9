/*
 * Reports the result of a Facebook share to the SDK listener and the analytics tracker, and falls
 * back to the system share sheet when Facebook reports an error.
 */
package app.core

import StringCrypto.StringDecryptor
import app.ads.AdInitializer
import android.app.Activity
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.evlaLin.mediation.sdk.enums.ShareMethod

class ShareDialogCallback(private val activity: Activity, private val text: String, private val url: String) : FacebookCallback<Sharer.Result> {
    override fun onSuccess(result: Sharer.Result) {
        Logger.log(StringDecryptor.decrypt("", ""))
        AdInitializer.mEvlaLinSdkListener?.onShareCallBack(true, null)
        ThinkingTracker.trackSDKShareSuccess(
            ShareHelper.getShareTypeCode()
        )
    }

    override fun onCancel() {
        Logger.log(StringDecryptor.decrypt("", ""))
        AdInitializer.mEvlaLinSdkListener?.onShareCallBack(false, null)
        ThinkingTracker.trackSDKShareFail(
            ShareHelper.getShareTypeCode(),
            StringDecryptor.decrypt("", "")
        )
    }

    /**
     * Unlike success and cancel, this path calls no listener or tracker; it retries the same text
     * and url through the system share method.
     */
    override fun onError(error: FacebookException) {
        Logger.log(StringDecryptor.decrypt("", "") + error.message)
        ShareHelper.shareMessage(activity, text, url, ShareMethod.Type_System)
    }
}
