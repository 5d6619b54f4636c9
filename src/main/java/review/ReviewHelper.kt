package review

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.ads.AdInitializer
import app.core.Logger
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import StringCrypto.StringDecryptor

object ReviewHelper {

    /**
     * Request or launch the in-app review flow.
     * 请求或启动应用内评价流程
     *
     * @param context Activity context, required for launching review UI.
     * @param context 传入当前 Activity，用于启动评价界面。
     */
    fun requestReviewFlow(context: Activity) {
        val manager: ReviewManager = ReviewManagerFactory.create(context)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task: Task<ReviewInfo> ->
            onReviewFlowLaunched(manager, context, task)
        }
        request.addOnFailureListener { it: Exception ->
            onReviewRequestFailed(context, it)
        }
    }

    /**
     * Handle completion of the requestReviewFlow call and launch the review flow.
     * 处理 requestReviewFlow 调用完成回调并启动评价流程
     */
    private fun onReviewFlowLaunched(
        manager: ReviewManager,
        context: Activity,
        task: Task<ReviewInfo>
    ) {
        if (task.isSuccessful) {
            val info: ReviewInfo = task.result
            val flow = manager.launchReviewFlow(context,  info)
            flow.addOnCompleteListener { task: Task<Void?> ->
                onReviewFlowFinished(task)
            }
            flow.addOnFailureListener { it: Exception ->
                onReviewLaunchFailed(context, it)
            }
        }
    }

    /**
     * Handle failure when requesting review info.
     * 当请求评价流程失败时回调处理
     */
    private fun onReviewRequestFailed(context: Activity, error: Exception) {
        Logger.log(StringDecryptor.decrypt("","")+error.localizedMessage)
        openReviewFallback(context)
    }

    /**
     * Handle when the review flow UI completes
     * 处理评价流程ui显示完成回调
     */
    private fun onReviewFlowFinished(task: Task<Void?>) {
        if (task.isSuccessful) {
            Logger.log(StringDecryptor.decrypt("",""))
        }
    }

    /**
     * Handle failure when launching review UI
     * 处理启动评价ui显示失败回调
     */
    private fun onReviewLaunchFailed(context: Activity, error: Exception) {
        Logger.log(StringDecryptor.decrypt("","")+error.localizedMessage)
        openReviewFallback(context)
    }

    /**
     * Fallback when the in-app review fails: starts an intent built for this app's package name.
     * 评价流程失败时的备用方案：启动以本应用包名构造的 Intent
     */
    private fun openReviewFallback(context: Activity) {
        Logger.log(StringDecryptor.decrypt("",""))
        try {
            val intent = Intent(StringDecryptor.decrypt("",""))
            intent.setData(Uri.parse(StringDecryptor.decrypt("","") + context.packageName))
            intent.setPackage(StringDecryptor.decrypt("",""))
            context.startActivity(intent)
        } catch (e: Exception) {
            Logger.log(StringDecryptor.decrypt("","") + e.localizedMessage)
            AdInitializer.mEvlaLinSdkListener?.onReviewTriggerFail(StringDecryptor.decrypt("",""))
        }
    }
}
