package app.core

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Build

object ScreenUtils {
    /**
     *
     * 读取屏幕宽度
     *
     * @param activity 上下文
     */
    fun getWindowWidth(activity: Activity): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return activity.windowManager.currentWindowMetrics.bounds.width()
        } else {
            return activity.windowManager.defaultDisplay.width
        }
    }

    /**
     *
     * 读取屏幕高度
     *
     * @param activity 上下文
     */
    fun getWindowHeight(activity: Activity): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return activity.windowManager.currentWindowMetrics.bounds.height()
        } else {
            return activity.windowManager.defaultDisplay.height
        }
    }

    /**
     *
     * 横屏判定
     *
     * @param activity 上下文
     */
    fun isLandscapeMode(activity: Activity): Boolean {
        //横屏
        return activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    /**
     *
     * 竖屏判定
     *
     * @param activity 上下文
     */
    fun isPortraitMode(activity: Activity): Boolean {
        //竖屏
        return activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px 方法描述
     *
     * @param context 上下文
     * @param dpValue dp
     * @return dp转px
     */
    fun dp2px(dpValue: Int, context: Context): Int {
        return (0.5f + dpValue * context.resources.displayMetrics.density).toInt()
    }

    /**
     * 根据手机的分辨率从 px 的单位 转成为 dp 方法描述
     *
     * @param context 上下文
     * @param pxValue px
     * @return px转dp
     */
    fun px2dp(pxValue: Int, context: Context): Int {
        return (0.5f + pxValue / context.resources.displayMetrics.density).toInt()
    }
}
