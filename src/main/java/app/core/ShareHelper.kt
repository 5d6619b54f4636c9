/*
 * Shares a text and link either through the Facebook share dialog or through an Android send
 * intent aimed at one app, and reports the outcome to the SDK listener and the tracker.
 * shareMessage stores the chosen method in the shared shareMethod field, and getShareTypeCode
 * turns that field into the code that every tracking call sends. The host activity must forward
 * its results to onActivityResult so that Facebook dialog results and intent results with request
 * code 999999 are handled. A Facebook error falls back to a system share, and a target app that is
 * not installed falls back to the chooser.
 */
package app.core

import app.ads.ActivityStringHelper
import app.ads.AdInitializer
import app.ads.core.ParamChecks
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.facebook.CallbackManager
import com.facebook.FacebookSdk
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.evlaLin.mediation.sdk.enums.ShareMethod

/**
 * 平台分享业务
 */
internal object ShareHelper {

    /**
     * Created fresh for each Facebook share and kept here so onActivityResult can route results to
     * the dialog callback; it stays null until the first Facebook share.
     */
    var shareCallbackManager:CallbackManager? = null
    /**
     * Holds the method from the last shareMessage call, and getShareTypeCode reads it, so it must
     * be set before any tracking call.
     */
    var shareMethod : ShareMethod = ShareMethod.Type_System

    /**
     * 获取平台分享code
     */
    fun getShareTypeCode() : Int{
        // Maps each method to a fixed code, e.g. Type_Twitter gives 3, and the when covers all
        // five values shown.
        return when(shareMethod){
            ShareMethod.Type_Messenger -> 0
            ShareMethod.Type_WhatsApp ->1
            ShareMethod.Type_FaceBook ->2
            ShareMethod.Type_Twitter ->3
            ShareMethod.Type_System ->4
        }
    }

    /**
     * activity回调监听,处理分享
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result goes to the Facebook manager first, when one exists, whatever its request
        // code.
        shareCallbackManager?.onActivityResult(requestCode, resultCode, data)
        // This matches the request code that every startActivityForResult call in shareMessage
        // uses.
        if (requestCode == 999999) {
            Logger.log(StringCrypto.StringDecryptor.decrypt("","") + resultCode)
            /**resultCode为0的时候不能认为失败*/
            AdInitializer.mEvlaLinSdkListener?.onShareCallBack(true, null)
            //分享成功
            ThinkingTracker.trackSDKShareSuccess(getShareTypeCode())
        }
    }

    /**
     * 平台分享
     */
    fun shareMessage(activity: Activity, text: String, url: String, shareMethod: ShareMethod) {
        ParamChecks.checkParams(text, ActivityStringHelper.resolveText("", "", activity, "", ""), "", "", url)

        // Set before the request is tracked so that getShareTypeCode reports this share's method
        // and not the previous one.
        this.shareMethod = shareMethod
        //分享请求
        ThinkingTracker.trackSDKShareRequest(getShareTypeCode())

        if (shareMethod == ShareMethod.Type_FaceBook) {
            try {
                // Without an initialized SDK, failure is reported to both the listener and the
                // tracker, and no dialog is shown.
                if (!FacebookSdk.isInitialized()) {
                    AdInitializer.mEvlaLinSdkListener?.onShareCallBack(false, StringCrypto.StringDecryptor.decrypt("",""))
                    ThinkingTracker.trackSDKShareFail(getShareTypeCode(),StringCrypto.StringDecryptor.decrypt("",""))
                } else {
                    shareCallbackManager = CallbackManager.Factory.create()
                    val uri = Uri.parse(url)
                    val content = ShareLinkContent.Builder().setContentUrl(uri).setQuote(text).build()
                    val shareDialog = ShareDialog(activity)
                    // The dialog's result comes back through shareCallbackManager only if the
                    // activity forwards it to onActivityResult.
                    shareDialog.registerCallback(shareCallbackManager!!, ShareDialogCallback(activity, text, url))
                    shareDialog.show(content)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                //兜底,改用系统分享
                shareMessage(activity, text, url, ShareMethod.Type_System)
            }
        } else {
            val intent = Intent()
            intent.action = StringCrypto.StringDecryptor.decrypt("","")
            // Joins the text and the url with a newline, e.g. "Hi" and "u" give "Hi\nu".
            val shareContent = text + "\n" + url
            intent.putExtra(StringCrypto.StringDecryptor.decrypt("",""), shareContent)
            intent.type = StringCrypto.StringDecryptor.decrypt("","")
            intent.flags=Intent.FLAG_GRANT_READ_URI_PERMISSION

            // Type_System gives null, so the intent is not tied to one app.
            val packageName : String? = when(shareMethod){
                ShareMethod.Type_Messenger ->StringCrypto.StringDecryptor.decrypt("","")
                ShareMethod.Type_WhatsApp ->StringCrypto.StringDecryptor.decrypt("","")
                ShareMethod.Type_FaceBook ->StringCrypto.StringDecryptor.decrypt("","")
                ShareMethod.Type_Twitter ->StringCrypto.StringDecryptor.decrypt("","")
                ShareMethod.Type_System -> null
            }

            val packageManager = activity.packageManager
            // Checks that the target app is installed; if it is not, the chooser opens and the
            // method returns before a package is set.
            packageName?.let {packageName ->
                try {
                    packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
                } catch (ex: PackageManager.NameNotFoundException) {
                    activity.startActivityForResult(Intent.createChooser(intent, StringCrypto.StringDecryptor.decrypt("","")), 999999)
                    return
                }
            }
            try {
                // A null packageName leaves the system to pick a handler, and if the start throws,
                // the chooser is shown.
                intent.setPackage(packageName)
                activity.startActivityForResult(intent, 999999)
            } catch (ex: Exception) {
                activity.startActivityForResult(Intent.createChooser(intent, StringCrypto.StringDecryptor.decrypt("","")), 999999)
            }
        }
    }
}
